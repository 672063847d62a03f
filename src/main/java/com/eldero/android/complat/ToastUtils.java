/*
 * Shows toasts through a single static Toast: each show cancels the previous toast before it makes
 * the next one. The work runs on the main thread, directly when the caller is already there and
 * otherwise posted to a main-looper Handler.
 */
package com.eldero.android.complat;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * One toast at a time: a new message replaces the one showing.
 */
public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Set only inside show's runnable, which always runs on the main thread; it holds the last
     * toast shown, or null after cancel.
     */
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        // A null text is shown as the word "null" instead of being passed on to Toast.
        show(text == null ? "null" : text, Toast.LENGTH_SHORT);
    }

    public static void showShort(@StringRes int resId) {
        show(UtilsInit.getApp().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text == null ? "null" : text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        Runnable r = () -> {
            cancel();
            sToast = Toast.makeText(UtilsInit.getApp(), text, duration);
            sToast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            HANDLER.post(r);
        }
    }

    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
