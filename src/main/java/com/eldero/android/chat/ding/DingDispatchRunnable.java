/*
 * Holds a presenter, a conversation and a message-id string so that a Handler can later call
 * DingPresenter.readMsgDelayed with them. The constructor always sets kind to 0, which selects
 * that call.
 */
package com.eldero.android.chat.ding;

import com.eldero.android.chat.conversation.bean.Conversation;

// Runs the delayed read that DingPresenter posts.
public final class DingDispatchRunnable implements Runnable {
    public final Object target;
    public final Object extra;
    public final String text;
    public final int kind;

    public DingDispatchRunnable(DingPresenter p, Conversation c, String s) {
        kind = 0; target = p; extra = c; text = s;
    }

    @Override
    public final void run() {
        // Any kind other than 0 falls through the switch and does nothing.
        switch (kind) {
            case 0: DingPresenter.readMsgDelayed((DingPresenter) target, (Conversation) extra, text); break;
        }
    }
}
