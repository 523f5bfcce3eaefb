/*
 * Adds an icon resource id, a title and a badge count to the base item type for one grid cell.
 */
package com.gartavio.renda.Message;

/**
 * 宫格实体：图标资源 id、标题和角标数
 */
public class MessageGridModel extends BaseModel {

    private int drawable;
    private String gridTitle;
    /**
     * In MessageGridViewHolder.setBadgeValue a count of 0 hides the badge and 150 shows as 99+.
     */
    private int badgeValue;

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getGridTitle() {
        return gridTitle;
    }

    public void setGridTitle(String gridTitle) {
        this.gridTitle = gridTitle;
    }

    public int getBadgeValue() {
        return badgeValue;
    }

    public void setBadgeValue(int badgeValue) {
        this.badgeValue = badgeValue;
    }
}
