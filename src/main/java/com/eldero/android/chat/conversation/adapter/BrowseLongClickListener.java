/*
 * Sends a long click to one of three static handlers and returns its result, which tells Android
 * whether the long click was consumed; the int fixed at construction picks the handler, and the
 * stored target is cast to that handler's class.
 */
package com.eldero.android.chat.conversation.adapter;

import android.view.View;

import com.eldero.android.photobrowse.PhotoBrowseActivity;
import com.eldero.android.photobrowse.VideoBrowseActivity;

/**
 * Forwards long clicks to the handler of the target selected by {@code type}.
 **/
public final class BrowseLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final Object target;

    public BrowseLongClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        int type = this.type;
        Object target = this.target;
        // 0 needs a ConversationReceiveHolder and 1 needs a PhotoBrowseActivity; any other value
        // takes the video branch, so its target must be a VideoBrowseActivity or the cast throws
        // ClassCastException.
        switch (type) {
            case 0:
                return ConversationReceiveHolder.onPictureLongClick((ConversationReceiveHolder) target, view);
            case 1:
                return PhotoBrowseActivity.onImageLongClick((PhotoBrowseActivity) target, view);
            default:
                return VideoBrowseActivity.onVideoLongClick((VideoBrowseActivity) target, view);
        }
    }
}
