/*
 * Sends a click to a static handler with the stored Conversation, its position and the view. Type
 * 0 casts the target to ConversationReceiveHolder and calls its item-click handler; any other
 * value casts it to ConversationPopup and calls its menu-item handler.
 */
package com.eldero.android.chat.conversation.adapter;

import android.view.View;

import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.widget.ConversationPopup;

/**
 * Forwards clicks on a conversation to the receive holder or the popup, selected by {@code type}.
 **/
public final class ConversationPopupClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Conversation conversation;
    /**
     * Copied at construction and final, so the handler gets that value even if the row's place in
     * the list changes later.
     */
    public final int position;

    public ConversationPopupClickListener(Object target, Conversation conversation, int position, int type) {
        this.type = type;
        this.target = target;
        this.conversation = conversation;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        int position = this.position;
        Conversation conversation = this.conversation;
        Object target = this.target;
        switch (type) {
            case 0:
                ConversationReceiveHolder.onConversationItemClick((ConversationReceiveHolder) target, conversation, position, view);
                break;
            default:
                ConversationPopup.onMenuItemClick((ConversationPopup) target, conversation, position, view);
                break;
        }
    }
}
