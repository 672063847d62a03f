/*
 * These top-level toast helpers resolve string resources through the shared context and pick a
 * short or long duration. All of them go through showToast, which cancels the previous toast. It
 * then builds and shows a new toast from the configured factory on the main thread, storing it in
 * TipToolsConfig.
 */
package com.eldero.android.platform.tiptools.toast

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.annotation.StringRes
import com.eldero.android.platform.tiptools.TipToolsConfig
import com.eldero.android.platform.tiptools.internal.ThreadUtils

@JvmOverloads
fun toast(message: CharSequence?, tag: Any? = null) {
    showToast(message, Toast.LENGTH_SHORT, tag)
}

@JvmOverloads
fun toast(@StringRes message: Int, tag: Any? = null) {
    showToast(TipToolsConfig.context.getString(message), Toast.LENGTH_SHORT, tag)
}

@JvmOverloads
fun longToast(message: CharSequence?, tag: Any? = null) {
    showToast(message, Toast.LENGTH_LONG, tag)
}

@JvmOverloads
fun longToast(@StringRes message: Int, tag: Any? = null) {
    longToast(TipToolsConfig.context.getString(message), tag)
}

@SuppressLint("ShowToast")
private fun showToast(message: CharSequence?, duration: Int, tag: Any?) {
    // A null message shows nothing and leaves any current toast in place.
    if (message == null) return
    TipToolsConfig.toast?.cancel()
    ThreadUtils.runMain {
        TipToolsConfig.toast = TipToolsConfig.toastFactory.onCreate(TipToolsConfig.context, message, duration, tag)
        TipToolsConfig.toast?.show()
    }
}
