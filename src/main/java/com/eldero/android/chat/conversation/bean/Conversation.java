/*
 * Holds one displayable message, combining server fields with local view state such as send
 * status, selection, checkbox and flicker flags. Parcelable is written by hand: writeToParcel and
 * the Parcel constructor must handle every field in the same order with matching types, because a
 * Parcel stores no field names. extras, extra and confirmInfoList travel as fastjson JSON strings
 * rather than as Parcelables. A null object travels as a null string, so it comes back as null.
 */
package com.eldero.android.chat.conversation.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * One message of a chat as the conversation screen shows it; stored in table "conversation"
 * (ConversationDao) and handed between screens as a Parcelable.
 */
@Keep
public class Conversation implements Parcelable {

    private String id;
    private String msgId;
    private String from;
    private String to;
    private String groupId;
    private String name;
    private String remark;
    private String speaker;
    private String toicon;
    private String content;
    private String title;
    private String link;
    private String appLink;
    private String msg;
    private String withdrawName;
    private String fileState;
    private int expireDayNum;
    private int chatType;
    private int msgType;
    private int ding;
    private int isWithdraw;
    private int unReadNum;
    /**
     * attention has no counterpart in Chat.
     */
    private int attention;
    private long createTime;
    private Extras extras;
    private Extra extra;
    private List<String> readIds;
    private List<Chat.ConfirmInfo> confirmInfoList;
    /**
     * These six flags have no counterpart in Chat; each is parcelled as a single byte.
     */
    private boolean audioRead;
    private boolean sent;
    private boolean success;
    private boolean selected;
    private boolean showCheckBox;
    private boolean showFlicker;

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

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getToicon() {
        return toicon;
    }

    public void setToicon(String toicon) {
        this.toicon = toicon;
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

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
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

    public List<Chat.ConfirmInfo> getConfirmInfoList() {
        return confirmInfoList;
    }

    public void setConfirmInfoList(List<Chat.ConfirmInfo> confirmInfoList) {
        this.confirmInfoList = confirmInfoList;
    }

    public boolean isAudioRead() {
        return audioRead;
    }

    /**
     * Returns the same field as isAudioRead, so the two accessors always agree.
     */
    public boolean getAudioRead() {
        return audioRead;
    }

    public void setAudioRead(boolean audioRead) {
        this.audioRead = audioRead;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public boolean isShowFlicker() {
        return showFlicker;
    }

    public void setShowFlicker(boolean showFlicker) {
        this.showFlicker = showFlicker;
    }


    /**
     * Leaves every field null, 0 or false until the setters fill it.
     */
    public Conversation() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: 16 strings, 7 ints, one long, the extras
     * and extra JSON strings, the readIds list, the confirmInfoList JSON string, then 6 flag
     * bytes. Adding or moving a field on one side only shifts every later read and corrupts the
     * result.
     */
    protected Conversation(Parcel in) {
        id = in.readString();
        msgId = in.readString();
        from = in.readString();
        to = in.readString();
        groupId = in.readString();
        name = in.readString();
        remark = in.readString();
        speaker = in.readString();
        toicon = in.readString();
        content = in.readString();
        title = in.readString();
        link = in.readString();
        appLink = in.readString();
        msg = in.readString();
        withdrawName = in.readString();
        fileState = in.readString();
        expireDayNum = in.readInt();
        chatType = in.readInt();
        msgType = in.readInt();
        ding = in.readInt();
        isWithdraw = in.readInt();
        unReadNum = in.readInt();
        attention = in.readInt();
        createTime = in.readLong();
        // A null string means no object was written, so extras stays null. A non-null string is
        // parsed back into a new Extras with fastjson.
        String extrasJson = in.readString();
        extras = extrasJson == null ? null : JSON.parseObject(extrasJson, Extras.class);
        String extraJson = in.readString();
        extra = extraJson == null ? null : JSON.parseObject(extraJson, Extra.class);
        // createStringArrayList returns null when writeStringList was given null, so a missing
        // readIds stays null rather than becoming empty.
        readIds = in.createStringArrayList();
        String confirmInfoListJson = in.readString();
        // parseArray rebuilds the confirmations as a new list of new Chat.ConfirmInfo objects.
        confirmInfoList = confirmInfoListJson == null ? null : JSON.parseArray(confirmInfoListJson, Chat.ConfirmInfo.class);
        // Any nonzero byte reads as true; the writer only writes 1 or 0.
        audioRead = in.readByte() != 0;
        sent = in.readByte() != 0;
        success = in.readByte() != 0;
        selected = in.readByte() != 0;
        showCheckBox = in.readByte() != 0;
        showFlicker = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(msgId);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(groupId);
        dest.writeString(name);
        dest.writeString(remark);
        dest.writeString(speaker);
        dest.writeString(toicon);
        dest.writeString(content);
        dest.writeString(title);
        dest.writeString(link);
        dest.writeString(appLink);
        dest.writeString(msg);
        dest.writeString(withdrawName);
        dest.writeString(fileState);
        dest.writeInt(expireDayNum);
        dest.writeInt(chatType);
        dest.writeInt(msgType);
        dest.writeInt(ding);
        dest.writeInt(isWithdraw);
        dest.writeInt(unReadNum);
        dest.writeInt(attention);
        dest.writeLong(createTime);
        // Nested objects become JSON through fastjson, so only what fastjson writes from Extras
        // and Extra survives the round trip.
        dest.writeString(extras == null ? null : JSON.toJSONString(extras));
        dest.writeString(extra == null ? null : JSON.toJSONString(extra));
        // For a null list, writeStringList writes a length of -1, which the reader turns back into
        // null.
        dest.writeStringList(readIds);
        dest.writeString(confirmInfoList == null ? null : JSON.toJSONString(confirmInfoList));
        // Each flag is one byte, 1 for true and 0 for false, in the same order the constructor
        // reads them.
        dest.writeByte(audioRead ? (byte) 1 : (byte) 0);
        dest.writeByte(sent ? (byte) 1 : (byte) 0);
        dest.writeByte(success ? (byte) 1 : (byte) 0);
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
        dest.writeByte(showCheckBox ? (byte) 1 : (byte) 0);
        dest.writeByte(showFlicker ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings, numbers and bytes are written and no file descriptors
        // are involved.
        return 0;
    }

    /**
     * Android finds this public static CREATOR by name when it rebuilds Conversation objects and
     * arrays of them from a Parcel.
     */
    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            return new Conversation(in);
        }

        @Override
        public Conversation[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the caller to fill.
            return new Conversation[size];
        }
    };
}
