package com.ixlevik.android.worklog.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 客户联系人
 */
@Keep
public class WorkContactBean implements Serializable {
    private int contactId;
    private String contactName;
    private String phone;

    public WorkContactBean() {
    }

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
