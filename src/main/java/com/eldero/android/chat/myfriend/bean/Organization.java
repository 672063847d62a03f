/*
 * Holds one organization or department record: its id, parent id, name, two pairs of creation and
 * update timestamps, sort number, creator and editor ids, visibility, sub-unit and member-count
 * values, a UI selection flag, and a site id and name. It implements Parcelable so instances can
 * travel between Android components in an Intent or Bundle. writeToParcel and the Parcel
 * constructor form one wire format and must keep the same field order. The two nullable Boolean
 * fields use a three-state byte so that null survives the round trip.
 */
package com.eldero.android.chat.myfriend.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class Organization implements Parcelable {
    /**
     * Starts as "" for instances built with the no-arg constructor, but either other constructor
     * can set it to null.
     */
    private String iid = "";         // 部门编号
    private long ctime;         // 创建时间
    /**
     * ctime/createTime and utime/updateTime are separate fields, each parcelled and exposed on its
     * own; nothing here keeps a pair in sync.
     */
    private long createTime;       // 创建时间
    private long utime;         // 最近更新时间
    private long updateTime;       // 最近更新时间
    private int ordernum;      // 排序号
    private String creatorId;    // 创建人
    private String updateUserId; // 修改人
    /**
     * A Boolean wrapper, so null ("not set") differs from false; it is parcelled as a byte: 0 for
     * null, 1 for true, 2 for false.
     */
    private Boolean overrideDefaulTime;   // 是否覆盖上级默认上班时间
    private String mechanismName = "";    // 部门名称
    private String pid;         // 上级部门
    private int includeSub;    // 是否包含下级部门
    private int showState;     // 该部门节点是否可见
    private int memberNum;     // 该部门包含的成员数
    private Boolean deleted;     // 是否删除
    /**
     * A plain boolean, so unlike deleted it has no null state and is parcelled as 1 or 0.
     */
    private boolean selected;//是否选中
    private String siteId="";
    private String siteName="";

    /**
     * Copies every argument as given, with no null checks, so a null mechanismName or siteId
     * replaces the "" default.
     */
    public Organization(String iid, long ctime, long createTime, long utime, long updateTime, int ordernum, String creatorId, String updateUserId, Boolean overrideDefaulTime, String mechanismName, String pid, int includeSub, int showState, int memberNum, Boolean deleted, boolean selected, String siteId, String siteName) {
        this.iid = iid;
        this.ctime = ctime;
        this.createTime = createTime;
        this.utime = utime;
        this.updateTime = updateTime;
        this.ordernum = ordernum;
        this.creatorId = creatorId;
        this.updateUserId = updateUserId;
        this.overrideDefaulTime = overrideDefaulTime;
        this.mechanismName = mechanismName;
        this.pid = pid;
        this.includeSub = includeSub;
        this.showState = showState;
        this.memberNum = memberNum;
        this.deleted = deleted;
        this.selected = selected;
        this.siteId = siteId;
        this.siteName = siteName;
    }

    public Organization() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added, removed or
     * reordered in only one of the two methods shifts every later read and corrupts the object.
     */
    public Organization(Parcel in) {
        iid = in.readString();
        ctime = in.readLong();
        createTime = in.readLong();
        utime = in.readLong();
        updateTime = in.readLong();
        ordernum = in.readInt();
        creatorId = in.readString();
        updateUserId = in.readString();
        // 0 = null, 1 = true, otherwise false
        byte overrideDefaulTimeVal = in.readByte();
        overrideDefaulTime = overrideDefaulTimeVal == 0x00 ? null : overrideDefaulTimeVal == 0x01;
        mechanismName = in.readString();
        pid = in.readString();
        includeSub = in.readInt();
        showState = in.readInt();
        memberNum = in.readInt();
        // Same three-state decoding as overrideDefaulTime: byte 2 is neither 0 nor 1, so it yields
        // false.
        byte deletedVal = in.readByte();
        deleted = deletedVal == 0x00 ? null : deletedVal == 0x01;
        // Two-state decoding: any non-zero byte gives true.
        selected = in.readByte() != 0x00;
        siteId=in.readString();
        siteName=in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel; newArray returns an
     * array whose slots are all null.
     */
    public static final Creator<Organization> CREATOR = new Creator<Organization>() {
        @Override
        public Organization createFromParcel(Parcel in) {
            return new Organization(in);
        }

        @Override
        public Organization[] newArray(int size) {
            return new Organization[size];
        }
    };

    public long getCreateTime() {
        return createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public long getCtime() {
        return ctime;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public String getIid() {
        return iid;
    }

    public int getIncludeSub() {
        return includeSub;
    }

    public String getMechanismName() {
        return mechanismName;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public Boolean getOverrideDefaulTime() {
        return overrideDefaulTime;
    }

    public String getPid() {
        return pid;
    }

    /**
     * Returns the same field as isSelected.
     */
    public boolean getSelected() {
        return selected;
    }

    public int getShowState() {
        return showState;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public long getUtime() {
        return utime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public void setIncludeSub(int includeSub) {
        this.includeSub = includeSub;
    }

    public void setMechanismName(String mechanismName) {
        this.mechanismName = mechanismName;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public void setOverrideDefaulTime(Boolean overrideDefaulTime) {
        this.overrideDefaulTime = overrideDefaulTime;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShowState(int showState) {
        this.showState = showState;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }



    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iid);
        dest.writeLong(ctime);
        dest.writeLong(createTime);
        dest.writeLong(utime);
        dest.writeLong(updateTime);
        dest.writeInt(ordernum);
        dest.writeString(creatorId);
        dest.writeString(updateUserId);
        // Writes null as 0, true as 1 and false as 2, which the Parcel constructor turns back into
        // null, true and false.
        dest.writeByte((byte) (overrideDefaulTime == null ? 0x00 : overrideDefaulTime ? 0x01 : 0x02));
        dest.writeString(mechanismName);
        dest.writeString(pid);
        dest.writeInt(includeSub);
        dest.writeInt(showState);
        dest.writeInt(memberNum);
        dest.writeByte((byte) (deleted == null ? 0x00 : deleted ? 0x01 : 0x02));
        // Written as 1 or 0 to match the two-state read in the constructor.
        dest.writeByte((byte) (selected ? 0x01 : 0x00));
        dest.writeString(siteId);
        dest.writeString(siteName);
    }
}
