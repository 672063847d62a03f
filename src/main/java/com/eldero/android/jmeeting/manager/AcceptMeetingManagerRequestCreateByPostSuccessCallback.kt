/*
 * Adapts a handler that takes the response string into a call to the manager's parsingCreate,
 * forwarding the stored context, creatorId and both callbacks.
 */
package com.eldero.android.jmeeting.manager

import android.content.Context

class AcceptMeetingManagerRequestCreateByPostSuccessCallback(
    private val manager: AcceptMeetingManager,
    private val context: Context,
    private val creatorId: String,
    private val callSuccess: () -> Unit,
    private val callFail: () -> Unit
):(String)->Unit {

    override fun invoke(it: String) {
        manager.parsingCreate(context, it, creatorId, callSuccess, callFail)
    }
}
