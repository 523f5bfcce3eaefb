/*
 * Wraps one row view of a RecyclerView list and looks up its contact-name text view once, when the
 * holder is built. Binding code can then reuse that view without searching the row again.
 */
package com.gartavio.renda.Contact;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gartavio.renda.R;

public class ContactViewHolder extends RecyclerView.ViewHolder {

    private TextView tv_contact_name;

    public ContactViewHolder(View itemView) {
        super(itemView);

        // Stays null if the row layout has no view with this id.
        tv_contact_name = (TextView) itemView.findViewById(R.id.tv_contact_name);
    }

    public TextView getTv_contact_name() {
        return tv_contact_name;
    }

    public void setTv_contact_name(TextView tv_contact_name) {
        this.tv_contact_name = tv_contact_name;
    }
}
