/*
 * Holds the payload of a group-operation message: the group id, a string type, the operating user,
 * the affected users and an optional snapshot of the group's info. Every part is a plain field, so
 * any part missing from the payload stays null and must be checked before use.
 */
package com.eldero.android.chat.conversation.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The content of an IM group-operation message (join, quit, rename ...).
 */
@Keep
public class ChatMsgData {

    private String groupId;
    /**
     * type is a free string; nothing here limits which operations it may name.
     */
    private String type;
    /**
     * operation holds one ChatMsgUser and user holds a list of them, both of the same type.
     */
    private ChatMsgUser operation;
    private List<ChatMsgUser> user;
    private GroupInfoBean groupInfo;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ChatMsgUser getOperation() {
        return operation;
    }

    public void setOperation(ChatMsgUser operation) {
        this.operation = operation;
    }

    public List<ChatMsgUser> getUser() {
        return user;
    }

    public void setUser(List<ChatMsgUser> user) {
        this.user = user;
    }

    public GroupInfoBean getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupInfoBean groupInfo) {
        this.groupInfo = groupInfo;
    }

    @Keep
    public static class GroupInfoBean {

        private String iid;
        private String groupName;
        private String groupNick;
        /**
         * updateTime is a long and reads as 0 when the payload omits it.
         */
        private long updateTime;

        public String getIid() {
            return iid;
        }

        public void setIid(String iid) {
            this.iid = iid;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupNick() {
            return groupNick;
        }

        public void setGroupNick(String groupNick) {
            this.groupNick = groupNick;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
