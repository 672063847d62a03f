package com.ixlevik.android.worklog.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 客户
 */
@Keep
public class WorkCustomerNameBean implements Serializable {
    private String customerId;
    private String customerName;

    public WorkCustomerNameBean() {
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
