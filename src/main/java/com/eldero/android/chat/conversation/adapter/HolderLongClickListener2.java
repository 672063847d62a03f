/*
 * Sends a long click on a holder to a handler that takes only the holder and the view. Types 0 and
 * 1 call the content and bubble handlers of ConversationSendHolder; any other value calls the
 * content handler of ConversationReceiveHolder.
 */
package com.eldero.android.chat.conversation.adapter;

import android.view.View;

import com.eldero.android.base.BaseHolder;

/**
 * Forwards long clicks to the holder handler selected by {@code type}.
 **/
public final class HolderLongClickListener2 implements View.OnLongClickListener {
    public final int type;
    public final BaseHolder holder;

    public HolderLongClickListener2(BaseHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        int type = this.type;
        BaseHolder holder = this.holder;
        // Types 0 and 1 need a ConversationSendHolder; any other type needs a
        // ConversationReceiveHolder.
        switch (type) {
            case 0:
                return ConversationSendHolder.onContentLongClick((ConversationSendHolder) holder, view);
            case 1:
                return ConversationSendHolder.onBubbleLongClick((ConversationSendHolder) holder, view);
            default:
                return ConversationReceiveHolder.onContentLongClick((ConversationReceiveHolder) holder, view);
        }
    }
}
