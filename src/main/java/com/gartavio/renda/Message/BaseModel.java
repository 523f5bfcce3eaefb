/*
 * Carries only the item type shared by the message list entities; subclasses add what each layout
 * shows.
 */
package com.gartavio.renda.Message;

/**
 * 多布局实体的基类：itemType 取 MessageAdapter 的 ITEM_TYPE 常量，决定布局和 holder。
 */
public class BaseModel {

    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
