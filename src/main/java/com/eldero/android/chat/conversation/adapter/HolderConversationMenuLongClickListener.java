/*
 * Sends a long click to the menu long-click handler of ConversationReceiveHolder for type 0, or of
 * ConversationSendHolder for any other value, with the stored Conversation, position and view. The
 * handler's return value decides whether Android treats the long click as consumed.
 */
package com.eldero.android.chat.conversation.adapter;

import android.view.View;

import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.conversation.bean.Conversation;

/**
 * Forwards long clicks on a conversation to the receive or send holder, selected by {@code type}.
 **/
public final class HolderConversationMenuLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final BaseHolder holder;
    public final Conversation conversation;
    public final int position;

    public HolderConversationMenuLongClickListener(BaseHolder holder, Conversation conversation, int position, int type) {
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
        // No case rejects an unknown type: 2, 5 and -1 all take the send-holder branch and need a
        // ConversationSendHolder.
        switch (type) {
            case 0:
                return ConversationReceiveHolder.onMenuLongClick((ConversationReceiveHolder) holder, conversation, position, view);
            default:
                return ConversationSendHolder.onMenuLongClick((ConversationSendHolder) holder, conversation, position, view);
        }
    }
}
