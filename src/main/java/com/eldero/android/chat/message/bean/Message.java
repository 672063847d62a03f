/*
 * Carries one conversation-list row as a mutable bean with a plain getter and setter per field and
 * no checks or derived values, so storage and screens see exactly what was last set. With only the
 * implicit default constructor, strings start null, numbers 0 and isTop false until filled.
 * Private-chat fields (name, remark, icon) and group fields (groupId, groupName, groupIcon) sit
 * side by side, and nothing here ties either set to chatType.
 */
package com.eldero.android.chat.message.bean;

import androidx.annotation.Keep;

/**
 * One row of the message tab's conversation list; stored in table "message" (MessageDao), keyed
 * by iid (the peer's user id for a private chat, the group id for a group chat).
 */
@Keep
public class Message {

    private String iid;
    private String id;
    private String msgId;
    private String name;
    private String remark;
    private String icon;
    private String groupId;
    private String groupName;
    private String groupIcon;
    /**
     * content is stored exactly as set; this class formats nothing, so any display form is built
     * from it by other code.
     */
    private String content;
    /**
     * draft is its own field, so setting a draft leaves content untouched.
     */
    private String draft;
    private String sendName;
    /**
     * withdrawName and isWithdraw are set independently; neither setter touches the other.
     */
    private String withdrawName;
    /**
     * isDisturb is held as text while the other flags below are ints, so it has to be compared as
     * a string, not as a number.
     */
    private String isDisturb;
    private int chatType;
    private int msgType;
    private int relation;
    /**
     * unReadNum stores whatever value is set, with no bound; counting up or clearing it happens
     * wherever setUnReadNum is called.
     */
    private int unReadNum;
    /**
     * These int flags all start at 0 and their setters store any value; this class gives no
     * meaning to particular numbers.
     */
    private int isRead;
    private int isWithdraw;
    private int ding;
    private int hasNotify;
    private int living;
    private int attention;
    private int topMessage;
    /**
     * time is a long, so values past the int range, such as millisecond timestamps, fit without
     * overflow.
     */
    private long time;
    /**
     * isTop and topMessage are two separate fields; setting one never changes the other, so code
     * that relies on both must set both.
     */
    private boolean isTop;

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupIcon() {
        return groupIcon;
    }

    public void setGroupIcon(String groupIcon) {
        this.groupIcon = groupIcon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getWithdrawName() {
        return withdrawName;
    }

    public void setWithdrawName(String withdrawName) {
        this.withdrawName = withdrawName;
    }

    public String getIsDisturb() {
        return isDisturb;
    }

    public void setIsDisturb(String isDisturb) {
        this.isDisturb = isDisturb;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getIsWithdraw() {
        return isWithdraw;
    }

    public void setIsWithdraw(int isWithdraw) {
        this.isWithdraw = isWithdraw;
    }

    public int getDing() {
        return ding;
    }

    public void setDing(int ding) {
        this.ding = ding;
    }

    public int getHasNotify() {
        return hasNotify;
    }

    public void setHasNotify(int hasNotify) {
        this.hasNotify = hasNotify;
    }

    public int getLiving() {
        return living;
    }

    public void setLiving(int living) {
        this.living = living;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public int getTopMessage() {
        return topMessage;
    }

    public void setTopMessage(int topMessage) {
        this.topMessage = topMessage;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }
}
