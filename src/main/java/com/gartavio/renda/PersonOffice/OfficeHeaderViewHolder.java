/*
 * Holds the header row view of the office list; it binds no data.
 */
package com.gartavio.renda.PersonOffice;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class OfficeHeaderViewHolder extends RecyclerView.ViewHolder {
    public OfficeHeaderViewHolder(View itemView) {
        super(itemView);
    }

}
