/*
 * Keeps the single text view of a section title row, looked up once in the constructor, so
 * rebinding only needs setText through the getter.
 */
package com.gartavio.renda.Message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gartavio.renda.R;

//分组标题item的viewholder
public class MessageSectionHeaderViewHodler extends RecyclerView.ViewHolder {

    private TextView headerTextView;

    public MessageSectionHeaderViewHodler(View itemView) {
        super(itemView);
        headerTextView = (TextView) itemView.findViewById(R.id.header_textview);
    }

    public TextView getHeaderTextView() {
        return headerTextView;
    }
}
