/*
 * Global values that every StateLayout reads when it shows a state, so a change applies to the
 * next showLoading or showError but not to a view already shown. Each setter replaces the old
 * value, and a layout left at NO_ID makes that state show nothing.
 */
package com.eldero.android.platform.statelayout

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * App-wide defaults of every StateLayout: its loading and error layouts, the ids inside them that
 * retry, and how the error layout shows the error it is given.
 */
object StateLayoutConfig {
    @LayoutRes
    var loadingLayout: Int = View.NO_ID
        private set

    @LayoutRes
    var errorLayout: Int = View.NO_ID
        private set

    var retryIds: IntArray = intArrayOf()
        private set

    internal var onError: (View.(Any?) -> Unit)? = null

    fun setLoadingLayout(@LayoutRes layout: Int) {
        loadingLayout = layout
    }

    fun setErrorLayout(@LayoutRes layout: Int) {
        errorLayout = layout
    }

    /**
     * vararg arrives as an IntArray, which is stored as given; a call with no ids clears them.
     */
    fun setRetryIds(@IdRes vararg ids: Int) {
        retryIds = ids
    }

    /** Called on the error layout each time it is shown, with the error passed to showError. */
    fun onError(block: View.(Any?) -> Unit) {
        onError = block
    }
}
