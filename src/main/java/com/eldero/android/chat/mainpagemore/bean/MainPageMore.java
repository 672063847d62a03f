/*
 * Holds one switch row as three mutable fields, set together by the three-argument constructor or
 * singly by the setters; the class itself never changes checked.
 */
package com.eldero.android.chat.mainpagemore.bean;

import androidx.annotation.Keep;

/**
 * One switch row of the friend settings: title, hint and its state.
 */
@Keep
public class MainPageMore {

    private String text;
    private String subText;
    private boolean checked;

    /**
     * The empty constructor leaves both texts null and checked false until they are set.
     */
    public MainPageMore() {
    }

    public MainPageMore(String text, String subText, boolean checked) {
        this.text = text;
        this.subText = subText;
        this.checked = checked;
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
