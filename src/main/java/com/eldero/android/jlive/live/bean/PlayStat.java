/*
 * Holds viewing statistics for a stream. Counts are longs and durations are Strings. With only the
 * implicit constructor, counts start at 0 and durations at null until the setters fill them.
 * Getters return exactly what was last set.
 */
package com.eldero.android.jlive.live.bean;

import androidx.annotation.Keep;

@Keep
public class PlayStat {

    private long collectCount;
    /**
     * Durations are Strings, so this class does no arithmetic on them; their format is whatever
     * the setter received.
     */
    private String liveDuration;
    private String livePerWatchDuration;
    /**
     * The four person counts are independent fields; nothing keeps personCount equal to the sum of
     * mobilePersonCount and pcPersonCount.
     */
    private long livePersonCount;
    private long mobilePersonCount;
    private long pcPersonCount;
    private String perWatchDuration;
    private long personCount;
    private String replayPerWatchDuration;

    public long getCollectCount() {
        return collectCount;
    }

    public String getLiveDuration() {
        return liveDuration;
    }

    public String getLivePerWatchDuration() {
        return livePerWatchDuration;
    }

    public long getLivePersonCount() {
        return livePersonCount;
    }

    public long getMobilePersonCount() {
        return mobilePersonCount;
    }

    public long getPcPersonCount() {
        return pcPersonCount;
    }

    public String getPerWatchDuration() {
        return perWatchDuration;
    }

    public long getPersonCount() {
        return personCount;
    }

    public String getReplayPerWatchDuration() {
        return replayPerWatchDuration;
    }

    /**
     * Setters accept any value, including negative counts and null durations.
     */
    public void setCollectCount(long collectCount) {
        this.collectCount = collectCount;
    }

    public void setLiveDuration(String liveDuration) {
        this.liveDuration = liveDuration;
    }

    public void setLivePerWatchDuration(String livePerWatchDuration) {
        this.livePerWatchDuration = livePerWatchDuration;
    }

    public void setLivePersonCount(long livePersonCount) {
        this.livePersonCount = livePersonCount;
    }

    public void setMobilePersonCount(long mobilePersonCount) {
        this.mobilePersonCount = mobilePersonCount;
    }

    public void setPcPersonCount(long pcPersonCount) {
        this.pcPersonCount = pcPersonCount;
    }

    public void setPerWatchDuration(String perWatchDuration) {
        this.perWatchDuration = perWatchDuration;
    }

    public void setPersonCount(long personCount) {
        this.personCount = personCount;
    }

    public void setReplayPerWatchDuration(String replayPerWatchDuration) {
        this.replayPerWatchDuration = replayPerWatchDuration;
    }
}
