package com.eldero.android.chat.conversation.adapter;

import android.view.ViewTreeObserver;

/**
 * Applies the bracketed emoji pattern to the send holder before drawing.
 **/
public final class SendHolderEmojiPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ConversationSendHolder holder;

    public SendHolderEmojiPreDrawListener(ConversationSendHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onPreDraw() {
        // Matches runs of bracketed tokens made of CJK ideographs, letters or digits, such as
        // "[smile]" or "[[a1]][b]".
        return ConversationSendHolder.applyEmojiOnPreDraw(holder, "(\\[+[\\u4E00-\\u9FA5A-Za-z0-9]+\\]+)+");
    }
}
