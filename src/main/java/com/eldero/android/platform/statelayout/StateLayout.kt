/*
 * Keeps at most one state view above the children. show first removes the current one, then
 * inflates the layout and adds it last so it covers the content; showContent only removes it.
 * Layout ids are read from StateLayoutConfig at each call, and showError attaches the retry
 * listeners and the error hook anew on every inflation.
 */
package com.eldero.android.platform.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

/**
 * Shows its content, or over it the loading or error layout of StateLayoutConfig. A retry id in
 * the error layout runs the onRefresh block.
 */
class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var stateView: View? = null
    private var refresh: (StateLayout.(Any?) -> Unit)? = null

    /** What a retry does; it gets the tag of the error shown. */
    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit): StateLayout {
        refresh = block
        return this
    }

    fun showContent() {
        stateView?.let { removeView(it) }
        stateView = null
    }

    fun showLoading() {
        show(StateLayoutConfig.loadingLayout)
    }

    fun showError(tag: Any? = null) {
        // Returns early when no error layout is configured, so neither the retry listeners nor
        // onError run.
        val view = show(StateLayoutConfig.errorLayout) ?: return
        StateLayoutConfig.retryIds.forEach { id ->
            view.findViewById<View>(id)?.setOnClickListener { refresh?.invoke(this, tag) }
        }
        StateLayoutConfig.onError?.invoke(view, tag)
    }

    private fun show(layout: Int): View? {
        showContent()
        if (layout == View.NO_ID) return null
        val view = LayoutInflater.from(context).inflate(layout, this, false)
        // Clickable so taps on the state view stop there and do not reach the content below it.
        view.isClickable = true
        addView(view)
        stateView = view
        return view
    }
}
