/*
 * Two helpers that act on the activity's window: one sets the status bar colour, the other
 * switches the light-status-bar flag for icon contrast.
 */
package com.eldero.android.utils

import android.app.Activity
import android.view.View
import androidx.annotation.ColorInt

/** Paints the status bar of [activity] in [color]. */
fun statusBarColor(activity: Activity, @ColorInt color: Int) {
    activity.window.statusBarColor = color
}

/** With [darkIcons] the status bar shows dark icons, for light bar colours; otherwise light ones. */
@Suppress("DEPRECATION")
fun darkMode(activity: Activity, darkIcons: Boolean) {
    val decor = activity.window.decorView
    decor.systemUiVisibility = if (darkIcons) {
        // Only that flag bit is set or cleared; the other system UI flags keep their values.
        decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
