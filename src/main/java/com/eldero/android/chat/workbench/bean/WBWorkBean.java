/*
 * Holds an entry's title, icon path, jump URL and description name as plain properties. @Keep
 * stops the shrinker from renaming them. The setters store values unchecked, and the strings stay
 * null until set.
 */
package com.eldero.android.chat.workbench.bean;

import androidx.annotation.Keep;

/**
 * One app entry of the workbench and of the message tab's quick apps, parsed from the portal's
 * "contentConfigs" list; count is the badge the screens set locally.
 */
@Keep
public class WBWorkBean {

    private String title;
    private String iconPath;
    private String jumpUrl;
    private String descriptionName;
    /**
     * Defaults to 0 and changes only through setCount.
     */
    private int count;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getDescriptionName() {
        return descriptionName;
    }

    public void setDescriptionName(String descriptionName) {
        this.descriptionName = descriptionName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
