/*
 * Bridges TrackNoticeDialog's exit animation to its removal. The start callback sets the dialog's
 * animating flag so dismiss is ignored. The end callback clears it and posts the final step on the
 * content view. dismissAfterAnimation then calls dismissNow, bypassing the animated dismiss.
 */
package com.eldero.android.chat.widget;

import android.view.animation.Animation;

/**
 * The exit animation's listener of TrackNoticeDialog: when the slide-up ends, the real
 * dismiss is posted (ListenerDispatchRunnable any action but 0) to run after the animation callback.
 */
public final class TrackNoticeDismissListener implements Animation.AnimationListener {

    private final TrackNoticeDialog dialog;

    TrackNoticeDismissListener(TrackNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Blocks TrackNoticeDialog.dismiss from starting a second exit while this one runs.
        dialog.setAnimating(true);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Cleared before the post, so the flag never stays set once the animation has ended.
        dialog.setAnimating(false);
        dialog.getContentView().post(new ListenerDispatchRunnable(this, 1));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /** A failure to remove the window is printed, not thrown. */
    public static void dismissAfterAnimation(TrackNoticeDismissListener listener) {
        try {
            listener.dialog.dismissNow();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
