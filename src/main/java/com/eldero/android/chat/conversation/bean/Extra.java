/*
 * Holds a flat set of fields that different notice kinds may carry, so one notice fills only a
 * subset and leaves the rest null, 0 or false. Dates and times are strings, except time, which is
 * a long. There is no logic here. Conversation writes an Extra to a JSON string with fastjson when
 * parcelling and parses it back, so the accessors decide what survives that round trip.
 */
package com.eldero.android.chat.conversation.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The extra object of a notice message (attendance, export, approval notices).
 */
@Keep
public class Extra {

    private String source;
    /**
     * type and flag are free strings; nothing here restricts their values.
     */
    private String type;
    private String flag;
    /**
     * time is the only numeric timestamp; a missing value reads as 0.
     */
    private long time;
    private String address;
    private String applyId;
    /**
     * These counters are ints, so 0 stands both for none and for not sent.
     */
    private int absenteeism;
    /**
     * betweenDays is held as a string, not a number, so no arithmetic happens on it here.
     */
    private String betweenDays;
    private int early;
    private int late;
    private int lack;
    /**
     * endDay and firstDay are kept as given, with no check of their format or of their order
     * relative to each other.
     */
    private String endDay;
    private String firstDay;
    private int exceptionPunch;
    private String exportType;
    private String fillDate;
    /**
     * The jsamExp fields keep two paths, two dates and a name as plain strings; none of them is
     * validated.
     */
    private String jsamExpDownloadPath;
    private String jsamExpEndDate;
    private String jsamExpExportName;
    private String jsamExpPreviewPath;
    private String jsamExpStartDate;
    /**
     * originState is held apart from punchState, so both values remain available side by side.
     */
    private String originState;
    private String punchDate;
    private String punchState;
    private String punchTime;
    private String punchType;
    private String remindPunchTime;
    private String workShift;
    /**
     * Both boolean flags default to false when absent. Their getters use the "is" prefix, so a
     * bean-style mapper sees the properties errorFlag and fast.
     */
    private boolean errorFlag;
    private boolean fast;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public int getAbsenteeism() {
        return absenteeism;
    }

    public void setAbsenteeism(int absenteeism) {
        this.absenteeism = absenteeism;
    }

    public String getBetweenDays() {
        return betweenDays;
    }

    public void setBetweenDays(String betweenDays) {
        this.betweenDays = betweenDays;
    }

    public int getEarly() {
        return early;
    }

    public void setEarly(int early) {
        this.early = early;
    }

    public int getLate() {
        return late;
    }

    public void setLate(int late) {
        this.late = late;
    }

    public int getLack() {
        return lack;
    }

    public void setLack(int lack) {
        this.lack = lack;
    }

    public String getEndDay() {
        return endDay;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }

    public String getFirstDay() {
        return firstDay;
    }

    public void setFirstDay(String firstDay) {
        this.firstDay = firstDay;
    }

    public int getExceptionPunch() {
        return exceptionPunch;
    }

    public void setExceptionPunch(int exceptionPunch) {
        this.exceptionPunch = exceptionPunch;
    }

    public String getExportType() {
        return exportType;
    }

    public void setExportType(String exportType) {
        this.exportType = exportType;
    }

    public String getFillDate() {
        return fillDate;
    }

    public void setFillDate(String fillDate) {
        this.fillDate = fillDate;
    }

    public String getJsamExpDownloadPath() {
        return jsamExpDownloadPath;
    }

    public void setJsamExpDownloadPath(String jsamExpDownloadPath) {
        this.jsamExpDownloadPath = jsamExpDownloadPath;
    }

    public String getJsamExpEndDate() {
        return jsamExpEndDate;
    }

    public void setJsamExpEndDate(String jsamExpEndDate) {
        this.jsamExpEndDate = jsamExpEndDate;
    }

    public String getJsamExpExportName() {
        return jsamExpExportName;
    }

    public void setJsamExpExportName(String jsamExpExportName) {
        this.jsamExpExportName = jsamExpExportName;
    }

    public String getJsamExpPreviewPath() {
        return jsamExpPreviewPath;
    }

    public void setJsamExpPreviewPath(String jsamExpPreviewPath) {
        this.jsamExpPreviewPath = jsamExpPreviewPath;
    }

    public String getJsamExpStartDate() {
        return jsamExpStartDate;
    }

    public void setJsamExpStartDate(String jsamExpStartDate) {
        this.jsamExpStartDate = jsamExpStartDate;
    }

    public String getOriginState() {
        return originState;
    }

    public void setOriginState(String originState) {
        this.originState = originState;
    }

    public String getPunchDate() {
        return punchDate;
    }

    public void setPunchDate(String punchDate) {
        this.punchDate = punchDate;
    }

    public String getPunchState() {
        return punchState;
    }

    public void setPunchState(String punchState) {
        this.punchState = punchState;
    }

    public String getPunchTime() {
        return punchTime;
    }

    public void setPunchTime(String punchTime) {
        this.punchTime = punchTime;
    }

    public String getPunchType() {
        return punchType;
    }

    public void setPunchType(String punchType) {
        this.punchType = punchType;
    }

    public String getRemindPunchTime() {
        return remindPunchTime;
    }

    public void setRemindPunchTime(String remindPunchTime) {
        this.remindPunchTime = remindPunchTime;
    }

    public String getWorkShift() {
        return workShift;
    }

    public void setWorkShift(String workShift) {
        this.workShift = workShift;
    }

    public boolean isErrorFlag() {
        return errorFlag;
    }

    public void setErrorFlag(boolean errorFlag) {
        this.errorFlag = errorFlag;
    }

    /**
     * Like isErrorFlag, this reads false both when the value was false and when it was never set.
     */
    public boolean isFast() {
        return fast;
    }

    public void setFast(boolean fast) {
        this.fast = fast;
    }
}
