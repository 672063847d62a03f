/*
 * Registers a back-invoked callback at priority 1000000, the platform's overlay priority.
 */
package androidx.activity;

import android.window.OnBackInvokedDispatcher;

public final class o_2 {
    public static void c(OnBackInvokedDispatcher dispatcher, callbacks.BackInvokedHandler callback) {
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
