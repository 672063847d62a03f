/*
 * Holds one record of clock-in settings and results as plain fields, each with a getter and a
 * setter and no logic or checks. Each work field has a workOff counterpart of the same type: group
 * time, punch time, result rid and type, apply type and number, fast start and end, rid, rid way
 * and the is*Fast flag. A change to one side usually has to be mirrored on its twin. The
 * no-argument constructor and accessor names follow the bean pattern.
 */
package com.eldero.android.chat.main;

public class ClockSet {

    private String applyItems;
    /**
     * createTime and ctime, like updateTime and utime, are separate long fields with nothing
     * linking them. Setting one leaves the other unchanged, and an unset one reads 0.
     */
    private long createTime;
    /**
     * creatorId and updateUserId are typed Object, unlike the String userId. Readers must check
     * for null and the runtime type before casting.
     */
    private Object creatorId;
    private long ctime;
    /**
     * delFlag (a String) and deleted (a boolean) are stored independently, and nothing in this
     * class keeps them in agreement.
     */
    private String delFlag;
    private boolean deleted;
    private String groupOffWorkTime;
    private String groupWorkTime;
    private String iid;
    /**
     * The is* flags are ints rather than booleans, so any int value can be stored, not just 0 and
     * 1. An unset flag reads 0.
     */
    private int isFastShock;
    private int isWorkFast;
    private int isWorkOffFast;
    private int monthRid;
    private int ordernum;
    /**
     * The field keeps its spelling (Defaul). Its accessors isOverrideDefaulTime and
     * setOverrideDefaulTime follow it, so renaming either changes the bean property name.
     */
    private boolean overrideDefaulTime;
    private long updateTime;
    private Object updateUserId;
    private String userId;
    private long utime;
    private int weekRid;
    private String workApplyNumber;
    private String workApplyType;
    /**
     * Start and end are separate ints. Nothing here checks that start comes before end for either
     * the work or the workOff side.
     */
    private int workFastEnd;
    private int workFastStart;
    private String workOffApplyNumber;
    private String workOffApplyType;
    private int workOffFastEnd;
    private int workOffFastStart;
    /**
     * Punch times are held as strings, so comparing or ordering them needs parsing first.
     */
    private String workOffPunchTime;
    private int workOffResultRid;
    private String workOffResultType;
    private int workOffRid;
    private int workOffRidWay;
    private String workPunchTime;
    /**
     * The result rid (int) and result type (String) are set separately, and nothing ties one to
     * the other.
     */
    private int workResultRid;
    private String workResultType;
    private int workRid;
    private int workRidWay;

    /**
     * Leaves every reference field null, every number 0 and every boolean false, so setters can
     * fill it one field at a time.
     */
    public ClockSet() {
    }

    public String getApplyItems() {
        return applyItems;
    }

