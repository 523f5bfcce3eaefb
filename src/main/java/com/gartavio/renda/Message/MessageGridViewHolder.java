/*
 * Binds one grid cell's icon, title and badge. The constructor looks up the views once and
 * attaches a QBadgeView to the frame around the icon, with its colours, size and shadow styled
 * once. Callers then set the image and text through the getters and the count through
 * setBadgeValue.
 */
package com.gartavio.renda.Message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavio.renda.R;

import q.rorbin.badgeview.QBadgeView;

//宫格item的viewholder，图标右上角带角标
public class MessageGridViewHolder extends RecyclerView.ViewHolder {

    private ImageView gridImageView;
    private TextView gridTextView;
    private FrameLayout gridFrame;

    /**
     * Created with the holder's context and bound to gridFrame, placed at its top end corner;
     * there is one badge per holder, reused whenever RecyclerView rebinds the holder.
     */
    private QBadgeView qBadgeView;

    public MessageGridViewHolder(View itemView, Context context) {
        super(itemView);
        gridImageView = (ImageView) itemView.findViewById(R.id.grid_imageview);
        gridTextView = (TextView) itemView.findViewById(R.id.grid_textview);
        gridFrame = (FrameLayout) itemView.findViewById(R.id.grid_frame);

        qBadgeView = new QBadgeView(context);
        qBadgeView.bindTarget(gridFrame);
        qBadgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
        qBadgeView.setBadgeBackgroundColor(context.getResources().getColor(R.color.pub_color));
        qBadgeView.setBadgeTextColor(context.getResources().getColor(R.color.white));
        qBadgeView.setBadgeTextSize(7, true);
        qBadgeView.setShowShadow(false);
    }

    public ImageView getGridImageView() {
        return gridImageView;
    }

    public TextView getGridTextView() {
        return gridTextView;
    }

    /**
     * 0 hides the badge; above 99 shows "99+".
     */
    public void setBadgeValue(int badgeValue) {
        // Visibility is set on every call because a reused holder may still show the previous
        // item's badge. Example: 5 shows 5, 100 shows 99+, and -1 is not 0, so it shows as -1.
        if (badgeValue == 0) {
            qBadgeView.setVisibility(View.GONE);
        } else {
            qBadgeView.setVisibility(View.VISIBLE);
            qBadgeView.setBadgeText(badgeValue > 99 ? "99+" : badgeValue + "");
        }
    }
}
