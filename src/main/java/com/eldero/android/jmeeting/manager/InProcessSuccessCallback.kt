/*
 * Wraps a (LiveInfoBean) -> Unit callback as a (String) -> Unit, handing each received string plus
 * that callback to manager.parsingProcess.
 */
package com.eldero.android.jmeeting.manager

import com.eldero.android.jmeeting.bean.LiveInfoBean

internal class InProcessSuccessCallback(
    private val manager: AcceptMeetingManager,
    private val successCallback: (LiveInfoBean) -> Unit
) : (String) -> Unit {

    override fun invoke(it: String) {
        manager.parsingProcess(it, successCallback)
    }
}
