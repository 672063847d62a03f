/*
 * Looks up the caller's ongoing meeting either by a direct HTTP post or through the gateway,
 * chosen by MeetingConfig.isGateway, and passes the raw string response to
 * AcceptMeetingManager.parsingProcess together with successCallback. Errors are only printed.
 */
package com.eldero.android.jmeeting.manager

import com.eldero.android.jmeeting.bean.LiveInfoBean
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.http.FHttp
import com.eldero.android.jmeeting.http.gateway.GatewayRequest

/**
 * desc   :查询进行中会议请求
 */
suspend fun requestInProcessMeetingBlock(myId: String,manager:AcceptMeetingManager,successCallback: ((LiveInfoBean) -> Unit)
) {
    if (!MeetingConfig.isGateway) {
        FHttp.post("jpaas-jmeeting-web-server/front/live/getInProcessMeeting?jmeeting=$myId").parameter("myId", myId)
            .execute<String>()
            .onSuccess {
                manager.parsingProcess(it, successCallback)
            }.onError {
                it.printStackTrace()
            }
        // Returning here keeps the gateway request from also being sent.
        return
    }
    val request = GatewayRequest()
        .appId("YOUR_APP_ID")
        .interfaceId("getInProcessMeetingkit")
        .parameter("myId", myId)
    request.execute<String> {
        onSuccess = {
            manager.parsingProcess(it, successCallback)
        }
        onError = {
            it.printStackTrace()
        }
    }
}
