/*
 * Sends a deny request for liveId on behalf of myId, picking the transport from
 * MeetingConfig.isGateway. The direct path posts two parameters on the IO dispatcher and then
 * returns; the gateway path sends the same pair under a named interface. No result from either
 * path reaches the caller.
 */
package com.eldero.android.jmeeting.manager

import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.http.FHttp
import com.eldero.android.jmeeting.http.gateway.GatewayRequest
import com.eldero.android.jmeeting.http.request.PostRequest
import com.eldero.android.jmeeting.http.result.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun AcceptMeetingManager.requestDeny(
        liveId: String,
        myId: String
) {
    /*
     * 传统 HTTP POST 请求
     * URL: jpaas-jmeeting-web-server/front/live/denyMeeting?jmeeting={myId}
     * 接收参数: liveId, myId
     */
    if (!MeetingConfig.isGateway) {
        val url = "jpaas-jmeeting-web-server/front/live/denyMeeting?jmeeting=$myId"
        val request: PostRequest = FHttp.post(url)
            .parameter("liveId", liveId)
            .parameter("myId", myId)

        withContext(Dispatchers.IO) {
            try {
                // executePost is used unless the request holds a non-empty json string.
                val result = if (request.json?.isNotEmpty() == true) {
                    request.executePostBody(
                        request.json!!.toRequestBody("application/json".toMediaTypeOrNull())
                    )
                } else {
                    request.executePost()
                }
                // This HttpResult is never read, so success and failure look the same to the
                // caller.
                HttpResult.Success(result)
            } catch (e: Throwable) {
                HttpResult.Error(e)
            }
        }
        // Returning here keeps the direct path from also sending the gateway request.
        return
    }

    /*
     * 网关 HTTP 请求
     * interfaceId: denyMeetingwebkit
     * 接收参数: liveId, myId
     */
    val gateway = GatewayRequest()
        .appId("YOUR_GATEWAY_APP_ID")
        .interfaceId("denyMeetingwebkit")
        .parameter("liveId", liveId)
        .parameter("myId", myId)

    // Both handlers are empty, so the gateway response is ignored.
    gateway.execute<String> {
        onSuccess = {
        }
        onError = {
        }
    }
}
