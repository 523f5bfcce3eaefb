/*
 * Carries the list of news items shown as banner slides; MessageAdapter casts banner rows to this
 * type and reads the list.
 */
package com.gartavio.renda.Message;

import java.util.ArrayList;

public class BannerModel extends BaseModel {

    private ArrayList<MessageNewsModel> homeDataBanners;

    public ArrayList<MessageNewsModel> getHomeDataBanners() {
        return homeDataBanners;
    }

    public void setHomeDataBanners(ArrayList<MessageNewsModel> homeDataBanners) {
        this.homeDataBanners = homeDataBanners;
    }
}
