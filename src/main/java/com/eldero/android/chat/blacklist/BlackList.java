/*
 * Holds one blocked user's id, name, remark and icon as plain strings, each with a getter and
 * setter. Nothing is checked or derived, so a field missing from the data stays null.
 */
package com.eldero.android.chat.blacklist;

import androidx.annotation.Keep;

/**
 * A blocked user as the block list returns it (data.blockList).
 */
@Keep
public class BlackList {

    private String id;
    private String name;
    private String remark;
    private String icon;

    /**
     * The no-argument constructor leaves every field null until the setters fill it.
     */
    public BlackList() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
