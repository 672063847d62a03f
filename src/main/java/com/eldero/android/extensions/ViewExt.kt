/*
 * Kotlin extensions that set or test a View's visibility, and one that installs a click listener
 * which drops repeated clicks.
 */
package com.eldero.android.extensions

import android.os.SystemClock
import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

/**
 * Click listener that ignores a click within [interval] ms of the last one it let through.
 */
fun View.onAvoidDuplicateClick(interval: Long = 500L, action: (View) -> Unit) {
    // Each call keeps its own last time. With interval 500, clicks at 1000, 1300 and 1600 ms run,
    // are ignored, and run, because ignored clicks do not move last.
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= interval) {
            last = now
            action(it)
        }
    }
}
