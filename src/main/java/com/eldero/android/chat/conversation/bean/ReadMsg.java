/*
 * Carries one read receipt as plain fields: who read, in which group and chat kind, and the first
 * and last message ids of the read run. It has no logic, only getters and setters.
 */
package com.eldero.android.chat.conversation.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A read receipt pushed by the IM server: messages startId..endId of a chat were read.
 */
@Keep
public class ReadMsg {

    private String from;
    /**
     * Names the group the receipt belongs to; it is null when the field was never set.
     */
    private String groupId;
    /**
     * Both ends of the range are strings; this class neither compares them nor checks that start
     * comes before end.
     */
    private String startId;
    private String endId;
    /**
     * Chat kind as an int; it is 0 when never set.
     */
    private int chatType;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getStartId() {
        return startId;
    }

    public void setStartId(String startId) {
        this.startId = startId;
    }

    public String getEndId() {
        return endId;
    }

    public void setEndId(String endId) {
        this.endId = endId;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }
}
