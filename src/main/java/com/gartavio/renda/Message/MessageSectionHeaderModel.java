/*
 * Adds a title string to the base item type, for rows that start a section of the message list.
 */
package com.gartavio.renda.Message;

/**
 * 分组标题实体
 */
public class MessageSectionHeaderModel extends BaseModel {

    private String headerTitle;

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }
}
