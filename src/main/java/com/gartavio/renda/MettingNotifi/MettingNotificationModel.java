/*
 * Holds the display strings and the read flag of one meeting notification; it is Serializable, so
 * it can be placed in a Bundle or an Intent extra.
 */
package com.gartavio.renda.MettingNotifi;

import java.io.Serializable;

public class MettingNotificationModel implements Serializable{
    /**
     * All four strings are shown as they are in the row's text views; nothing is parsed, so the
     * datetime can be any text, such as a relative day.
     */
    private String notificationTitle;
    private String notificationPartment;
    private String notificationDatetime;
    private String notificationDesc;
    /**
     * The adapter hides the row's state marker only when this is 1; the default 0 leaves the
     * marker visible.
     */
    private int notificationRead;

    public int getNotificationRead() {
        return notificationRead;
    }

    public void setNotificationRead(int notificationRead) {
        this.notificationRead = notificationRead;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getNotificationPartment() {
        return notificationPartment;
    }

    public void setNotificationPartment(String notificationPartment) {
        this.notificationPartment = notificationPartment;
    }

    public String getNotificationDatetime() {
        return notificationDatetime;
    }

    public void setNotificationDatetime(String notificationDatetime) {
        this.notificationDatetime = notificationDatetime;
    }

    public String getNotificationDesc() {
        return notificationDesc;
    }

    public void setNotificationDesc(String notificationDesc) {
        this.notificationDesc = notificationDesc;
    }
}
