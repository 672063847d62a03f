/*
 * Holds three string identifiers of one IM user: id, user name and real name, each with a plain
 * getter and setter. ChatMsgData uses it both for the operator and for the affected users.
 */
package com.eldero.android.chat.conversation.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The user an IM group-operation message is about.
 */
@Keep
public class ChatMsgUser {

    private String imUserId;
    private String imUserName;
    private String imRealName;

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public String getImUserName() {
        return imUserName;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }

    public String getImRealName() {
        return imRealName;
    }

    public void setImRealName(String imRealName) {
        this.imRealName = imRealName;
    }
}
