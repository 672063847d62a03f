/*
 * Scrolling this view scrolls the linked view to the same horizontal offset. The link works in one
 * direction and keeps the linked view's vertical position.
 */
package com.eldero.android.schedule.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * A horizontal scroll view that moves a linked one along with it (the participant names over
 * their schedule columns).
 */
class SyncHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    private var linked: HorizontalScrollView? = null

    fun setScrollView(view: HorizontalScrollView) {
        linked = view
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // The inequality check skips needless scrolls. It also ends the exchange when two views
        // are linked to each other, instead of letting them call back and forth.
        linked?.let { if (it.scrollX != l) it.scrollTo(l, it.scrollY) }
    }
}
