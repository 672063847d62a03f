package com.eldero.android.platform.softinput

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * The observer holds no state, so one instance can serve every owner.
 */
object SoftInput {
    // Hides the soft input when the observed Activity or Fragment is paused.
    internal val hideSoftInputObserver = LifecycleEventObserver { source, event ->
        if (event == Lifecycle.Event.ON_PAUSE) {
            // Owners other than an Activity or Fragment are ignored.
            when (source) {
                is Activity -> source.hideSoftInput()
                is Fragment -> source.hideSoftInput()
            }
        }
    }

    var isSoftInputCompatMode = false
}
