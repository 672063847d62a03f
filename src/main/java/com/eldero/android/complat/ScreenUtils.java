/*
 * Reads the screen width and height in pixels from the system Resources' display metrics, so no
 * Context and no UtilsInit call are needed.
 */
package com.eldero.android.complat;

import android.content.res.Resources;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
