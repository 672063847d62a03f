/*
 * Runnable that passes a stored animation listener to one of two static dismiss helpers, chosen by
 * an integer action.
 */
package com.eldero.android.chat.widget;

import android.view.animation.Animation;

// action 0 dispatches to ChooseForwardModeDialog's listener, any other value to TrackNoticeDialog's
public final class ListenerDispatchRunnable implements Runnable {
    /**
     * 0 selects ChooseForwardModeDismissListener; any other value selects TrackNoticeDismissListener.
     */
    public final int action;
    public final Animation.AnimationListener listener;

    public ListenerDispatchRunnable(Animation.AnimationListener listener, int action) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The listener is cast to the type that action selects. A listener of the other type
        // throws ClassCastException when run.
        switch(action) {
            case 0:
                ChooseForwardModeDismissListener.dismissAfterAnimation((ChooseForwardModeDismissListener) listener);
                return;
            default:
                TrackNoticeDismissListener.dismissAfterAnimation((TrackNoticeDismissListener) listener);
                return;
        }
    }
}
