/*
 * Sends a long click to the conversation long-click handler of ConversationReceiveHolder when type
 * is 0, and of ConversationSendHolder for any other value. It passes the stored Conversation,
 * position and view and returns the handler's consumed flag to Android.
 */
package com.eldero.android.chat.conversation.adapter;

import android.view.View;

import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.conversation.bean.Conversation;

/**
 * Forwards long clicks on a conversation to the receive or send holder, selected by {@code type}.
 **/
public final class HolderConversationLongClickListener implements View.OnLongClickListener {
    public final int type;
    /**
     * Must be the holder class its type expects, since onLongClick casts it without checking.
     */
    public final BaseHolder holder;
    public final Conversation conversation;
    /**
     * Fixed at construction and passed to the handler unchanged.
     */
    public final int position;

    public HolderConversationLongClickListener(BaseHolder holder, Conversation conversation, int position, int type) {
        this.type = type;
        this.holder = holder;
        this.conversation = conversation;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        int type = this.type;
        int position = this.position;
        Conversation conversation = this.conversation;
        BaseHolder holder = this.holder;
        switch (type) {
            case 0:
                return ConversationReceiveHolder.onConversationLongClick((ConversationReceiveHolder) holder, conversation, position, view);
            default:
                return ConversationSendHolder.onConversationLongClick((ConversationSendHolder) holder, conversation, position, view);
        }
    }
}
