package com.eldero.android.chat.ding;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.loader.Thumbnailer;

import fragments.IntentTextFragment;

// Runs one of three delayed tasks, selected by the constructor used.
public final class DingDispatchRunnable implements Runnable {
    /**
     * What target, extra and text hold depends on kind; each constructor fixes both the kind and
     * the field types.
     */
    public final Object target;
    public final Object extra;
    public final String text;
    public final int kind;

    public DingDispatchRunnable(DingPresenter p, Conversation c, String s) {
        kind = 0; target = p; extra = c; text = s;
    }

    public DingDispatchRunnable(String s, String r, Handler m) {
        kind = 1; text = s; target = r; extra = m;
    }

    public DingDispatchRunnable(IntentTextFragment f, String s, Intent i) {
        kind = 2; target = f; text = s; extra = i;
    }

    @Override
    public final void run() {
        // 0 is the delayed read from DingPresenter, 1 extracts a frame, and 2 updates a fragment's
        // text and action.
        switch (kind) {
            case 0: DingPresenter.readMsgDelayed((DingPresenter) target, (Conversation) extra, text); break;
            case 1: Thumbnailer.extractFrameWithHeaders(text, (String) target, (Handler) extra); break;
            default: {
                IntentTextFragment f = (IntentTextFragment) target; Intent i = (Intent) extra;
                // Text is set only while the fragment is added, but the action view and intent are
                // updated either way. A null intent hides the action.
                if (f.isAdded()) { TextView textView = f.textView; if (textView != null) { textView.setText(text); } }
                f.actionView.setVisibility(i == null ? View.GONE : View.VISIBLE); f.actionIntent = i; break;
            }
        }
    }
}
