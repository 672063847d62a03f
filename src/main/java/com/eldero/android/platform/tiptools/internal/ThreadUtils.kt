/*
 * Runs a block on the main thread, either immediately when already there or by posting it to a
 * main-looper Handler.
 */
package com.eldero.android.platform.tiptools.internal

import android.os.Handler
import android.os.Looper

internal object ThreadUtils {

    fun runMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block.invoke()
        } else {
            Handler(Looper.getMainLooper()).post {
                block()
            }
        }
    }

}
