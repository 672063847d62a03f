/*
 * Carries one search result as a mutable bean built through its empty constructor and setters;
 * every field is stored as given, so an unset one stays null, 0 or false. One type serves
 * contacts, groups and conversations, and fields that do not apply to a given kind of hit are left
 * unset.
 */
package com.eldero.android.chat.search.bean;

import androidx.annotation.Keep;

/**
 * One search hit: a contact, a group or a conversation with matching messages (chatType 1 group, 2 user).
 */
@Keep
public class Search {

    private String id;
    private String name;
    private String relaName;
    private String icon;
    /**
     * The setter takes any int; values other than the two named in the class note are stored
     * unchanged.
     */
    private int chatType;
    private String msgId;
    private String extra;
    private int specialAttention;
    private int chatNum;
    /**
     * time is a long, so millisecond-sized values fit without overflow.
     */
    private long time;
    private String subText;
    /**
     * highLightWord is kept apart from name and subText, so the text to mark can differ from the
     * text that is shown.
     */
    private String highLightWord;
    private String jobNumber;
    private String userPosition;
    /**
     * checked and selected are independent flags: each setter changes only its own, so a hit can
     * be both, either or neither.
     */
    private boolean checked;
    private boolean selected;

    /**
     * The empty constructor is written out, so the class keeps a no-argument constructor even if
     * other constructors are added.
     */
    public Search() {
    }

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

    public String getRelaName() {
        return relaName;
    }

    public void setRelaName(String relaName) {
        this.relaName = relaName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getSpecialAttention() {
        return specialAttention;
    }

    public void setSpecialAttention(int specialAttention) {
        this.specialAttention = specialAttention;
    }

    public int getChatNum() {
        return chatNum;
    }

    public void setChatNum(int chatNum) {
        this.chatNum = chatNum;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public String getHighLightWord() {
        return highLightWord;
    }

    public void setHighLightWord(String highLightWord) {
        this.highLightWord = highLightWord;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public String getUserPosition() {
        return userPosition;
    }

    public void setUserPosition(String userPosition) {
        this.userPosition = userPosition;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
