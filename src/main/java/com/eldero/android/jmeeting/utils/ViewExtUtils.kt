/*
 * View helpers for the meeting screens: a per-view last-click time and the debounce that reads it,
 * visibility shortcuts, and dp and screen-size conversions.
 */
package com.eldero.android.jmeeting.utils

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.Checkable
import java.util.WeakHashMap

/**
 * Keys are held weakly, so a view's entry goes once the view is collected. A view with no entry
 * reads as 0, so its first click passes the debounce.
 */
private val clickTimes = WeakHashMap<View, Long>()

/**
 * The time of a view's last accepted click.
 */
var View.lastClickTime: Long
    /**
     * The JVM names keep the property's accessors from clashing with the getLastClickTime and
     * setLastClickTime functions below.
     */
    @JvmName("lastClickTimeOf")
    get() = clickTimes[this] ?: 0L
    @JvmName("putLastClickTime")
    set(value) {
        clickTimes[this] = value
    }

fun View.getLastClickTime(): Long = lastClickTime

fun View.setLastClickTime(time: Long) {
    lastClickTime = time
}

/**
 * Ignores clicks that come within interval ms of the last accepted one, except on checkable views.
 */
fun View.setSingleClick(interval: Long = 500L, onClick: View.OnClickListener) {
    setOnClickListener(DebouncedClickListener(this, onClick, interval))
}

fun View.handleSingleClick(debounceMillis: Long, clickAction: View.OnClickListener, it: View) {
    val now = System.currentTimeMillis()
    // For example, with debounceMillis 500, a last click at 10000 and now 10300 give 300, so the
    // click is dropped; a Checkable view runs every click.
    if (now - lastClickTime > debounceMillis || this is Checkable) {
        lastClickTime = now
        clickAction.onClick(it)
    }
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.changeVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** dp to pixels as a float, for radii and strokes. */
val Int.dp2px: Float
    /**
     * The JVM name keeps this getter apart from the top-level getDp2px(Int), which has the same
     * JVM parameters.
     */
    @JvmName("dp2pxFloat")
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)

/** dp to whole pixels. */
fun getDp2px(dp: Int): Int = dp.dp2px.toInt()

/**
 * toInt truncates: 3 dp at density 2.75 is 8.25 px and becomes 8.
 */
@JvmName("dp2pxInt")
fun Int.getDp2px(): Int = getDp2px(this)

/**
 * Read on each call from the application's resources.
 */
fun getScreenWidth(): Int = FUtils.app.resources.displayMetrics.widthPixels

fun getScreenHeight(): Int = FUtils.app.resources.displayMetrics.heightPixels
