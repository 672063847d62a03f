/*
 * A mutable holder of one busy slot, filled through its setters. ConflictScheduleView reads it
 * when placing slots: index times the column width gives the slot's left margin, title is its
 * label, and only a beClash of exactly 1 colours it red.
 */
package com.eldero.android.schedule.bean;

/**
 * One busy slot of a participant (startTime/endTime "HH:mm" on the chosen day). index is the
 * participant's position in the request; beClash is 1 when the slot overlaps the proposed time.
 */
public class ConflictScheduleBean {
    private int index;
    private String title;
    private String startTime;
    private String endTime;
    /**
     * Any value other than 1, including the default 0, is drawn as a non-clashing grey slot.
     */
    private int beClash;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getBeClash() {
        return beClash;
    }

    public void setBeClash(int beClash) {
        this.beClash = beClash;
    }
}
