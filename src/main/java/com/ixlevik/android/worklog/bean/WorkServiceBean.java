/*
 * Carries one service item for selection lists, including contract, start-early and workload
 * totals, and implements Parcelable so it can be put into an Intent or Bundle. writeToParcel
 * flattens the fields in a fixed sequence, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same sequence, so the two must be changed together. @Keep keeps the
 * class and its members through code shrinking.
 */
package com.ixlevik.android.worklog.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class WorkServiceBean implements Parcelable {

    private int serviceItemId;
    private String name;
    private int contractId;
    private String serviceName;
    private String serviceId;
    private int startEarlyId;
    private String customerName;
    private String dueStatus;
    private double accumulatedActualWork;
    private double accumulatedContractWork;
    private String relatedServiceId;
    private String relatedServiceName;
    private boolean isStartEarly;

    /**
     * These defaults apply only to beans built here: dueStatus starts as "N", both work totals
     * start at 0 and the start-early flag is off. A bean rebuilt from a Parcel takes every value
     * from the parcel instead, including a null dueStatus if one was written.
     */
    public WorkServiceBean() {
        this.dueStatus = "N";
        this.accumulatedActualWork = 0;
        this.accumulatedContractWork = 0;
        this.isStartEarly = false;
    }


    public int getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(int serviceItemId) {
        this.serviceItemId = serviceItemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public int getStartEarlyId() {
        return startEarlyId;
    }

    public void setStartEarlyId(int startEarlyId) {
        this.startEarlyId = startEarlyId;
    }

    public boolean isStartEarly() {
        return isStartEarly;
    }

    public void setStartEarly(boolean startEarly) {
        isStartEarly = startEarly;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getDueStatus() {
        return dueStatus;
    }

    public void setDueStatus(String dueStatus) {
        this.dueStatus = dueStatus;
    }

    public double getAccumulatedActualWork() {
        return accumulatedActualWork;
    }

    public void setAccumulatedActualWork(double accumulatedActualWork) {
        this.accumulatedActualWork = accumulatedActualWork;
    }

    public double getAccumulatedContractWork() {
        return accumulatedContractWork;
    }

    public void setAccumulatedContractWork(double accumulatedContractWork) {
        this.accumulatedContractWork = accumulatedContractWork;
    }

    public String getRelatedServiceId() {
        return relatedServiceId;
    }

    public void setRelatedServiceId(String relatedServiceId) {
        this.relatedServiceId = relatedServiceId;
    }

    public String getRelatedServiceName() {
        return relatedServiceName;
    }

    public void setRelatedServiceName(String relatedServiceName) {
        this.relatedServiceName = relatedServiceName;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.serviceItemId);
        dest.writeString(this.name);
        dest.writeInt(this.contractId);
        dest.writeString(this.serviceName);
        dest.writeString(this.serviceId);
        dest.writeInt(this.startEarlyId);
        dest.writeString(this.customerName);
        dest.writeString(this.dueStatus);
        dest.writeDouble(this.accumulatedActualWork);
        dest.writeDouble(this.accumulatedContractWork);
        dest.writeString(this.relatedServiceId);
        dest.writeString(this.relatedServiceName);
        // The flag travels as a byte, 1 for true and 0 for false.
        dest.writeByte(this.isStartEarly ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them; the final byte becomes a
     * boolean by treating any nonzero value as true.
     */
    public WorkServiceBean(Parcel in) {
        this.isStartEarly = false;
        this.serviceItemId = in.readInt();
        this.name = in.readString();
        this.contractId = in.readInt();
        this.serviceName = in.readString();
        this.serviceId = in.readString();
        this.startEarlyId = in.readInt();
        this.customerName = in.readString();
        this.dueStatus = in.readString();
        this.accumulatedActualWork = in.readDouble();
        this.accumulatedContractWork = in.readDouble();
        this.relatedServiceId = in.readString();
        this.relatedServiceName = in.readString();
        this.isStartEarly = in.readByte() != 0;
    }

    /**
     * The Android framework looks up this static CREATOR field to rebuild single instances and
     * arrays when unparcelling; without it the class cannot be read back from an Intent.
     */
    public static final Creator<WorkServiceBean> CREATOR = new Creator<WorkServiceBean>() {
        @Override
        public WorkServiceBean createFromParcel(Parcel source) {
            return new WorkServiceBean(source);
        }

        @Override
        public WorkServiceBean[] newArray(int size) {
            return new WorkServiceBean[size];
        }
    };
}
