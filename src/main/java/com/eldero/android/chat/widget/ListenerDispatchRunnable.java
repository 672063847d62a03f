package com.eldero.android.chat.widget;

import android.view.animation.Animation;

// action 0 dispatches to ChooseForwardModeDialog's listener, any other value to TrackNoticeDialog's
public final class ListenerDispatchRunnable implements Runnable {
    /**
     * 0 selects ChooseForwardModeDialog$1; any other value selects TrackNoticeDialog$1.
     */
    public final int action;
    public final Animation.AnimationListener listener;

    public ListenerDispatchRunnable(Animation.AnimationListener listener, int action) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public final void run() {
        int action = this.action;
        Animation.AnimationListener listener = this.listener;
        // The listener must be of the type that matches action, otherwise the cast throws
        // ClassCastException.
        switch(action) {
            case 0:
                ChooseForwardModeDialog$1.dismissAfterAnimation((ChooseForwardModeDialog$1) listener);
                return;
            default:
                TrackNoticeDialog$1.dismissAfterAnimation((TrackNoticeDialog$1) listener);
                return;
        }
    }
}
