/*
 * Same forwarding as InProcessSuccessCallback: each invoked string goes, together with the stored
 * successCallback, to manager.parsingProcess, with no further state.
 */
package com.eldero.android.jmeeting.manager

import com.eldero.android.jmeeting.bean.LiveInfoBean

/**
 * 构造成功回调
 */
internal class InProcessSuccessFallback(
    private val manager: AcceptMeetingManager,
    private val successCallback: (LiveInfoBean) -> Unit
) : (String) -> Unit {

    override fun invoke(it: String) {
        manager.parsingProcess(it, successCallback)
    }
}
