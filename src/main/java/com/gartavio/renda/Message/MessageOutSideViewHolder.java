/*
 * Holds the four external link tiles of one row and forces each into a square of the given side
 * when the holder is built. The tile size therefore follows the screen width rather than the XML.
 * Callers attach click handling through the getters.
 */
package com.gartavio.renda.Message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gartavio.renda.R;

//外部链接（人大代表、子系统、微信、微博）item的viewholder
public class MessageOutSideViewHolder extends RecyclerView.ViewHolder {

    private RelativeLayout daibiaoRelative;
    private RelativeLayout subSystemRelative;
    private RelativeLayout wechatRelative;
    private RelativeLayout sinaRelative;

    /**
     * @param size the side of each link square, a quarter of the screen width
     */
    public MessageOutSideViewHolder(View itemView, int size) {
        super(itemView);
        daibiaoRelative = (RelativeLayout) itemView.findViewById(R.id.daibiao_relative);
        subSystemRelative = (RelativeLayout) itemView.findViewById(R.id.subsystem_relative);
        wechatRelative = (RelativeLayout) itemView.findViewById(R.id.wechat_relative);
        sinaRelative = (RelativeLayout) itemView.findViewById(R.id.sina_relative);

        // Example: with size 270 on a screen 1080 pixels wide, the four tiles fill the width
        // exactly.
        setSize(daibiaoRelative, size);
        setSize(subSystemRelative, size);
        setSize(wechatRelative, size);
        setSize(sinaRelative, size);
    }

    /**
     * Edits the layout params already on the view, so the view must have params from inflation.
     * setLayoutParams is called again so that the new width and height are applied on the next
     * layout pass.
     */
    private void setSize(View view, int size) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        view.setLayoutParams(layoutParams);
    }

    public RelativeLayout getDaibiaoRelative() {
        return daibiaoRelative;
    }

    public RelativeLayout getSubSystemRelative() {
        return subSystemRelative;
    }

    public RelativeLayout getWechatRelative() {
        return wechatRelative;
    }

    public RelativeLayout getSinaRelative() {
        return sinaRelative;
    }
}
