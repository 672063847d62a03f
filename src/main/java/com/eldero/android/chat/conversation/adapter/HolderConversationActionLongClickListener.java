/*
 * Sends a long click to one of three static holder handlers with the stored Conversation, its
 * position and the view, and returns whether the long click was consumed. Types 0 and 1 call the
 * primary or secondary action handler of ConversationReceiveHolder; any other value calls the
 * action handler of ConversationSendHolder.
 */
package com.eldero.android.chat.conversation.adapter;

import android.view.View;

import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.conversation.bean.Conversation;

/**
 * Forwards long clicks on a conversation to the holder handler selected by {@code type}.
 **/
public final class HolderConversationActionLongClickListener implements View.OnLongClickListener {
    public final int type;
    /**
     * Declared as BaseHolder so one listener class serves both holder kinds. The holder must be a
     * ConversationReceiveHolder for types 0 and 1 and a ConversationSendHolder otherwise.
     */
    public final BaseHolder holder;
    public final Conversation conversation;
    public final int position;

    public HolderConversationActionLongClickListener(BaseHolder holder, Conversation conversation, int position, int type) {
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
                return ConversationReceiveHolder.onActionLongClick((ConversationReceiveHolder) holder, conversation, position, view);
            case 1:
                return ConversationReceiveHolder.onSecondaryActionLongClick((ConversationReceiveHolder) holder, conversation, position, view);
            default:
                return ConversationSendHolder.onActionLongClick((ConversationSendHolder) holder, conversation, position, view);
        }
    }
}
