/*
 * Holds one selectable work project entry with customer, task, task type and week plan
 * identifiers, exposed through plain getters and setters. It is Serializable so whole instances
 * can travel in Intent extras or Bundles, and @Keep keeps the class and its members through code
 * shrinking.
 */
package com.ixlevik.android.worklog.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class WorkProjectBean implements Serializable {
    public WorkProjectBean() {
    }

    /**
     * Arguments run taskId, taskTypeId, customerName, taskTypeName, taskName, weekPlanDetailType,
     * customerId, weekTaskId, which is not the field order below. Several String parameters sit
     * side by side, so a swapped argument still compiles and only shows up as wrong data.
     */
    public WorkProjectBean(int taskId, String taskTypeId, String customerName, String taskTypeName, String taskName, String weekPlanDetailType, int customerId, String weekTaskId) {
        this.taskId = taskId;
        this.taskTypeId = taskTypeId;
        this.customerName = customerName;
        this.taskTypeName = taskTypeName;
        this.taskName = taskName;
        this.weekPlanDetailType = weekPlanDetailType;
        this.customerId = customerId;
        this.weekTaskId = weekTaskId;
    }

    /**
     * Customer and task ids are ints while task type and week task ids are Strings; keep these
     * types when mapping other sources onto this bean.
     */
    private int customerId;
    private String customerName;
    private int taskId;
    private String taskName;
    private String taskTypeId;
    private String taskTypeName;
    private String weekPlanDetailType;
    private String weekTaskId;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskTypeId() {
        return taskTypeId;
    }

    public void setTaskTypeId(String taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public String getWeekPlanDetailType() {
        return weekPlanDetailType;
    }

    public void setWeekPlanDetailType(String weekPlanDetailType) {
        this.weekPlanDetailType = weekPlanDetailType;
    }

    public String getWeekTaskId() {
        return weekTaskId;
    }

    public void setWeekTaskId(String weekTaskId) {
        this.weekTaskId = weekTaskId;
    }
}
