/*
 * Sets the status bar of an activity's window: either a colour or full-screen hiding, and in both
 * cases whether its icons are drawn dark.
 */
package com.eldero.android.jmeeting.utils

import android.app.Activity
import android.view.View
import android.view.WindowManager

/**
 * Status bar colour and visibility of the meeting screens.
 */
object BarUtils {
    /**
     * Colours the status bar; isLightMode draws its icons dark, for light colours.
     */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int, isLightMode: Boolean) {
        val window = activity.window
        // statusBarColor only takes effect while the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        setLightMode(activity, isLightMode)
    }

    /**
     * Hides the status bar; isLightMode as in setStatusBarColor.
     */
    @JvmStatic
    fun hideStatusBar(activity: Activity, isLightMode: Boolean) {
        // FLAG_FULLSCREEN is only added here, never cleared.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setLightMode(activity, isLightMode)
    }

    private fun setLightMode(activity: Activity, isLightMode: Boolean) {
        val decor = activity.window.decorView
        val flags = decor.systemUiVisibility
        // Only the light-status-bar bit is set or cleared; the other visibility flags already on
        // the decor view are kept.
        decor.systemUiVisibility = if (isLightMode) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
