/*
 * Holds the display values of one email row as independent properties with no logic between them.
 * Callers fill each field through its setter and read it back through its getter. Being
 * Serializable lets a whole row be passed wherever a Serializable is accepted.
 */
package com.gartavio.renda;

import java.io.Serializable;

/**
 * One email row: sender avatar, name, date, subject line (annex) and excerpt.
 */
public class EmailModel implements Serializable {
    /**
     * Drawable resource id for the avatar; it stays 0 until set, and 0 is never a valid resource
     * id.
     */
    private int drawable;
    private String name;
    private String time;
    private String annex;
    private String content;
    /**
     * Both flags are false until their setters are called; nothing in this class changes them.
     */
    private boolean annexStatues;
    private boolean readStatues;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAnnex() {
        return annex;
    }

    public void setAnnex(String annex) {
        this.annex = annex;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isAnnexStatues() {
        return annexStatues;
    }

    public void setAnnexStatues(boolean annexStatues) {
        this.annexStatues = annexStatues;
    }

    public boolean isReadStatues() {
        return readStatues;
    }

    public void setReadStatues(boolean readStatues) {
        this.readStatues = readStatues;
    }
}
