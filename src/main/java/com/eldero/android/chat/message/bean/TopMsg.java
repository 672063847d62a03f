/*
 * Holds two string identifiers and carries them between Android components through a Parcel.
 * writeToParcel writes topid and then uuid, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.eldero.android.chat.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class TopMsg implements Parcelable {

    private String topid;

    /**
     * Starts as an empty string only when the no-argument constructor is used; the other
     * constructors overwrite it, possibly with null.
     */
    private String uuid = "";

    public TopMsg(String topid, String uuid) {
        this.topid = topid;
        this.uuid = uuid;
    }

    public TopMsg() {
    }

    /**
     * Must read in the same order writeToParcel writes; swapping the two reads would put each
     * value into the other field.
     */
    public TopMsg(Parcel in) {
        this.topid = in.readString();
        this.uuid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTopid() {
        return topid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setTopid(String topid) {
        this.topid = topid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topid);
        dest.writeString(uuid);
    }

    public static final Parcelable.Creator<TopMsg> CREATOR = new Parcelable.Creator<TopMsg>() {
        @Override
        public TopMsg createFromParcel(Parcel source) {
            return new TopMsg(source);
        }

        @Override
        public TopMsg[] newArray(int size) {
            return new TopMsg[size];
        }
    };
}
