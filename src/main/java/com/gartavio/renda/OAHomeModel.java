/*
 * Pairs a title with a drawable resource id for one home grid cell. The id stays 0 until set, so
 * it must be set before it is used as a resource.
 */
package com.gartavio.renda;

import java.io.Serializable;

/**
 * One entry of the office home grid: its title and icon resource id.
 */
public class OAHomeModel implements Serializable {
    private String title;
    private int drawable;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
