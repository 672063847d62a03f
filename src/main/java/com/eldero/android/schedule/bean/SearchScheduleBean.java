/*
 * Describes either a search hit or a date header, depending on which constructor built it. The
 * no-argument constructor leaves headerDate null and expects the setters to fill in a hit. The
 * Date constructor makes a header. isHeader() is what SearchItemAdapter checks to choose which of
 * the row's parts to show.
 */
package com.eldero.android.schedule.bean;

import java.util.Date;

/**
 * One search hit (startDate in milliseconds, startTime/endTime "HH:mm"), or, when built from a
 * Date, the date header the search list puts before each day's hits.
 */
public class SearchScheduleBean {
    private String scheduleId;
    private String relateId;
    private String title;
    private long startDate;
    /**
     * Empty defaults keep the adapter's "start - end" text free of "null" when times are missing.
     */
    private String startTime = "";
    private String endTime = "";
    /** Non-null only for a date header. */
    private Date headerDate;

    public SearchScheduleBean() {
    }

    public SearchScheduleBean(Date headerDate) {
        this.headerDate = headerDate;
        // A header carries its date's milliseconds in startDate as well, so headers and hits can
        // be compared by getStartDate alike.
        this.startDate = headerDate.getTime();
    }

    public boolean isHeader() {
        return headerDate != null;
    }

    public Date getHeaderDate() {
        return headerDate;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getRelateId() {
        return relateId;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
