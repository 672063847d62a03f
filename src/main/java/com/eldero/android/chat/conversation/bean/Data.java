/*
 * Wraps one history answer: the peer id as from and its messages as a list of Chat. The list stays
 * null if the answer has no chat part.
 */
package com.eldero.android.chat.conversation.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The "data" part of a chat-history answer: the peer and its messages.
 */
@Keep
public class Data {

    private String from;
    private List<Chat> chat;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public List<Chat> getChat() {
        return chat;
    }

    public void setChat(List<Chat> chat) {
        this.chat = chat;
    }
}
