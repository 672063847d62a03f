/*
 * Sends a long click to ConversationReceiveHolder's file handler when type is 0, and to
 * VideoBrowseActivity's cover handler for any other value. It casts the stored target to that
 * class and returns the handler's consumed flag.
 */
package com.eldero.android.chat.conversation.adapter;

import android.view.View;

import com.eldero.android.photobrowse.VideoBrowseActivity;

/**
 * Forwards long clicks to the handler of the target selected by {@code type}.
 **/
public final class VideoBrowseLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final Object target;

    public VideoBrowseLongClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        int type = this.type;
        Object target = this.target;
        // Every nonzero type takes the video branch.
        switch (type) {
            case 0:
                return ConversationReceiveHolder.onFileLongClick((ConversationReceiveHolder) target, view);
            default:
                return VideoBrowseActivity.onCoverLongClick((VideoBrowseActivity) target, view);
        }
    }
}
