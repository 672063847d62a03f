/*
 * Before the view tree draws, passes the receive holder and a bracket-tag pattern to
 * ConversationReceiveHolder.applyEmojiOnPreDraw.
 */
package com.eldero.android.chat.conversation.adapter;

import android.view.ViewTreeObserver;

/**
 * Applies the bracketed emoji pattern to the receive holder before drawing.
 **/
public final class ReceiveHolderEmojiPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ConversationReceiveHolder holder;

    public ReceiveHolderEmojiPreDrawListener(ConversationReceiveHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onPreDraw() {
        // The regex matches one or more bracketed runs of CJK ideographs, ASCII letters or digits,
        // such as [ok] or [ok][a1]; a false return cancels that draw pass.
        return ConversationReceiveHolder.applyEmojiOnPreDraw(holder, "(\\[+[\\u4E00-\\u9FA5A-Za-z0-9]+\\]+)+");
    }
}
