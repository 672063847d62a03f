/*
 * Asks the server whether this Android client's id conflicts within a live session.
 * MeetingConfig.isGateway chooses between a direct HTTP post and a gateway request. Both paths
 * send liveId, myId and clientType 1, turn the string reply into a Boolean with toBoolean and pass
 * it to callback. When the request fails, callback is not invoked.
 */
package com.eldero.android.jmeeting.manager

import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.http.FHttp
import com.eldero.android.jmeeting.http.gateway.GatewayRequest

/**
 * 检查 clientId 冲突。
 * @param liveId 音视频唯一标识符
 * @param myId 用户标识符
 * @param callback 检查结果回调
 */
private suspend fun AcceptMeetingManager.requestClientIsConflict(
    liveId: String, myId: String, callback: (Boolean) -> Unit
) {
    //调用音视频模块中“检查clientID 冲突”接口
    if (!MeetingConfig.isGateway) {
        // myId is sent both as the jmeeting query value and as a form parameter.
        val request = FHttp.post("jpaas-jmeeting-web-server/front/live/clientIsConflict?jmeeting=$myId")
            .parameter("liveId", liveId)
            .parameter("myId", myId)
            .parameter("clientType", 1)
        //检查clientId冲突，1：安卓
        val result = request.execute<String>()
        result.onSuccess {
            // toBoolean gives true only for "true" ignoring case, so "TRUE" yields true while "1"
            // or "yes" yields false.
            callback(it.toBoolean())
        }.onError {
            //请求失败
        }
    } else {
        //调用音视频模块中“检查clientID 冲突”接口
        val request = GatewayRequest().appId("YOUR_GATEWAY_APP_ID")
            .interfaceId("clientIsConflictwebkit")
            .parameter("liveId", liveId)
            .parameter("myId", myId)
            .parameter("clientType", 1)
        //检查clientId冲突，1：安卓
        request.execute<String> {
            onSuccess = {
                if (it.toBoolean()) {
                    //clientId冲突
                    callback(true)
                } else {
                    //clientId不冲突
                    callback(false)
                }
            }
            onError = {
                //请求失败
            }
        }
    }
}
