/*
 * Groups contacts under one region label with a numeric id and parcels the group together with its
 * members. The brands list is written with writeTypedList and read back with
 * createTypedArrayList(Contact.CREATOR), so each element follows Contact's own field order inside
 * this object's stream.
 */
package com.eldero.android.chat.myfriend.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 联系人分组类
 */
@Keep
public class ContactData implements Parcelable {

    private long id;
    private String region;
    private List<Contact> brands;


    public ContactData() {
    }

    /**
     * Leaves brands null; writeTypedList records a null list as length -1, and
     * createTypedArrayList turns that back into null rather than an empty list.
     */
    public ContactData(long id, String region) {
        this.id = id;
        this.region = region;
    }

    public ContactData(Parcel in) {
        id = in.readLong();
        region = in.readString();
        brands = in.createTypedArrayList(Contact.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(region);
        dest.writeTypedList(brands);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ContactData> CREATOR = new Creator<ContactData>() {
        @Override
        public ContactData createFromParcel(Parcel in) {
            return new ContactData(in);
        }

        @Override
        public ContactData[] newArray(int size) {
            return new ContactData[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it show up in this object
     * and in what writeToParcel later writes.
     */
    public List<Contact> getBrands() {
        return brands;
    }

    public void setBrands(List<Contact> brands) {
        this.brands = brands;
    }

}
