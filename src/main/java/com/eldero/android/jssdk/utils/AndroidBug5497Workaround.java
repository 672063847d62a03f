/*
 * Watches every layout pass of a full-screen activity's content view and sets the view's height to
 * the window height left visible, keeping web inputs above the soft keyboard.
 */
package com.eldero.android.jssdk.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * In a full-screen window the soft keyboard doesn't resize the content (Android bug 5497), so a web
 * page's input stays hidden: the content is given the height left visible above the keyboard.
 */
public class AndroidBug5497Workaround {
    private final View content;
    private final FrameLayout.LayoutParams params;
    private int previousHeight;

    /**
     * Call after setContentView; the layout listener keeps the instance alive, so nothing needs to
     * hold it.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        params = content == null ? null : (FrameLayout.LayoutParams) content.getLayoutParams();
        if (content != null) {
            content.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
        }
    }

    private void resize() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        int visible = r.bottom - r.top;
        // Without this check, the requestLayout below would trigger another layout pass and
        // another resize, forever.
        if (visible == previousHeight) {
            return;
        }
        int full = content.getRootView().getHeight();
        // Example: root 2000 px and visible 1200 px give hidden 800, which is more than 500, so
        // the height becomes 1200; hidden 100 restores MATCH_PARENT.
        int hidden = full - visible;
        // More than a quarter hidden means the keyboard is up.
        params.height = hidden > full / 4 ? full - hidden : FrameLayout.LayoutParams.MATCH_PARENT;
        content.requestLayout();
        previousHeight = visible;
    }
}
