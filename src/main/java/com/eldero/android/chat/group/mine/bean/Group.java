/*
 * Holds one chat group's record (ids, timestamps, names, counts, flags, plus the list-screen
 * states selected and enselected) and converts it to and from an Android Parcel so it can be
 * passed between components. writeToParcel and the Parcel constructor must handle the same fields,
 * in the same order and with the same types, because a Parcel stores values by position, not by
 * name. CREATOR is the entry point the framework uses to rebuild instances from that stream. The
 * accessors do no checking, so any value, including null strings, is stored and written as given.
 */
package com.eldero.android.chat.group.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * Keeps the class and its members from being stripped or renamed when the app is shrunk, so field
 * and accessor names stay as declared.
 */
@Keep
public class Group implements Parcelable {
    /**
     * Identifier that the list fragments pass to ConversationActivity when a group row is opened.
     */
    private String iid;
    private String delFlag;
    private long ctime;
    private long createTime;
    private long utime;
    private long updateTime;
    private int ordernum;
    private String creatorId;
    private String updateUserId;
    /**
     * Carried through the Parcel as a single byte, like every boolean here.
     */
    private boolean overrideDefaulTime;
    private int groupNumber;
    private String groupName;
    private String groupNick;
    private int groupType;
    private int memberNum;
    private String createUid;
    private int groupState;
    private String groupIntroduce;
    private String groupNotice;
    private String groupTick;
    private String qrCode;
    private int groupLevel;
    private int onlineUser;
    /**
     * Not set by the full-argument constructor, so it stays 0 there unless setIsDisturb is called.
     */
    private int isDisturb;
    private boolean deleted;
    /**
     * Starts false for new objects. The list fragments flip it on each click when their list is
     * selectable.
     */
    private boolean selected = false;
    /**
     * Starts true. Within this class it is only read by the two accessors and the Parcel code.
     */
    private boolean enselected = true;
    /**
     * Neither this field nor topMessage is set by the full-argument constructor; they keep null
     * and 0.
     */
    private String highLightWord;
    private int topMessage = 0;

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the same field as isDeleted. Both accessor styles exist for deleted,
     * overrideDefaulTime, selected and enselected.
     */
    public boolean getDeleted() {
        return deleted;
    }

    public int getGroupLevel() {
        return groupLevel;
    }

    public void setGroupLevel(int groupLevel) {
        this.groupLevel = groupLevel;
    }

    public String getGroupIntroduce() {
        return groupIntroduce;
    }

