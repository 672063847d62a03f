/*
 * Handles a long press on a conversation row by calling a static handler chosen by type. It passes
 * along the holder, conversation and position captured when the listener was built.
 */
package com.eldero.android.chat.conversation.adapter;

import android.view.View;

import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.conversation.bean.Conversation;

public final class ConversationLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final BaseHolder holder;
    public final Conversation conversation;
    public final int position;

    public ConversationLongClickListener(BaseHolder holder, Conversation conversation, int position, int type) {
        this.type = type;
        this.holder = holder;
        this.conversation = conversation;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Type 0 goes to the receive-side handler and any other value to the send side. The holder
        // must be of the matching class, or the cast throws ClassCastException.
        switch (type) {
            case 0:
                return ConversationReceiveHolder.onReceiveItemLongClick((ConversationReceiveHolder) holder, conversation, position, view);
            default:
                return ConversationSendHolder.onSendItemLongClick((ConversationSendHolder) holder, conversation, position, view);
        }
    }
}
