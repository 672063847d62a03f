/*
 * Static helpers that set the status bar's colour, its light or dark icon mode and a draw-under
 * layout through window flags and system UI visibility bits. setStatusBarColor and hideStatusBar
 * both end by calling setStatusBarMode, so the icon mode always matches the darkMode argument.
 * Each method ignores a null activity. getStatusBarHeight reads the system dimension without any
 * activity.
 */
package com.eldero.android.complat;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon mode. darkMode = dark icons, for light bars.
 */
public final class BarUtils {

    private BarUtils() {
    }

    public static void setStatusBarColor(Activity activity, int color, boolean darkMode) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent status flag would override the colour, so it is cleared first.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        setStatusBarMode(activity, darkMode);
    }

    public static void setStatusBarMode(Activity activity, boolean darkMode) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Read-modify-write keeps the other system UI flags, for example those set by
        // hideStatusBar, while only the light-status-bar bit changes.
        int flags = decor.getSystemUiVisibility();
        if (darkMode) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark icons for a light bar; on a dark bar the
            // bit is cleared so the icons turn light.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Content goes under a transparent status bar. */
    public static void hideStatusBar(Activity activity, boolean darkMode) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lays the content under the status bar, and LAYOUT_STABLE keeps the
        // reported insets steady when bars show or hide. Both are OR-ed onto the flags already
        // set.
        int flags = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decor.setSystemUiVisibility(flags);
        setStatusBarMode(activity, darkMode);
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // Looks up the framework's status_bar_height dimension by name and returns 0 when no such
        // resource exists.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
