/*
 * Holds a content row of the office list and looks up its title TextView once, in the constructor,
 * so binding can set text without searching the view tree again.
 */
package com.gartavio.renda.PersonOffice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gartavio.renda.R;

public class OffieceContentViewHolder extends RecyclerView.ViewHolder {
    private TextView titleTextView;


    public OffieceContentViewHolder(View itemView) {
        super(itemView);
        titleTextView = itemView.findViewById(R.id.title_textview);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public void setTitleTextView(TextView titleTextView) {
        this.titleTextView = titleTextView;
    }
}
