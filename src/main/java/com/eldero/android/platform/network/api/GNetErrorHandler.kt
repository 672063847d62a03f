/*
 * Receives failures that a scope did not catch; GScope calls onError. Implementations override
 * either method, and the companion keeps both defaults, which log under the GNet tag.
 */
package com.eldero.android.platform.network.api

import android.view.View
import com.eldero.android.platform.logdog.LogDog

/** What happens to a failed request: logged by default. */
interface GNetErrorHandler {
    fun onError(e: Throwable) {
        LogDog.e(e, "GNet")
    }

    /** A failure of a request that belongs to a state view. */
    fun onStateError(e: Throwable, view: View) {
        LogDog.e(e, "GNet")
    }

    companion object DEFAULT : GNetErrorHandler
}
