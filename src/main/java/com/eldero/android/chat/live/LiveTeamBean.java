/*
 * Holds a team id and team name with getters and setters, and nothing else.
 */
package com.eldero.android.chat.live;

import androidx.annotation.Keep;

/**
 * An organisation a live broadcast belongs to.
 */
@Keep
public class LiveTeamBean {

    private String teamId;
    private String teamName;

    /**
     * The no-argument constructor leaves both fields null until the setters run.
     */
    public LiveTeamBean() {
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

}
