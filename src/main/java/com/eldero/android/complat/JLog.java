/*
 * Thin wrappers over android.util.Log that accept any object and print it with String.valueOf, so
 * null prints as "null".
 */
package com.eldero.android.complat;

import android.util.Log;

/** Logcat with the app's default tag. */
public final class JLog {

    private static final String TAG = "JLog";

    private JLog() {
    }

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * Same as i(tag, msg); vTag logs the same way at verbose level.
     */
    public static void iTag(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void vTag(String tag, Object msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
