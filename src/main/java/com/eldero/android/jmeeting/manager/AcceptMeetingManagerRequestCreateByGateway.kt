/*
 * Creates a meeting through the gateway that invites exactly one friend. The reply goes to
 * parsingCreate, which chooses between callSuccess and callFail. Audio starts open and video
 * closed whatever liveType is.
 */
package com.eldero.android.jmeeting.manager

import android.content.Context

import com.eldero.android.jmeeting.http.gateway.GatewayRequest

/**
 * 创建音视频 - gateway。
 * @param creatorName 创建者名称
 * @param liveType 音视频类型，1：视频
 * @param creatorId 创建者id
 * @param inviterId 受邀者id
 * @param context 安卓系统上下文
 * @param callSuccess 创建成功回调
 * @param callFail 创建失败回调
 */
private suspend fun AcceptMeetingManager.requestCreateByGateway(
    creatorName: String, liveType: Int, creatorId: String,
    inviterId: String, context: Context, callSuccess: () -> Unit, callFail: (() -> Unit)?
) {
    // The meeting name is built from creatorName and liveType: 1 gives a video title and any other
    // value gives a voice title. Groups and mechanisms are sent empty, so only inviterId is
    // invited.
    val request = GatewayRequest().appId("YOUR_GATEWAY_APP_ID")
        .interfaceId("createVideoConferencingwebkit")
        .parameter("liveName", "${creatorName}发起的${if (liveType == 1) "视频" else "语音"}会议")
        .parameter("liveCreatorId", creatorId)
        .parameter("liveCreatorName", creatorName)
        .parameter("liveType", liveType)
        .parameter("groupIds", arrayListOf<String>())
        .parameter("friendIds", listOf(inviterId))
        .parameter("mechanismId", arrayListOf<String>())
        .parameter("clientType", 1)
        .parameter("audioOpen", true)
        .parameter("videoOpen", false)
    request.execute<String> {
        onSuccess = { parsingCreate(context, it, creatorId, callSuccess, callFail) }
        // callFail is nullable, so when it is null a request error runs nothing.
        onError = { callFail?.invoke() }
    }
}
