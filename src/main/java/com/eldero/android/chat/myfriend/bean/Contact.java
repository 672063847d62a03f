/*
 * Holds one contact's profile fields and two selection flags, and moves them between Android
 * components as a Parcelable. Values go in through the constructors or setters, writeToParcel
 * flattens them, and CREATOR rebuilds them through the Parcel constructor, which must read the
 * same fields in the same order. ContactData parcels whole lists of these objects through the same
 * CREATOR, so any change to the field order here also changes how a parcelled group is read.
 */
package com.eldero.android.chat.myfriend.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 联系人实体类
 */
@Keep
public class Contact implements Parcelable {

    private String id;//好友的用户ID
    private String remark;
    /**
     * An int rather than a flag; writeInt and readInt carry any value through unchanged.
     */
    private int specialAttention;
    private String userName;
    private String icon;
    private String region;
    private String name;
    private String jobNumber;
    /**
     * Starts false, so a contact made with the no-arg constructor is unselected until setSelected
     * is called.
     */
    private boolean selected = false;
    /**
     * Starts true, so the no-arg constructor gives true here while selected stays false; the
     * Parcel constructor overwrites both with the parcelled values.
     */
    private boolean enselected = true;

    private String hierarchicalOrganization;

    private String userPosition;

    private String highLightWord;

    public String getHierarchicalOrganization() {
        return hierarchicalOrganization;
    }

    public void setHierarchicalOrganization(String hierarchicalOrganization) {
        this.hierarchicalOrganization = hierarchicalOrganization;
    }

    public String getUserPosition() {
        return userPosition;
    }

    public void setUserPosition(String userPosition) {
        this.userPosition = userPosition;
    }

    public String getHighLightWord() {
        return highLightWord;
    }

    public void setHighLightWord(String highLightWord) {
        this.highLightWord = highLightWord;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public Contact() {
    }

    /**
     * Sets only the first nine fields; hierarchicalOrganization, userPosition, highLightWord and
     * jobNumber stay null until their setters run.
     */
    public Contact(String id, String remark, int specialAttention, String userName, String icon, String region, String name, boolean selected, boolean enselected) {
        this.id = id;
        this.remark = remark;
        this.specialAttention = specialAttention;
        this.userName = userName;
        this.icon = icon;
        this.region = region;
        this.name = name;
        this.selected = selected;
        this.enselected = enselected;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any field added or moved
     * must change both methods in step.
     */
    public Contact(Parcel in) {
        id = in.readString();
        remark = in.readString();
        specialAttention = in.readInt();
        userName = in.readString();
        icon = in.readString();
        region = in.readString();
        name = in.readString();
        // Any nonzero byte reads as true, which matches writeToParcel writing 1 for true and 0 for
        // false.
        selected = in.readByte() == 0 ? false : true;
        enselected = in.readByte() == 0 ? false : true;
        // The four fields added after the flags come last in the stream, so older field positions
        // are unchanged.
        hierarchicalOrganization = in.readString();
        userPosition = in.readString();
        highLightWord = in.readString();
        jobNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in Contact(Parcel): id, remark, specialAttention,
        // userName, icon, region, name, selected, enselected, hierarchicalOrganization,
        // userPosition, highLightWord, jobNumber.
        dest.writeString(id);
        dest.writeString(remark);
        dest.writeInt(specialAttention);
        dest.writeString(userName);
        dest.writeString(icon);
        dest.writeString(region);
        dest.writeString(name);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (enselected ? 1 : 0));
        dest.writeString(hierarchicalOrganization);
        dest.writeString(userPosition);
        dest.writeString(highLightWord);
        dest.writeString(jobNumber);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    /**
     * The Parcelable framework and ContactData's createTypedArrayList both look up this public
     * static CREATOR to rebuild contacts; newArray returns an array whose slots are all null.
     */
    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSpecialAttention() {
        return specialAttention;
    }

    public void setSpecialAttention(int specialAttention) {
        this.specialAttention = specialAttention;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * isSelected and getSelected both return the same selected field, and isEnselected and
     * getEnselected both return enselected, so either accessor pair reads identical state.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnselected() {
        return enselected;
    }

    public void setEnselected(boolean enselected) {
        this.enselected = enselected;
    }

    public boolean getSelected() {
        return selected;
    }

    public boolean getEnselected() {
        return enselected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
