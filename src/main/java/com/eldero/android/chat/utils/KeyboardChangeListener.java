/*
 * Turns the window's layout passes into keyboard-height events. The constructor registers this
 * object as a global layout listener on the decor view. Each layout pass measures how much of the
 * window bottom is hidden and reports the value to the KeyBoardListener only when it changes.
 * destroy must be called to unregister; until then the decor view's observer holds this object and
 * its listener.
 */
package com.eldero.android.chat.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

/**
 * Watches an activity's window for the soft keyboard and reports its height (0 when it closes).
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyBoardListener {
        void onKeyboardChange(int keyboardHeight);
    }

    private final View contentView;
    private KeyBoardListener keyBoardListener;
    /**
     * Starting at -1, which no clamped height can equal, makes the first layout pass always
     * report, even a height of 0.
     */
    private int lastHeight = -1;

    public KeyboardChangeListener(Activity activity) {
        contentView = activity.getWindow().getDecorView();
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        // The hidden strip is the root height minus the bottom of the visible frame. For example,
        // a 2340 px root with the visible frame ending at 1500 gives 840 px.
        int height = contentView.getRootView().getHeight() - visible.bottom;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsets insets = contentView.getRootWindowInsets();
            if (insets != null) {
                // The navigation bar also sits below the visible frame, so its stable inset is
                // taken off. In the example, a 126 px inset leaves 714 px of keyboard, and with
                // the keyboard closed the result comes out near 0.
                height -= insets.getStableInsetBottom();
            }
        }
        if (height < 0) {
            height = 0;
        }
        // Layout passes without a height change report nothing, so the listener sees each change
        // once.
        if (height != lastHeight) {
            lastHeight = height;
            if (keyBoardListener != null) {
                keyBoardListener.onKeyboardChange(height);
            }
        }
    }

    /**
     * Clearing the listener stops reports even if a layout pass is already queued.
     */
    public void destroy() {
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        keyBoardListener = null;
    }
}
