/*
 * Holds one user or contact entry (identity, display fields, per-contact flags such as block and
 * special attention, and chat values) and lets it pass between Android components as a Parcelable.
 * An instance is filled through setters after the no-argument constructor, or rebuilt from a
 * Parcel through CREATOR, which calls the Parcel constructor. A Parcel carries no field names, so
 * writeToParcel and the Parcel constructor must handle the same fields in the same order with the
 * same types. A new field has to go in at matching positions in both.
 */
package com.eldero.android.chat.mainpage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class UserPage implements Parcelable {
    private String id;
    private String name;
    private String icon;
    private String userName;
    private String remark;
    private String email;
    private String extra;
    /**
     * Epoch-style long, carried with writeLong and readLong rather than as an int.
     */
    private long time;
    private String jobNumber;
    private String hierarchicalMechanism;
    /**
     * specialAttention, block and chatNum are plain ints, and no value range is enforced here.
     */
    private int specialAttention;
    private int block;
    private String mobile;
    private int chatNum;
    private String content;
    /**
     * The only boolean field. It travels through the Parcel as a single byte.
     */
    private boolean isFriend;
    /**
     * isDisturb, showDetail, topMessage, offlinePushType, userState and hireDate keep these
     * initial values only when the no-argument constructor is used. The Parcel constructor
     * overwrites each one with whatever was sent.
     */
    private int isDisturb = 0;
    private String showDetail = "";
    private String showDetailForAll;
    private String groupName;
    private String userPosition;
    private String relationId;
    private int chatType;
    private String msgId;
    private String hierarchicalOrganization;
    private int topMessage=0;
    private String offlinePushType="";
    /**
     * Starts at 1 rather than 0, so an instance that never has it set reports 1.
     */
    private int userState = 1;
    private long hireDate = 0;

    public int getUserState() {
        return userState;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

    public long getHireDate() {
        return hireDate;
    }

    public void setHireDate(long hireDate) {
        this.hireDate = hireDate;
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them, with strings, ints, one
     * byte and two longs interleaved. A read of the wrong type or at the wrong position shifts
     * every later field; for example, swapping the reads of specialAttention and block would
     * silently exchange their values. A null string written with writeString comes back as null.
     */
    public UserPage(Parcel parcel) {
        id = parcel.readString();
        name = parcel.readString();
        icon = parcel.readString();
        userName = parcel.readString();
        remark = parcel.readString();
        specialAttention = parcel.readInt();
        block = parcel.readInt();
        mobile = parcel.readString();
        chatNum = parcel.readInt();
        content = parcel.readString();
        // Any nonzero byte counts as true. writeToParcel only ever writes 1 or 0.
        isFriend = parcel.readByte() != 0;
        showDetail = parcel.readString();
        showDetailForAll = parcel.readString();
        relationId = parcel.readString();
        chatType = parcel.readInt();
        isDisturb = parcel.readInt();
        groupName = parcel.readString();
        hierarchicalOrganization = parcel.readString();
        userPosition = parcel.readString();
        msgId = parcel.readString();
        extra = parcel.readString();
        time = parcel.readLong();
        jobNumber = parcel.readString();
        hierarchicalMechanism = parcel.readString();
        topMessage = parcel.readInt();
        email = parcel.readString();
        offlinePushType = parcel.readString();
        // userState and hireDate are the last two entries, matching the tail of writeToParcel.
        userState = parcel.readInt();
        hireDate = parcel.readLong();
    }

    /**
     * The Parcelable contract requires this public static field, and the platform finds it by name
     * to rebuild instances. newArray returns a typed array whose slots are all null.
     */
    public static final Creator<UserPage> CREATOR = new Creator<UserPage>() {
        @Override
        public UserPage createFromParcel(Parcel in) {
            return new UserPage(in);
        }

        @Override
        public UserPage[] newArray(int size) {
            return new UserPage[size];
        }
    };

    public int getBlock() {
        return block;
    }

    public int getChatNum() {
        return chatNum;
    }

    public int getChatType() {
        return chatType;
    }

    public String getContent() {
        return content;
    }

    public String getEmail() {
        return email;
    }

    public String getExtra() {
        return extra;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getHierarchicalMechanism() {
        return hierarchicalMechanism;
    }

    public String getHierarchicalOrganization() {
        return hierarchicalOrganization;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getIsDisturb() {
        return isDisturb;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getName() {
        return name;
    }

    public String getOfflinePushType() {
        return offlinePushType;
    }

    public String getRelationId() {
        return relationId;
    }

    public String getRemark() {
        return remark;
    }

    public String getShowDetail() {
        return showDetail;
    }

    public String getShowDetailForAll() {
        return showDetailForAll;
    }

    public int getSpecialAttention() {
        return specialAttention;
    }

    public long getTime() {
        return time;
    }

    public int getTopMessage() {
        return topMessage;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPosition() {
        return userPosition;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setBlock(int block) {
        this.block = block;
    }

    public void setChatNum(int chatNum) {
        this.chatNum = chatNum;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHierarchicalMechanism(String hierarchicalMechanism) {
        this.hierarchicalMechanism = hierarchicalMechanism;
    }

    public void setHierarchicalOrganization(String hierarchicalOrganization) {
        this.hierarchicalOrganization = hierarchicalOrganization;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDisturb(int isDisturb) {
        this.isDisturb = isDisturb;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfflinePushType(String offlinePushType) {
        this.offlinePushType = offlinePushType;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShowDetail(String showDetail) {
        this.showDetail = showDetail;
    }

    public void setShowDetailForAll(String showDetailForAll) {
        this.showDetailForAll = showDetailForAll;
    }

    public void setSpecialAttention(int specialAttention) {
        this.specialAttention = specialAttention;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTopMessage(int topMessage) {
        this.topMessage = topMessage;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPosition(String userPosition) {
        this.userPosition = userPosition;
    }

    /**
     * Leaves every field at its Java default (null, 0 or false), except the initialised ones such
     * as userState at 1 and showDetail at the empty string.
     */
    public UserPage() {
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the fixed order the Parcel constructor reads back. The flags argument
     * i is not used, because every value is a primitive or a String.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(icon);
        parcel.writeString(userName);
        parcel.writeString(remark);
        parcel.writeInt(specialAttention);
        parcel.writeInt(block);
        parcel.writeString(mobile);
        parcel.writeInt(chatNum);
        parcel.writeString(content);
        // A boolean has no direct write call here, so true is written as 1 and false as 0.
        parcel.writeByte((byte) (isFriend ? 1 : 0));
        parcel.writeString(showDetail);
        parcel.writeString(showDetailForAll);
        parcel.writeString(relationId);
        parcel.writeInt(chatType);
        parcel.writeInt(isDisturb);
        parcel.writeString(groupName);
        parcel.writeString(hierarchicalOrganization);
        parcel.writeString(userPosition);
        parcel.writeString(msgId);
        parcel.writeString(extra);
        parcel.writeLong(time);
        parcel.writeString(jobNumber);
        parcel.writeString(hierarchicalMechanism);
        parcel.writeInt(topMessage);
        parcel.writeString(email);
        parcel.writeString(offlinePushType);
        parcel.writeInt(userState);
        parcel.writeLong(hireDate);
    }
}
