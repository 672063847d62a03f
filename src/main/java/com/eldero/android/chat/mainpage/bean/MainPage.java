/*
 * Holds one entry row as three mutable fields, filled either all at once by the three-argument
 * constructor or one by one through the setters; nothing is checked.
 */
package com.eldero.android.chat.mainpage.bean;

import androidx.annotation.Keep;

/**
 * One row of a fixed entry list (title, hint, and whether an arrow shows).
 */
@Keep
public class MainPage {

    private String text;
    private String subText;
    private boolean showArrow;

    /**
     * The empty constructor leaves both texts null and showArrow false until the setters run.
     */
    public MainPage() {
    }

    public MainPage(String text, String subText, boolean showArrow) {
        this.text = text;
        this.subText = subText;
        this.showArrow = showArrow;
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

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

}
