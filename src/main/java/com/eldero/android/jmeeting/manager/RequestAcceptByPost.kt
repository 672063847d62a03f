/*
 * Sends the accept-meeting POST for one participant and routes the outcome to the manager or the
 * failure callback. The request carries the caller's ids, user type, display name and audio/video
 * flags, plus a fixed clientType of 1 and retry false.
 */
package com.eldero.android.jmeeting.manager

import android.content.Context

import com.eldero.android.jmeeting.http.FHttp

/**
 * Errors from the request call acceptFail directly; a response body goes to parsingAccept,
 * which receives both callbacks.
 */
internal suspend fun requestAcceptByPost(
    myId: String,
    liveId: String,
    userType: Int,
    publicName: String,
    audioOpen: Boolean,
    videoOpen: Boolean,
    manager: AcceptMeetingManager,
    context: Context,
    acceptSuccess: () -> Unit,
    acceptFail: () -> Unit
) {
    // myId appears both in the query string and as a form parameter.
    val request = FHttp.post("jpaas-jmeeting-web-server/front/live/acceptMeeting?jmeeting=$myId")
        .parameter("myId" , myId)
        .parameter("liveId" , liveId)
        .parameter("userType" , userType)
        .parameter("publicName" , publicName)
        .parameter("clientType" , 1)
        .parameter("audioOpen" , audioOpen)
        .parameter("videoOpen" , videoOpen)
        .parameter("retry" , false)

    // The one builder fills both the BaseRequest and PostRequest parameters.
    executeAsString(request, request).onSuccess { data ->
        manager.parsingAccept(context, data, myId, audioOpen, videoOpen, acceptSuccess, acceptFail)
    }.onError { acceptFail() }
}
