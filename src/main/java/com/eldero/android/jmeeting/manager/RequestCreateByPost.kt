/*
 * Builds a conference-creation request, sends it on the IO dispatcher and wraps the outcome in an
 * HttpResult, whose chained onSuccess and onError handlers take over. The body is one JSON string
 * from the caller's ids, name and liveType; of its three id arrays only friendIds is non-empty.
 */
package com.eldero.android.jmeeting.manager

import android.content.Context
import com.eldero.android.jmeeting.http.FHttp
import com.eldero.android.jmeeting.http.request.PostRequest
import com.eldero.android.jmeeting.http.result.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Creates a conference owned by creatorId with inviterId as the only invitee. Success is handed to
 * AcceptMeetingManagerRequestCreateByPostSuccessCallback with context and creatorId, and any failure calls callFail.
 */
internal suspend fun AcceptMeetingManager.requestCreateByPost(
    creatorId: String,
    creatorName: String,
    liveType: Int,
    inviterId: String,
    context: Context,
    callSuccess: () -> Unit,
    callFail: () -> Unit
) {
    // creatorId is sent twice: in the jmeeting query parameter and as liveCreatorId in the body.
    val url = "jpaas-jmeeting-web-server/front/live/createVideoConferencing?jmeeting=$creatorId"
    val request: PostRequest = FHttp.post(url)

    // liveType 1 picks the video-meeting name suffix and any other value the voice one, yet
    // audioOpen is always true and videoOpen always false.
    val jsonParams = JSONObject()
        .put("liveName", "$creatorName${if (liveType == 1) "发起的视频会议" else "发起的语音会议"}")
        .put("liveCreatorId", creatorId)
        .put("liveCreatorName", creatorName)
        .put("liveType", liveType)
        .put("userType", 0)
        .put("liveMode", 0)
        .put("groupIds", org.json.JSONArray(ArrayList<String>()))
        .put("friendIds", org.json.JSONArray(listOf(inviterId)))
        .put("mechanismId", org.json.JSONArray(ArrayList<String>()))
        .put("clientType", 1)
        .put("audioOpen", true)
        .put("videoOpen", false)
        .toString()

    val jsonRequest: PostRequest = request.json(jsonParams)

    // 在 IO 调度器上执行请求，并把结果或异常包装为 HttpResult
    withContext(Dispatchers.IO) {
        try {
            // executePostBody with a JSON media type is used only when the request holds a
            // non-empty json string; otherwise executePost sends it.
            val result = if (jsonRequest.json?.isNotEmpty() == true) {
                jsonRequest.executePostBody(
                    jsonRequest.json!!.toRequestBody("application/json".toMediaTypeOrNull())
                )
            } else {
                jsonRequest.executePost()
            }
            HttpResult.Success(result)
        } catch (e: Throwable) {
            // Any Throwable from either call is wrapped instead of rethrown, so it reaches the
            // onError handler chained after withContext.
            HttpResult.Error(e)
        }
    }.onSuccess(AcceptMeetingManagerRequestCreateByPostSuccessCallback(this, context, creatorId, callSuccess, callFail))
        .onError(AcceptMeetingManagerRequestCreateByPostFailCallback(callFail))
}
