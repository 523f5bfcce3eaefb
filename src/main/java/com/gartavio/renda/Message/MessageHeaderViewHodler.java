/*
 * Wraps the list's top header view and keeps no view references, since nothing inside it is bound
 * per item.
 */
package com.gartavio.renda.Message;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 *  The type MessageHeaderViewHodler.顶部标题栏vh
 */
public class MessageHeaderViewHodler extends RecyclerView.ViewHolder {

    public MessageHeaderViewHodler(View itemView) {
        // The header is a fixed picture; the adapter only sets its click listener.
        super(itemView);
    }
}
