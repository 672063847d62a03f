/*
 * Holds a title and a long gmtCreate; @Keep keeps both names as written.
 */
package com.eldero.android.chat.workbench.bean;

import androidx.annotation.Keep;

/**
 * One notice of the workbench's notice list.
 */
@Keep
public class WBNotice {

    private String title;
    /**
     * A raw long, 0 until set.
     */
    private long gmtCreate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
