package com.eldero.android.utils

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import com.eldero.android.platform.architecture.ArchitectureConfig

/**
 * 功能：ScreenUtils相关方法
 */

/**
 * Return whether screen was locked when this file was loaded.
 *
 * @return `true`: yes<br></br>`false`: no
 */
val isScreenLock: Boolean = ArchitectureConfig.app.isScreenLock()

/**
 * Return the density of screen.
 */
val screenDensity: Float
    get() = Resources.getSystem().displayMetrics.density

/**
 * Return the screen density expressed as dpi.
 */
val screenDensityDpi: Int
    get() = Resources.getSystem().displayMetrics.densityDpi

/**
 * Return the height of screen, in pixels.
 */
val screenHeight: Int
    get() = ArchitectureConfig.app.screenHeight

val AppCompatActivity.screenRotation: Int
    get() {
        // Display rotation values 1, 2 and 3 are quarter turns, mapped here to degrees; any other
        // value counts as 0.
        return when (windowManager.defaultDisplay.rotation) {
            1 -> 90
            2 -> 180
            3 -> 270
            else -> 0
        }
    }

/**
 * Take screenshot.
 *
 * @return the screenshot
 */
val AppCompatActivity.screenShot: Bitmap?
    get() = screenShot(this, false)

/**
 * Return the width of screen, in pixels.
 */
val screenWidth: Int
    get() = ArchitectureConfig.app.screenWidth

/**
 * Return whether screen is landscape.
 *
 * @return `true`: yes<br></br>`false`: no
 */
val isLandscape: Boolean
    get() = ArchitectureConfig.app.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * Return whether screen is portrait.
 *
 * @return `true`: yes<br></br>`false`: no
 */
val isPortrait: Boolean
    get() = ArchitectureConfig.app.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

/**
 * Return whether device is tablet.
 *
 * @return `true`: yes<br></br>`false`: no
 */
val isTablet: Boolean
    get() = ArchitectureConfig.app.isTablet()


/**
 * Set the screen to landscape.
 */
fun AppCompatActivity.setLandscape() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
}

/**
 * Set the screen to portrait.
 */
fun AppCompatActivity.setPortrait() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}

/*********************************************dp、px转换区实现*****************************************************/

fun Int.toDp(): Float = this * screenDensity + 0.5f

fun Float.toDp(): Float = this * screenDensity + 0.5f

/**
 * Multiplies by density and adds 0.5 so truncation rounds to nearest: at density 1.5, 7 gives 10.5
 * + 0.5 = 11.
 */
fun Int.toDpInt(): Int = (this * screenDensity + 0.5f).toInt()

fun Float.toDpInt(): Int = (this * screenDensity + 0.5f).toInt()

fun Int.toPx(): Float = this / screenDensity + 0.5f

fun Float.toPx(): Float = this / screenDensity + 0.5f

/**
 * Divides by density with the same rounding: at density 1.5, 10 gives 6.67 + 0.5, truncated to 7.
 */
fun Int.toPxInt(): Int = (this / screenDensity + 0.5f).toInt()

fun Float.toPxInt(): Int = (this / screenDensity + 0.5f).toInt()

/*********************************************dp、px转换区实现-end*****************************************************/

/**
 * Return whether device is tablet.
 *
 * @return `true`: yes<br></br>`false`: no
 */
fun Context.isTablet(): Boolean =
        resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE

val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels

val Context.screenHeight: Int
    get() = resources.displayMetrics.heightPixels

fun Context.isScreenLock(): Boolean = run {
    val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    keyguardManager.inKeyguardRestrictedInputMode()
}

@SuppressLint("InternalInsetResource")
fun screenShot(activity: AppCompatActivity, isDeleteStatusBar: Boolean): Bitmap? {
    val decorView = activity.window.decorView
    // The drawing cache is enabled and allowed before drawingCache is read; if it still yields
    // null, no screenshot is returned.
    decorView.isDrawingCacheEnabled = true
    decorView.setWillNotCacheDrawing(false)
    val bmp = decorView.drawingCache ?: return null
    val dm = DisplayMetrics()
    // The crop size comes from the default display's metrics rather than from the cached bitmap.
    activity.windowManager.defaultDisplay.getMetrics(dm)
    val ret: Bitmap
    val resources = activity.resources;
    ret = if (isDeleteStatusBar) {
        // The status bar height is read from the framework dimen, and the crop starts below it.
        // For example, 2400 rows with a 96 px bar leaves 2304.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = resources.getDimensionPixelSize(resourceId)
        Bitmap.createBitmap(bmp, 0, statusBarHeight, dm.widthPixels, dm.heightPixels - statusBarHeight)
    } else {
        Bitmap.createBitmap(bmp, 0, 0, dm.widthPixels, dm.heightPixels)
    }
    // The cache is released only after the crop has been made from it.
    decorView.destroyDrawingCache()
    return ret
}
