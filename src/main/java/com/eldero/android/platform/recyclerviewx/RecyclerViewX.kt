/*
 * Keeps one process-wide value, readable anywhere but changed only through setClickThrottle, which
 * Java reaches as a static method.
 */
package com.eldero.android.platform.recyclerviewx

/** Settings shared by every BindingAdapter. */
object RecyclerViewX {
    /** Clicks on the same item view within this many ms of the last one are ignored. */
    var clickThrottle: Long = 500L
        private set

    @JvmStatic
    fun setClickThrottle(millis: Long) {
        clickThrottle = millis
    }
}
