/*
 * Adds a single text body to the base item type, for rows that show only a message.
 */
package com.gartavio.renda.Message;

/**
 * 消息内容实体（通知、警告）
 */
public class MessageContentModel extends BaseModel {

    private String messageContent;

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }
}
