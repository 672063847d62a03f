/*
 * Carries an article's id and resource id between components as a Parcelable; both strings are
 * written and read in the same order.
 */
package com.eldero.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The article a picture set belongs to, as handed to the photo viewer: its id and its resource.
 */
public class InfoBean implements Parcelable {
    private String infoId;
    private String resourceId;

    public InfoBean() {
    }

    /**
     * Reads in the order writeToParcel writes, infoId then resourceId; changing one order without
     * the other swaps the fields.
     */
    protected InfoBean(Parcel in) {
        infoId = in.readString();
        resourceId = in.readString();
    }

    /**
     * Android looks up this static field by name to recreate the object from a parcel.
     */
    public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
        @Override
        public InfoBean createFromParcel(Parcel in) {
            return new InfoBean(in);
        }

        @Override
        public InfoBean[] newArray(int size) {
            return new InfoBean[size];
        }
    };

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public int describeContents() {
        // No file descriptors inside, so no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(infoId);
        dest.writeString(resourceId);
    }
}
