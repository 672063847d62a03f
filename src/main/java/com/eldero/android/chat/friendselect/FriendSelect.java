/*
 * Holds one forward target (id, name, icon, chat type, group id and a special-attention number)
 * and makes it Parcelable, so it can travel between screens in an Intent or Bundle. The Parcel
 * constructor reads the fields back in exactly the order writeToParcel writes them, and CREATOR
 * builds instances and arrays from a Parcel.
 */
package com.eldero.android.chat.friendselect;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

/**
 * A forward target: a user (chatType 2) or a group (chatType 1).
 */
@Keep
public class FriendSelect implements Parcelable {

    private String id;
    private String name;
    private String icon;
    private int chatType;
    /**
     * Kept apart from id; this class does not tie the two together.
     */
    private String groupId;
    /**
     * Stored as an int; the class gives no meaning to its values.
     */
    private int specialAttention;

    /**
     * A no-argument constructor lets instances be built empty and filled through the setters.
     */
    public FriendSelect() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getSpecialAttention() {
        return specialAttention;
    }

    public void setSpecialAttention(int specialAttention) {
        this.specialAttention = specialAttention;
    }

    /**
     * Reads must follow the order of writeToParcel exactly: three strings, an int, a string, an
     * int. Adding a field means adding it at the same place in both methods, or the values shift.
     */
    protected FriendSelect(Parcel in) {
        id = in.readString();
        name = in.readString();
        icon = in.readString();
        chatType = in.readInt();
        groupId = in.readString();
        specialAttention = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeInt(chatType);
        dest.writeString(groupId);
        dest.writeInt(specialAttention);
    }

    @Override
    public int describeContents() {
        // 0 says the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by name to rebuild FriendSelect objects, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<FriendSelect> CREATOR = new Creator<FriendSelect>() {
        @Override
        public FriendSelect createFromParcel(Parcel in) {
            return new FriendSelect(in);
        }

        @Override
        public FriendSelect[] newArray(int size) {
            return new FriendSelect[size];
        }
    };

}
