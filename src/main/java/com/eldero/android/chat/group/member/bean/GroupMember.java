/*
 * Holds one group member (user id, real name, remark, icon and role) plus a selected flag, and
 * makes it Parcelable for passing between screens. The Parcel constructor reads the fields in the
 * same order writeToParcel writes them, with the flag written as a single byte.
 */
package com.eldero.android.chat.group.member.bean;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

/**
 * A member of a group as the member list returns it; role "群主" marks the owner.
 */
@Keep
public class GroupMember implements Parcelable {

    private String imUserId;
    private String imRealName;
    /**
     * The remark is kept apart from imRealName; this class does not choose between them for
     * display.
     */
    private String remark;
    private String icon;
    private String role;
    /**
     * A local selection mark; it is false in a new instance and is carried through the parcel with
     * the other fields.
     */
    private boolean selected;

    public GroupMember() {
    }

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public String getImRealName() {
        return imRealName;
    }

    public void setImRealName(String imRealName) {
        this.imRealName = imRealName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The order must match writeToParcel: five strings, then one byte.
     */
    protected GroupMember(Parcel in) {
        imUserId = in.readString();
        imRealName = in.readString();
        remark = in.readString();
        icon = in.readString();
        role = in.readString();
        // Any non-zero byte reads back as true; writeToParcel only writes 1 or 0.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imUserId);
        dest.writeString(imRealName);
        dest.writeString(remark);
        dest.writeString(icon);
        dest.writeString(role);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name, so it must stay public, static and named CREATOR.
     */
    public static final Creator<GroupMember> CREATOR = new Creator<GroupMember>() {
        @Override
        public GroupMember createFromParcel(Parcel in) {
            return new GroupMember(in);
        }

        @Override
        public GroupMember[] newArray(int size) {
            return new GroupMember[size];
        }
    };

}
