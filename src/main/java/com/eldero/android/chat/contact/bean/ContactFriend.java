/*
 * Holds the display data of one row: an int resource id, a label and a count. It has plain
 * accessors and no validation.
 */
package com.eldero.android.chat.contact.bean;

import androidx.annotation.Keep;

/**
 * One entry row of the contacts tab: icon resource, title and the unread count badge.
 */
@Keep
public class ContactFriend {

    private int iconid;
    private String text;
    private int newsNum;

    /**
     * Leaves iconid and newsNum at 0 and text null.
     */
    public ContactFriend() {
    }

    /**
     * Sets icon and text only; newsNum stays 0 until setNewsNum is called.
     */
    public ContactFriend(int iconid, String text) {
        this.iconid = iconid;
        this.text = text;
    }

    public int getIconid() {
        return iconid;
    }

    public void setIconid(int iconid) {
        this.iconid = iconid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getNewsNum() {
        return newsNum;
    }

    public void setNewsNum(int newsNum) {
        this.newsNum = newsNum;
    }

}
