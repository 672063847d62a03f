/*
 * Filters repeated clicks with one timestamp shared by the whole app, measured on the clock since
 * boot, which wall-clock changes do not move.
 */
package com.eldero.android.complat;

import android.os.SystemClock;

/** True when a click comes within the interval (default 500 ms) of the last accepted one. */
public final class DoubleClickUtils {

    private static long lastClickTime;

    private DoubleClickUtils() {
    }

    public static boolean isDoubleClick() {
        return isDoubleClick(500);
    }

    public static synchronized boolean isDoubleClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        // Only accepted clicks move lastClickTime. With 500 ms, clicks at 0, 300 and 600 ms are
        // accepted, rejected and accepted.
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