    public void setApplyItems(String applyItems) {
        this.applyItems = applyItems;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Object getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(Object creatorId) {
        this.creatorId = creatorId;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    /**
     * The boolean getters use the is prefix (isDeleted, isOverrideDefaulTime), while the int is*
     * flags keep get accessors such as getIsFastShock.
     */
    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getGroupOffWorkTime() {
        return groupOffWorkTime;
    }

    public void setGroupOffWorkTime(String groupOffWorkTime) {
        this.groupOffWorkTime = groupOffWorkTime;
    }

    public String getGroupWorkTime() {
        return groupWorkTime;
    }

    public void setGroupWorkTime(String groupWorkTime) {
        this.groupWorkTime = groupWorkTime;
    }

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public int getIsFastShock() {
        return isFastShock;
    }

    public void setIsFastShock(int isFastShock) {
        this.isFastShock = isFastShock;
    }

    public int getIsWorkFast() {
        return isWorkFast;
    }

    public void setIsWorkFast(int isWorkFast) {
        this.isWorkFast = isWorkFast;
    }

    public int getIsWorkOffFast() {
        return isWorkOffFast;
    }

    public void setIsWorkOffFast(int isWorkOffFast) {
        this.isWorkOffFast = isWorkOffFast;
    }

    public int getMonthRid() {
        return monthRid;
    }

    public void setMonthRid(int monthRid) {
        this.monthRid = monthRid;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public boolean isOverrideDefaulTime() {
        return overrideDefaulTime;
    }

    public void setOverrideDefaulTime(boolean overrideDefaulTime) {
        this.overrideDefaulTime = overrideDefaulTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public Object getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(Object updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getUtime() {
        return utime;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    public int getWeekRid() {
        return weekRid;
    }

    public void setWeekRid(int weekRid) {
        this.weekRid = weekRid;
    }

    public String getWorkApplyNumber() {
        return workApplyNumber;
    }

    public void setWorkApplyNumber(String workApplyNumber) {
        this.workApplyNumber = workApplyNumber;
    }

    public String getWorkApplyType() {
        return workApplyType;
    }

    public void setWorkApplyType(String workApplyType) {
        this.workApplyType = workApplyType;
    }

    public int getWorkFastEnd() {
        return workFastEnd;
    }

    public void setWorkFastEnd(int workFastEnd) {
        this.workFastEnd = workFastEnd;
    }

    public int getWorkFastStart() {
        return workFastStart;
    }

    public void setWorkFastStart(int workFastStart) {
        this.workFastStart = workFastStart;
    }

    public String getWorkOffApplyNumber() {
        return workOffApplyNumber;
    }

    public void setWorkOffApplyNumber(String workOffApplyNumber) {
        this.workOffApplyNumber = workOffApplyNumber;
    }

    public String getWorkOffApplyType() {
        return workOffApplyType;
    }

    public void setWorkOffApplyType(String workOffApplyType) {
        this.workOffApplyType = workOffApplyType;
    }

    public int getWorkOffFastEnd() {
        return workOffFastEnd;
    }

    public void setWorkOffFastEnd(int workOffFastEnd) {
        this.workOffFastEnd = workOffFastEnd;
    }

    public int getWorkOffFastStart() {
        return workOffFastStart;
    }

    public void setWorkOffFastStart(int workOffFastStart) {
        this.workOffFastStart = workOffFastStart;
    }

    public String getWorkOffPunchTime() {
        return workOffPunchTime;
    }

    public void setWorkOffPunchTime(String workOffPunchTime) {
        this.workOffPunchTime = workOffPunchTime;
    }

    public int getWorkOffResultRid() {
        return workOffResultRid;
    }

    public void setWorkOffResultRid(int workOffResultRid) {
        this.workOffResultRid = workOffResultRid;
    }

    public String getWorkOffResultType() {
        return workOffResultType;
    }

    public void setWorkOffResultType(String workOffResultType) {
        this.workOffResultType = workOffResultType;
    }

    public int getWorkOffRid() {
        return workOffRid;
    }

    public void setWorkOffRid(int workOffRid) {
        this.workOffRid = workOffRid;
    }

    public int getWorkOffRidWay() {
        return workOffRidWay;
    }

    public void setWorkOffRidWay(int workOffRidWay) {
        this.workOffRidWay = workOffRidWay;
    }

    public String getWorkPunchTime() {
        return workPunchTime;
    }

    public void setWorkPunchTime(String workPunchTime) {
        this.workPunchTime = workPunchTime;
    }

    public int getWorkResultRid() {
        return workResultRid;
    }

    public void setWorkResultRid(int workResultRid) {
        this.workResultRid = workResultRid;
    }

    public String getWorkResultType() {
        return workResultType;
    }

    public void setWorkResultType(String workResultType) {
        this.workResultType = workResultType;
    }

    public int getWorkRid() {
        return workRid;
    }

    public void setWorkRid(int workRid) {
        this.workRid = workRid;
    }

    public int getWorkRidWay() {
        return workRidWay;
    }

    public void setWorkRidWay(int workRidWay) {
        this.workRidWay = workRidWay;
    }
}
