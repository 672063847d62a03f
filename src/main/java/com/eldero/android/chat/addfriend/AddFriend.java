/*
 * Holds the three values a menu row shows, set by the full constructor or the setters; @Keep tells
 * the shrinker not to remove or rename the class.
 */
package com.eldero.android.chat.addfriend;

import androidx.annotation.Keep;

/**
 * One row of the add-friend menu: its icon resource, title and hint.
 */
@Keep
public class AddFriend {

    private int iconid;
    private String text;
    private String subText;

    /**
     * Leaves iconid at 0 and both texts null until the setters fill them.
     */
    public AddFriend() {
    }

    public AddFriend(int iconid, String text, String subText) {
        this.iconid = iconid;
        this.text = text;
        this.subText = subText;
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

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

}
