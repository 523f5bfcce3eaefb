/*
 * Carries a parsed reply whose result is an array of image entries, alongside whatever the
 * JSONModel base holds.
 */
package com.gartavio.renda.Business;

import java.io.Serializable;

public class ImageResponse extends JSONModel implements Serializable {
    //返回结果
    private ImageModel[] pics;

    public ImageModel[] getPics() {
        return pics;
    }

    public void setPics(ImageModel[] pics) {
        this.pics = pics;
    }
}
