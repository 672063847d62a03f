/*
 * Handles a long press on a row by calling a static handler chosen by type, passing only the
 * holder captured at construction.
 */
package com.eldero.android.chat.conversation.adapter;

import android.view.View;

import com.eldero.android.base.BaseHolder;

public final class HolderLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final BaseHolder holder;

    public HolderLongClickListener(BaseHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Type 0 needs a ConversationReceiveHolder and any other value a ConversationSendHolder; a
        // mismatched holder makes the cast throw ClassCastException.
        switch (type) {
            case 0:
                return ConversationReceiveHolder.onReceiveLongClick((ConversationReceiveHolder) holder, view);
            default:
                return ConversationSendHolder.onSendLongClick((ConversationSendHolder) holder, view);
        }
    }
}
