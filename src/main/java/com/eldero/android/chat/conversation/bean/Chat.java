/*
 * Carries one message exactly as received, with plain accessors and no logic. The nested
 * ConfirmInfo names each member who confirmed it. Lists are held and returned by reference. The
 * int and long fields default to 0 when absent, so a zero msgType or time cannot be told apart
 * from a missing one.
 */
package com.eldero.android.chat.conversation.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * One message of a chat history as the IM server sends it; ConversationModel.parserChatList turns
 * it into a Conversation.
 */
@Keep
public class Chat {

    /**
     * msgId identifies the message. Conversation keeps it under the same name, next to a separate
     * id field of its own.
     */
    private String msgId;
    /**
     * Conversation has no fields named userid, username or icon; it has from, to and toicon.
     */
    private String userid;
    private String username;
    private String speaker;
    private String icon;
    private String content;
    private String title;
    private String link;
    private String appLink;
    private String msg;
    private String withdrawName;
    private String fileState;
    /**
     * These counters and codes are ints, so a value missing from the data reads as 0 rather than
     * null.
     */
    private int expireDayNum;
    private int chatType;
    private int msgType;
    private int ding;
    private int isWithdraw;
    private int unReadNum;
    /**
     * time and createTime are separate longs; Conversation keeps only createTime.
     */
    private long time;
    private long createTime;
    /**
     * extras and extra are two different types, Extras and Extra. Conversation keeps both under
     * the same names and parcels them as JSON strings.
     */
    private Extras extras;
    private Extra extra;
    /**
     * Both lists stay null, not empty, when the data has none. Conversation reuses ConfirmInfo
     * directly for its own confirmInfoList.
     */
    private List<String> readIds;
    private List<ConfirmInfo> confirmInfoList;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getWithdrawName() {
        return withdrawName;
    }

    public void setWithdrawName(String withdrawName) {
        this.withdrawName = withdrawName;
    }

    public String getFileState() {
        return fileState;
    }

    public void setFileState(String fileState) {
        this.fileState = fileState;
    }

    public int getExpireDayNum() {
        return expireDayNum;
    }

    public void setExpireDayNum(int expireDayNum) {
        this.expireDayNum = expireDayNum;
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

    public int getDing() {
        return ding;
    }

    public void setDing(int ding) {
        this.ding = ding;
    }

    public int getIsWithdraw() {
        return isWithdraw;
    }

    public void setIsWithdraw(int isWithdraw) {
        this.isWithdraw = isWithdraw;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Extras getExtras() {
        return extras;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public List<String> getReadIds() {
        return readIds;
    }

    public void setReadIds(List<String> readIds) {
        this.readIds = readIds;
    }

    public List<ConfirmInfo> getConfirmInfoList() {
        return confirmInfoList;
    }

    public void setConfirmInfoList(List<ConfirmInfo> confirmInfoList) {
        this.confirmInfoList = confirmInfoList;
    }

    /**
     * A member who confirmed (acknowledged) a message.
     */
    @Keep
    public static class ConfirmInfo {

        /**
         * Only a user id and a name are kept. Conversation stores a list of these same objects and
         * parcels them as one JSON array.
         */
        private String userId;
        private String userName;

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
    }
}
