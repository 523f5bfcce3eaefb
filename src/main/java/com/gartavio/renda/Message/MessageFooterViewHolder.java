package com.gartavio.renda.Message;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 *  The type MessageFooterViewHolder.页脚vh
 */
public class MessageFooterViewHolder extends RecyclerView.ViewHolder {

    /**
     * Instantiates a new MessageFooterViewHolder.页脚vh
     *
     * @param itemView the item view
     */
    public MessageFooterViewHolder(View itemView) {
        // The footer view is kept as is; the adapter binds no data to it.
        super(itemView);
    }
}