    public void setGroupIntroduce(String groupIntroduce) {
        this.groupIntroduce = groupIntroduce;
    }

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getUtime() {
        return utime;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public boolean getOverrideDefaulTime() {
        return overrideDefaulTime;
    }

    public void setOverrideDefaulTime(boolean overrideDefaulTime) {
        this.overrideDefaulTime = overrideDefaulTime;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupNick() {
        return groupNick;
    }

    public void setGroupNick(String groupNick) {
        this.groupNick = groupNick;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public String getCreateUid() {
        return createUid;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public int getGroupState() {
        return groupState;
    }

    public void setGroupState(int groupState) {
        this.groupState = groupState;
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    public void setGroupNotice(String groupNotice) {
        this.groupNotice = groupNotice;
    }

    public String getGroupTick() {
        return groupTick;
    }

    public void setGroupTick(String groupTick) {
        this.groupTick = groupTick;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public int getOnlineUser() {
        return onlineUser;
    }

    public void setOnlineUser(int onlineUser) {
        this.onlineUser = onlineUser;
    }

    public int getIsDisturb() {
        return isDisturb;
    }

    public void setIsDisturb(int isDisturb) {
        this.isDisturb = isDisturb;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isOverrideDefaulTime() {
        return overrideDefaulTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Same value as isSelected. The fragments read selection state through this form.
     */
    public boolean getSelected() {
        return this.selected;
    }

    public void setEnselected(boolean enselected) {
        this.enselected = enselected;
    }

    public boolean isEnselected() {
        return enselected;
    }

    public boolean getEnselected() {
        return this.enselected;
    }

    public String getHighLightWord() {
        return highLightWord;
    }

    public void setHighLightWord(String highLightWord) {
        this.highLightWord = highLightWord;
    }

    public int getTopMessage() {
        return topMessage;
    }

    public void setTopMessage(int topMessage) {
        this.topMessage = topMessage;
    }


    @Override
    public int describeContents() {
        // 0 because no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(iid);
        parcel.writeString(delFlag);
        parcel.writeLong(ctime);
        parcel.writeLong(createTime);
        parcel.writeLong(utime);
        parcel.writeLong(updateTime);
        parcel.writeInt(ordernum);
        parcel.writeString(creatorId);
        parcel.writeString(updateUserId);
        // Booleans become 1 or 0. For example, selected=true, enselected=false writes byte 1 and
        // then byte 0, right after the deleted byte.
        parcel.writeByte((byte) (overrideDefaulTime ? 1 : 0));
        parcel.writeInt(groupNumber);
        parcel.writeString(groupName);
        parcel.writeString(groupNick);
        parcel.writeInt(groupType);
        parcel.writeInt(memberNum);
        parcel.writeString(createUid);
        parcel.writeInt(groupState);
        parcel.writeString(groupIntroduce);
        parcel.writeString(groupNotice);
        parcel.writeString(groupTick);
        parcel.writeString(qrCode);
        parcel.writeInt(groupLevel);
        parcel.writeInt(onlineUser);
        parcel.writeInt(isDisturb);
        parcel.writeByte((byte) (deleted ? 1 : 0));
        parcel.writeByte((byte) (selected ? 1 : 0));
        parcel.writeByte((byte) (enselected ? 1 : 0));
        parcel.writeString(highLightWord);
        parcel.writeInt(topMessage);
    }

    /**
     * The framework looks up this public static final field by the name CREATOR to unmarshal Group
     * objects.
     */
    public static final Parcelable.Creator<Group> CREATOR = new Parcelable.Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel parcel) {
            return new Group(parcel);
        }

        @Override
        public Group[] newArray(int i) {
            // Returns an array of i null slots for the framework to fill.
            return new Group[i];
        }
    };

    /**
     * Sets every field except isDisturb, highLightWord and topMessage, which stay 0, null and 0.
     * Field initializers still run first, but selected and enselected are then overwritten by the
     * arguments.
     */
    public Group(String iid, String delFlag, long ctime, long createTime, long utime, long updateTime, int ordernum, String creatorId,
                 String updateUserId, boolean overrideDefaulTime, int groupNumber, String groupName, String groupNick,
                 int groupType, int memberNum, String createUid, int groupState, String groupIntroduce,
                 String groupNotice, String groupTick, String qrCode, int groupLevel, int onlineUser,
                 boolean deleted, boolean selected, boolean enselected) {
        this.iid = iid;
        this.delFlag = delFlag;
        this.ctime = ctime;
        this.createTime = createTime;
        this.utime = utime;
        this.updateTime = updateTime;
        this.ordernum = ordernum;
        this.creatorId = creatorId;
        this.updateUserId = updateUserId;
        this.overrideDefaulTime = overrideDefaulTime;
        this.groupNumber = groupNumber;
        this.groupName = groupName;
        this.groupNick = groupNick;
        this.groupType = groupType;
        this.memberNum = memberNum;
        this.createUid = createUid;
        this.groupState = groupState;
        this.groupIntroduce = groupIntroduce;
        this.groupNotice = groupNotice;
        this.groupTick = groupTick;
        this.qrCode = qrCode;
        this.groupLevel = groupLevel;
        this.onlineUser = onlineUser;
        this.deleted = deleted;
        this.selected = selected;
        this.enselected = enselected;
    }

    /**
     * Leaves the declared defaults: selected false, enselected true, topMessage 0, and zero or
     * null for all other fields.
     */
    public Group() {
    }

    /**
     * Reads fields in exactly the writeToParcel order. Swapping two reads of the same type
     * silently swaps values, such as iid and delFlag. A type mismatch such as readInt where a long
     * was written shifts every later field.
     */
    public Group(Parcel parcel) {
        iid = parcel.readString();
        delFlag = parcel.readString();
        ctime = parcel.readLong();
        createTime = parcel.readLong();
        utime = parcel.readLong();
        updateTime = parcel.readLong();
        ordernum = parcel.readInt();
        creatorId = parcel.readString();
        updateUserId = parcel.readString();
        // Any non-zero byte reads back as true.
        overrideDefaulTime = parcel.readByte() != 0;
        groupNumber = parcel.readInt();
        groupName = parcel.readString();
        groupNick = parcel.readString();
        groupType = parcel.readInt();
        memberNum = parcel.readInt();
        createUid = parcel.readString();
        groupState = parcel.readInt();
        groupIntroduce = parcel.readString();
        groupNotice = parcel.readString();
        groupTick = parcel.readString();
        qrCode = parcel.readString();
        groupLevel = parcel.readInt();
        onlineUser = parcel.readInt();
        isDisturb = parcel.readInt();
        deleted = parcel.readByte() != 0;
        selected = parcel.readByte() != 0;
        enselected = parcel.readByte() != 0;
        highLightWord = parcel.readString();
        topMessage = parcel.readInt();
    }

}
