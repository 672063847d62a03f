/*
 * Holds one article's fields as plain properties with getters and setters. @Keep stops the
 * shrinker from renaming or removing the class and its members, so the field names stay as
 * written. Every field starts null, and deployTime starts at 0, until it is set.
 */
package com.eldero.android.chat.workbench.bean;

import androidx.annotation.Keep;

/**
 * One article of a workbench info column (news, notices, policy, cases), parsed from the portal's
 * column lists.
 */
@Keep
public class WBInfoBean {

    /**
     * The getters return exactly what was stored; nothing is defaulted or checked.
     */
    private String iid;
    private String title;
    private String author;
    private String picPath;
    private String columnId;
    private String linkColumnId;
    private String linkUrl;
    /**
     * Kept as a raw long; the class does no conversion on it.
     */
    private long deployTime;

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getLinkColumnId() {
        return linkColumnId;
    }

    public void setLinkColumnId(String linkColumnId) {
        this.linkColumnId = linkColumnId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public long getDeployTime() {
        return deployTime;
    }

    public void setDeployTime(long deployTime) {
        this.deployTime = deployTime;
    }
}
