/*
 * Holds only the image address of one carousel entry; unlike the other entities, it does not
 * extend BaseModel.
 */
package com.gartavio.renda.Message;

/**
 * 轮播图的一条新闻
 */
public class MessageNewsModel {

    private String newsImageUrl;

    public String getNewsImageUrl() {
        return newsImageUrl;
    }

    public void setNewsImageUrl(String newsImageUrl) {
        this.newsImageUrl = newsImageUrl;
    }
}
