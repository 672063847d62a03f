/*
 * Holds the extra fields a chat message carries beside its main content, as plain values read and
 * written through getters and setters with no logic between them. The fields cover sender and
 * reply text, from and to names, forwarded message ids, ding state and joined users, live
 * broadcast and schedule references, and the users who sent and read the message. The nested User
 * type gives those two users an id and a name. @Keep tells the shrinker to keep the class and its
 * members under their declared names.
 */
package com.eldero.android.chat.conversation.bean;

import androidx.annotation.Keep;

import com.eldero.android.chat.live.LiveBean;

import java.util.List;

/**
 * The extras object carried by a chat message: sender and reply names, forward ids, ding
 * members, live and meeting info, schedule id.
 */
@Keep
public class Extras {

    private String sendName;
    private String replyName;
    private String replyContent;
    private String fromName;
    private String toName;
    private String showContent;
    private String content;
    private String title;
    private String scheduleId;
    private String liveId;
    private String liveName;
    private String time;
    /**
     * Integer chat kind; it is 0 until set, and nothing in this class checks its value.
     */
    private int chatType;
    // -1: no ding (a message that names none, as the app sends it)
    private int ding = -1;
    /**
     * Integer flag rather than a boolean; the stored number is kept as given.
     */
    private int isRedirect;
    /**
     * Elements are typed Object, so ids of mixed kinds can sit in one list; callers must check
     * each element's type before casting.
     */
    private List<Object> forwardIds;
    /**
     * Null until set; the list reference is stored as given, so changes a caller makes to that
     * list show through the getter.
     */
    private List<String> joinUserIds;
    private List<String> userNames;
    /**
     * Live broadcast details as a LiveBean; null when the message is not about a live broadcast or
     * the field was never set.
     */
    private LiveBean liveInfo;
    /**
     * Both users stay null until set, so readers must check for null before asking for an id or
     * name.
     */
    private User readUser;
    private User sendUser;

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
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

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getDing() {
        return ding;
    }

    /**
     * Any int is accepted; writing -1 puts the message back into the no-ding state that a new
     * instance starts in.
     */
    public void setDing(int ding) {
        this.ding = ding;
    }

    public int getIsRedirect() {
        return isRedirect;
    }

    public void setIsRedirect(int isRedirect) {
        this.isRedirect = isRedirect;
    }

    public List<Object> getForwardIds() {
        return forwardIds;
    }

    public void setForwardIds(List<Object> forwardIds) {
        this.forwardIds = forwardIds;
    }

    public List<String> getJoinUserIds() {
        return joinUserIds;
    }

    public void setJoinUserIds(List<String> joinUserIds) {
        this.joinUserIds = joinUserIds;
    }

    public List<String> getUserNames() {
        return userNames;
    }

    public void setUserNames(List<String> userNames) {
        this.userNames = userNames;
    }

    public LiveBean getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(LiveBean liveInfo) {
        this.liveInfo = liveInfo;
    }

    public User getReadUser() {
        return readUser;
    }

    public void setReadUser(User readUser) {
        this.readUser = readUser;
    }

    public User getSendUser() {
        return sendUser;
    }

    public void setSendUser(User sendUser) {
        this.sendUser = sendUser;
    }

    /**
     * A user named by a message's extras (who sent, who read).
     */
    @Keep
    public static class User {

        /**
         * Both values are null until set; the id and the name are stored independently, so either
         * one can be present without the other.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
