package com.ixlevik.android.worklog.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 商机/计划/项目：type 为 1 时是商机，其他为计划
 */
@Keep
public class WorkChanceBean implements Serializable {
    private int iid;
    private String name;
    private int type;

    public WorkChanceBean() {
    }

    public int getIid() {
        return iid;
    }

    public void setIid(int iid) {
        this.iid = iid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
