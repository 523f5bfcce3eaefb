/*
 * Serializable holder for an image's name and path, with plain accessors and no checks.
 */
package com.gartavio.renda.Business;

import java.io.Serializable;

public class ImageModel implements Serializable {
    private String imgName;
    private String imgPath;

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
