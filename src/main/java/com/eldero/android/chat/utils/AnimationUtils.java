/*
 * Runs a one-shot alpha animation on a view and reports its end through a small callback;
 * ObjectAnimator needs a Looper thread, so flicker is called from the main thread.
 */
package com.eldero.android.chat.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The flicker that marks the message a search or a quote jumped to.
 */
public class AnimationUtils {

    public interface FilckerListener {
        void onAnimationEnd();
    }

    /**
     * Blinks view three times, then tells listener.
     */
    public static void flicker(View view, FilckerListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f, 1f);
        animator.setDuration(500);
        // Two repeats after the first run give three blinks, 3 × 500 ms = 1.5 s before the
        // listener runs.
        animator.setRepeatCount(2);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A null listener is allowed; the view still blinks.
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }
}
