/*
 * Holds one friend relation's page settings as delivered to MainPageMorePresenter.getSetting, with
 * plain getters and setters that store values without checks. The presenter builds an empty
 * instance when the request yields null, so the Java defaults (null strings, 0 numbers, false
 * booleans) act as the fallback settings.
 */
package com.eldero.android.chat.mainpagemore.bean;

import androidx.annotation.Keep;

@Keep
public class MainPageSetting {
    private String acceptId;//接受者ID
    private String applyId;//申请者ID
    private int block;//是否屏蔽 0否 1是
    private long createTime;//创建时间
    private String creatorId;//创建者ID
    private long ctime;
    private String delFlag;
    private boolean deleted;
    private String friendRemark;//好友备注
    private String iid;
    private int ordernum;
    private boolean overrideDefaulTime;
    /**
     * Unlike block and specialAttention, 0 is the enabled state here, so a default instance means
     * details are shown.
     */
    private int showDetail;//是否显示详情 0显示 1不显示
    private int specialAttention;//是否特别关心 1是 0否
    private long updateTime;
    private String updateUserId;
    private long utime;

    public String getAcceptId() {
        return acceptId;
    }

    public String getApplyId() {
        return applyId;
    }

    public int getBlock() {
        return block;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public long getCtime() {
        return ctime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public String getIid() {
        return iid;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public int getShowDetail() {
        return showDetail;
    }

    public int getSpecialAttention() {
        return specialAttention;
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

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isOverrideDefaulTime() {
        return overrideDefaulTime;
    }

    public void setAcceptId(String acceptId) {
        this.acceptId = acceptId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    /**
     * Any int is stored as given; only 0 and 1 carry meaning per the field comment.
     */
    public void setBlock(int block) {
        this.block = block;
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

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public void setOverrideDefaulTime(boolean overrideDefaulTime) {
        this.overrideDefaulTime = overrideDefaulTime;
    }

    /**
     * Takes the raw int with 0 meaning shown, so a caller holding a boolean must invert it, as the
     * presenter does when it sends this flag.
     */
    public void setShowDetail(int showDetail) {
        this.showDetail = showDetail;
    }

    public void setSpecialAttention(int specialAttention) {
        this.specialAttention = specialAttention;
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
}
