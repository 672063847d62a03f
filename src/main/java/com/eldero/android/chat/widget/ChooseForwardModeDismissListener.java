/*
 * Bridges the dialog's exit animation to its removal. The start callback blocks further dismiss
 * calls. The end callback lifts that block and posts the final step on the content view.
 * dismissAfterAnimation then calls dismissNow, which skips the animated dismiss path.
 */
package com.eldero.android.chat.widget;

import android.view.animation.Animation;

/**
 * The exit animation's listener of ChooseForwardModeDialog: when the slide-down ends, the real
 * dismiss is posted (ListenerDispatchRunnable action 0) to run after the animation callback.
 */
public final class ChooseForwardModeDismissListener implements Animation.AnimationListener {

    private final ChooseForwardModeDialog dialog;

    ChooseForwardModeDismissListener(ChooseForwardModeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // While this flag is set, ChooseForwardModeDialog.dismiss returns at once, so extra taps
        // start no second exit.
        dialog.setAnimating(true);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag is cleared before the post, so a later dismiss on this dialog could start a new
        // exit animation.
        dialog.setAnimating(false);
        dialog.getContentView().post(new ListenerDispatchRunnable(this, 0));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /** A failure to remove the window is printed, not thrown. */
    public static void dismissAfterAnimation(ChooseForwardModeDismissListener listener) {
        try {
            listener.dialog.dismissNow();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
