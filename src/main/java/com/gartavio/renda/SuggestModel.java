/*
 * Holds one suggestion's author, date, text and tag array, with no logic between them.
 */
package com.gartavio.renda;

import java.io.Serializable;

/**
 * One suggestion: author, date, text and its topic tags.
 */
public class SuggestModel implements Serializable {
    private String name;
    private String time;
    private String content;
    /**
     * The array is stored and returned as the same reference, so a caller's later changes to it
     * show up in the model; it stays null until set.
     */
    private String[] tag;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String[] getTag() {
        return tag;
    }

    public void setTag(String[] tag) {
        this.tag = tag;
    }
}
