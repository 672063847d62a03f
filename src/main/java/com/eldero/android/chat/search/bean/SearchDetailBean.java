/*
 * Holds one matching message as ten text fields with plain accessors and only the implicit default
 * constructor. Even msgType and createTime are strings, so any numeric use needs a parse first,
 * and an unset field is null.
 */
package com.eldero.android.chat.search.bean;

import androidx.annotation.Keep;

/**
 * One message found in a conversation search. id is the message's pkValue; createTime is epoch
 * milliseconds as text.
 */
@Keep
public class SearchDetailBean {

    private String id;
    private String fromId;
    private String fromName;
    private String toId;
    private String toName;
    private String icon;
    private String messageContent;
    /**
     * msgType is text here, so comparing it with an int message type means converting one side
     * first.
     */
    private String msgType;
    /**
     * createTime needs Long.parseLong before it can be compared or turned into a date; for
     * example, "1000" gives 1000 ms after the epoch, and null, empty or non-numeric text makes
     * that call throw NumberFormatException.
     */
    private String createTime;
    private String extra;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
