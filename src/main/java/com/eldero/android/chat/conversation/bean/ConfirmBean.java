/*
 * Carries one confirmation event: which message in which group, who confirmed it by id and name,
 * and an int confirmType. It repeats the userId and userName of Chat.ConfirmInfo and adds the
 * message and group ids that locate the message.
 */
package com.eldero.android.chat.conversation.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A message confirmation pushed by the IM server.
 */
@Keep
public class ConfirmBean {

    private String msgId;
    private String groupId;
    private String userId;
    private String userName;
    /**
     * confirmType reads as 0 when the event does not include it.
     */
    private int confirmType;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getConfirmType() {
        return confirmType;
    }

    public void setConfirmType(int confirmType) {
        this.confirmType = confirmType;
    }
}
