/*
 * Serializable holder pairing an iid with a name; both stay null until their setters run, and
 * @Keep stops code shrinking from removing or renaming the class.
 */
package com.ixlevik.android.worklog.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 日常工作的任务类型
 */
@Keep
public class WorkTaskBean implements Serializable {
    private String iid;
    private String name;

    public WorkTaskBean() {
    }

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
