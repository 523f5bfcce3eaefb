/*
 * Plain serializable holder for one to-do entry. It has a title, a department, a date-time string
 * and a description, all shown as text, plus an int state. UnDoAdapter hides the entry's icon when
 * the state is 1 and shows it for any other value.
 */
package com.gartavio.renda.Do;

import java.io.Serializable;

/**
 * Function：待办列表实体
 */
public class UnDoModel implements Serializable{
    private String unDoTitle;
    private String unDoParment;
    private String unDoDateTime;
    private String unDoDesc;
    /**
     * Defaults to 0 when never set, and UnDoAdapter treats 0 as showing the icon.
     */
    private int unDoState;


    public String getUnDoTitle() {
        return unDoTitle;
    }

    public void setUnDoTitle(String unDoTitle) {
        this.unDoTitle = unDoTitle;
    }

    public String getUnDoParment() {
        return unDoParment;
    }

    public void setUnDoParment(String unDoParment) {
        this.unDoParment = unDoParment;
    }

    public String getUnDoDateTime() {
        return unDoDateTime;
    }

    public void setUnDoDateTime(String unDoDateTime) {
        this.unDoDateTime = unDoDateTime;
    }

    public String getUnDoDesc() {
        return unDoDesc;
    }

    public void setUnDoDesc(String unDoDesc) {
        this.unDoDesc = unDoDesc;
    }

    public int getUnDoState() {
        return unDoState;
    }

    public void setUnDoState(int unDoState) {
        this.unDoState = unDoState;
    }

}
