/*
 * Sends a click on a received conversation row to one of two ConversationAdapter handlers, passing
 * the view first, then the adapter, holder and Conversation.
 */
package com.eldero.android.chat.conversation.adapter;

import android.view.View;

import com.eldero.android.chat.conversation.bean.Conversation;

/**
 * Forwards clicks on a received conversation item to the adapter; the constructor used picks the handler.
 **/
public final class ConversationItemClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors: 1 by the holder-then-conversation one, 0 by the
     * conversation-then-holder one.
     */
    public final int type;
    public final ConversationAdapter adapter;
    public final ConversationReceiveHolder holder;
    public final Conversation conversation;

    /**
     * Putting the holder before the conversation sets type 1, so clicks go to onReceiveCheckClick.
     */
    public ConversationItemClickListener(ConversationAdapter adapter, ConversationReceiveHolder holder, Conversation conversation) {
        this.type = 1;
        this.adapter = adapter;
        this.holder = holder;
        this.conversation = conversation;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        ConversationAdapter adapter = this.adapter;
        ConversationReceiveHolder holder = this.holder;
        Conversation conversation = this.conversation;
        switch (type) {
            case 0:
                ConversationAdapter.onReceiveSelectClick(view, adapter, holder, conversation);
                break;
            default:
                ConversationAdapter.onReceiveCheckClick(view, adapter, holder, conversation);
                break;
        }
    }

    /**
     * Takes the same three values as the other constructor with conversation and holder swapped;
     * this order sets type 0, so clicks go to onReceiveSelectClick.
     */
    public ConversationItemClickListener(ConversationAdapter adapter, Conversation conversation, ConversationReceiveHolder holder) {
        this.type = 0;
        this.adapter = adapter;
        this.conversation = conversation;
        this.holder = holder;
    }
}
