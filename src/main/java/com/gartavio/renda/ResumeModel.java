package com.gartavio.renda;

import java.io.Serializable;

/**
 * One delegate card: photo resource id, name, position and motto (signture).
 */
public class ResumeModel implements Serializable {
    private int drawable;
    private String name;
    private String position;
    private String signture;

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSignture() {
        return signture;
    }

    public void setSignture(String signture) {
        this.signture = signture;
    }
}
