/*
 * Holds the icon and title views of one item_partment row. They are looked up once, in the
 * constructor, so PartmentAdapter's onBindViewHolder can fill them on each bind without searching
 * the view tree again. The setters only swap the references held here; they do not change the
 * row's layout.
 */
package com.gartavio.renda.Partment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavio.renda.R;

public class PartmentViewHolder extends RecyclerView.ViewHolder {
    private ImageView partmentIcon;
    private TextView partmentTitle;

    public PartmentViewHolder(View itemView) {
        super(itemView);
        partmentIcon = (ImageView) itemView.findViewById(R.id.partment_icon);
        partmentTitle = (TextView) itemView.findViewById(R.id.partment_title);
    }

    public ImageView getPartmentIcon() {
        return partmentIcon;
    }

    public void setPartmentIcon(ImageView partmentIcon) {
        this.partmentIcon = partmentIcon;
    }

    public TextView getPartmentTitle() {
        return partmentTitle;
    }

    public void setPartmentTitle(TextView partmentTitle) {
        this.partmentTitle = partmentTitle;
    }
}
