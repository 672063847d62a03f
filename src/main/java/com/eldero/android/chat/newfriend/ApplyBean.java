/*
 * Carries seven values, namely the strings iid, applyId, acceptId, message, icon and userName plus
 * the int isAgree, as a Parcelable so one record can travel inside Intents or Bundles. The Parcel
 * constructor and writeToParcel share one fixed field order, and CREATOR calls that constructor
 * whenever the framework unparcels an instance.
 */
package com.eldero.android.chat.newfriend;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ApplyBean implements Parcelable {

    private String iid;
    private String applyId;
    private String acceptId;
    private String message;
    /**
     * An int with no range enforced here; writeInt and readInt pass whatever value was set.
     */
    private int isAgree;
    private String icon;
    private String userName;


    /**
     * Leaves every string null and isAgree at 0; writeString accepts null, so such an object still
     * parcels and reads back null.
     */
    public ApplyBean() {
    }


    /**
     * Reads iid, applyId, acceptId, message, isAgree, icon and userName, the same order
     * writeToParcel uses at the end of the class; moving one field on only one side would, for
     * example, make readInt consume bytes that were written as a string.
     */
    public ApplyBean(Parcel in) {
        iid = in.readString();
        applyId = in.readString();
        acceptId = in.readString();
        message = in.readString();
        isAgree = in.readInt();
        icon = in.readString();
        userName = in.readString();
    }

    public static final Creator<ApplyBean> CREATOR = new Creator<ApplyBean>() {
        @Override
        public ApplyBean createFromParcel(Parcel in) {
            return new ApplyBean(in);
        }

        @Override
        public ApplyBean[] newArray(int size) {
            return new ApplyBean[size];
        }
    };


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


    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getAcceptId() {
        return acceptId;
    }

    public void setAcceptId(String acceptId) {
        this.acceptId = acceptId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(int isAgree) {
        this.isAgree = isAgree;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must stay aligned with the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(iid);
        dest.writeString(applyId);
        dest.writeString(acceptId);
        dest.writeString(message);
        dest.writeInt(isAgree);
        dest.writeString(icon);
        dest.writeString(userName);

    }
}
