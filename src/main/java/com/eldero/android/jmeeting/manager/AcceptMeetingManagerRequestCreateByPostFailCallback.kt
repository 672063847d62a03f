/*
 * Adapts an optional callFail into an error handler that ignores the Throwable.
 */
package com.eldero.android.jmeeting.manager

class AcceptMeetingManagerRequestCreateByPostFailCallback(
    private val callFail: (() -> Unit)?
):(Throwable)->Unit {
    override fun invoke(it: Throwable) {
        callFail?.invoke()
    }
}
