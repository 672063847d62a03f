/*
 * A small indeterminate progress bar that fades in and out with view alpha animations.
 */
package com.eldero.android.jmeeting.widget.indicators

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

/**
 * The member tile's "connecting" spinner: an indeterminate progress bar that fades in and out.
 */
class AVLoadingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleSmall
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        isIndeterminate = true
    }

    fun smoothToShow() {
        // Cancelling drops a running fade-out, whose end action would otherwise set GONE after
        // this show.
        animate().cancel()
        // Starting from 0 makes the fade begin transparent even if a hide was part way through.
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).start()
    }

    fun smoothToHide() {
        animate().cancel()
        // The end action runs only if the fade finishes, so a smoothToShow that cancels it keeps
        // the view visible.
        animate().alpha(0f).withEndAction { visibility = View.GONE }.start()
    }
}
