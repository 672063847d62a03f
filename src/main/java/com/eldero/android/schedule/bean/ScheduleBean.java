/*
 * A mutable holder of one schedule, filled through setters, with every field starting out null.
 * ScheduleItemAdapter shows title in both its full and short forms. It shows meetingName only when
 * it is non-empty.
 */
package com.eldero.android.schedule.bean;

/**
 * One schedule of a day, as the schedule gateway lists it; start and end are "yyyy-MM-dd HH:mm".
 * The notice dialog builds one from an IM notice (task id, title, date, meeting name).
 */
public class ScheduleBean {
    private String taskId;
    private String title;
    private String currentDate;
    /**
     * When this is null or empty, the time line hides the meeting row.
     */
    private String meetingName;
    private String start;
    private String end;
    private String relateId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getRelateId() {
        return relateId;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }
}
