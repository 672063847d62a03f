package com.eldero.android.jmeeting.manager

import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import com.eldero.android.jmeeting.bean.LiveInfoBean
import com.eldero.android.jmeeting.bean.MeetingBean
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.http.gateway.GatewayRequest
import com.eldero.android.jmeeting.service.MeetingService
import com.eldero.android.jmeeting.utils.FUtils
import com.google.gson.Gson
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import rxhttp.awaitResult
import rxhttp.wrapper.param.RxHttp

class AcceptMeetingManager : CoroutineScope {

    /**
     * Main.immediate makes the success and failure callbacks and the Toasts run on the main
     * thread, with no extra dispatch when the caller is already on it.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main.immediate

    /**
     * Hands every meeting field to MeetingService as intent extras, which are the only data the
     * service receives from this class.
     */
    private fun intentMeetingRoom(
        context: Context,
        myId: String,
        liveId: String,
        liveName: String,
        liveType: Int,
        liveMode: Int,
        liveCreatorId: String,
        liveCreatorName: String,
        audioOpen: Boolean,
        videoOpen: Boolean,
        startTime: Long
    ) {
        val intent = Intent(context, MeetingService::class.java).putExtra("myId", myId)
            .putExtra("liveId", liveId)
            .putExtra("liveName", liveName)
            .putExtra("liveType", liveType)
            .putExtra("liveMode", liveMode)
            .putExtra("liveCreatorId", liveCreatorId)
            .putExtra("liveCreatorName", liveCreatorName)
            .putExtra("audioOpen", audioOpen)
            .putExtra("videoOpen", videoOpen)
            .putExtra("startTime", startTime)
        // From Android 8.0 (API 26) a background app may not call startService, so
        // startForegroundService is used there; the platform then requires the service to call
        // startForeground within a few seconds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }

    }


    private fun requestAcceptByGateway(
        context: Context,
        myId: String,
        liveId: String,
        userType: Int = 0,
        publicName: String = "",
        audioOpen: Boolean,
        videoOpen: Boolean,
        acceptSuccess: (() -> Unit)?,
        acceptFail: (() -> Unit)?
    ) = launch {
        GatewayRequest()
            .appId("YOUR_GATEWAY_APP_ID")
            .interfaceId("acceptMeetingkitweb")
            .parameter("myId", myId)
            .parameter("liveId", liveId)
            .parameter("userType", userType)
            .parameter("publicName", publicName)
            .parameter("clientType", 1)
            .parameter("audioOpen", audioOpen)
            .parameter("videoOpen", videoOpen)
            .parameter("retry", false)
            .execute<String> {
                onSuccess = {
                    parsingAccept(
                        context,
                        it,
                        myId,
                        audioOpen,
                        videoOpen,
                        acceptSuccess,
                        acceptFail
                    )
                }
                // Transport errors skip parsing entirely and go straight to acceptFail.
                onError = { acceptFail?.invoke() }
            }
    }

    private fun requestAcceptByPost(
        context: Context,
        myId: String,
        liveId: String,
        userType: Int = 0,
        publicName: String = "",
        audioOpen: Boolean,
        videoOpen: Boolean,
        acceptSuccess: (() -> Unit)?,
        acceptFail: (() -> Unit)?
    ) = launch {
        RxHttp.postForm(MeetingConfig.getHost() + "middle/acceptliveNoticeweb")
            .add("myId", myId)
            .add("liveId", liveId)
            .add("userType", userType)
            .add("publicName", publicName)
            .add("clientType", 1)
            .add("audioOpen", audioOpen)
            .add("videoOpen", videoOpen)
            .setAssemblyEnabled(true)
            .asResponse<String>()
            .awaitResult {
                parsingAccept(context, it, myId, audioOpen, videoOpen, acceptSuccess, acceptFail)
            }
            .onFailure { acceptFail?.invoke() }
    }

    /**
     * Parses the conflict check response and reports `isConflict`, unless the meeting is already closed.
     */
    internal fun parsingConflict(data: String, callback: (Boolean) -> Unit) {
        try {
            val jsonObject = JSONObject(data)
            val optJSONObject = jsonObject.getJSONObject("data")
            // When the meeting is already closed, only a Toast is shown and the callback is never
            // invoked. getJSONObject throws if "data" is missing, which also skips the callback.
            if (optJSONObject.optBoolean("isClosed", false)) {
                Toast.makeText(FUtils.app, "会议已结束", Toast.LENGTH_SHORT).show()
            } else {
                // A missing isConflict is reported as false, meaning no conflict.
                callback.invoke(optJSONObject.optBoolean("isConflict", false))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Parses the accept response, configures the meeting connection and starts [MeetingService].
     */
    internal fun parsingAccept(
        context: Context,
        data: String,
        myId: String,
        audioOpen: Boolean,
        videoOpen: Boolean,
        acceptSuccess: (() -> Unit)?,
        acceptFail: (() -> Unit)?
    ) {
        try {
            val jsonObject = JSONObject(data)
            // A missing "success" counts as failure. The server "message", or an empty string, is
            // shown to the user.
            if (jsonObject.optBoolean("success", false)) {
                val optJSONObject = jsonObject.optJSONObject("data")
                if (optJSONObject != null) {
                    val meetingBean = Gson().fromJson(optJSONObject.toString(), LiveInfoBean::class.java) as LiveInfoBean
                    // liveUrl and token fall back to empty strings when absent, so
                    // initMeetingConfig always receives non-null values.
                    val networkAddress = optJSONObject.optString("liveUrl", "")
                    val webAddress = optJSONObject.optString("token", "")
                    MeetingConfig.initMeetingConfig(networkAddress, webAddress)
                    // The meeting's createTime is passed to the service as startTime.
                    intentMeetingRoom(
                        context,
                        myId,
                        meetingBean.iid,
                        meetingBean.liveName,
                        meetingBean.liveType,
                        meetingBean.liveMode,
                        meetingBean.liveCreatorId,
                        meetingBean.liveCreatorName,
                        audioOpen,
                        videoOpen,
                        meetingBean.createTime
                    )
                    acceptSuccess?.invoke()
                }
            } else {
                acceptFail?.invoke()
                Toast.makeText(FUtils.app, jsonObject.optString("message", ""), Toast.LENGTH_SHORT).show()
            }
        } catch (e: JSONException) {
            // Malformed JSON is reported to the caller as a failed accept, the same as a rejected
            // one.
            e.printStackTrace()
            acceptFail?.invoke()
        }
    }

    private fun requestCreateByGateway(
        context: Context,
        creatorId: String,
        creatorName: String,
        inviterId: String,
        userType: Int,
        callSuccess: (() -> Unit)?,
        callFail: (() -> Unit)?
    ) = launch {
        GatewayRequest()
            .appId("YOUR_GATEWAY_APP_ID")
            .interfaceId("inviteMeetingkitweb")
            .parameter("liveName", creatorName)
            .parameter("liveMode", 1)
            .parameter("resourceId", "")
            .parameter("resourceName", "")
            .parameter("creatorId", creatorId)
            .parameter("creatorName", creatorName)
            .parameter("inviteVos", inviterId)
            .parameter("userType", userType)
            .execute<String> {
                onSuccess = { parsingCreate(context, it, creatorId, callSuccess, callFail) }
                onError = { callFail?.invoke() }
            }
    }

    internal fun parsingCreate(
        context: Context,
        result: String,
        creatorId: String,
        callSuccess: (() -> Unit)?,
        callFail: (() -> Unit)?
    ) {
        try {
            val jsonObject = JSONObject(result)
            // "data" is read as a string and mapped to MeetingBean. Failure and malformed JSON
            // both end in callFail.
            if (jsonObject.optBoolean("success", false)) {
                val dataString = jsonObject.optString("data", "")
                val meetingBean = Gson().fromJson(dataString, MeetingBean::class.java) as MeetingBean?
                if (meetingBean != null) {
                    // A newly created meeting is joined right away with creatorId as myId, audio
                    // on and video off. callSuccess runs only after that accept succeeds, and any
                    // accept failure is reported through callFail.
                    requestAccept(context, creatorId, meetingBean.liveInfo.iid, audioOpen = true, videoOpen = false, acceptSuccess = {
                        callSuccess?.invoke()
                    }, acceptFail = {
                        callFail?.invoke()
                    })
                }
            } else {
                Toast.makeText(FUtils.app, jsonObject.optString("message", ""), Toast.LENGTH_SHORT).show()
                callFail?.invoke()
            }
        } catch (e: JSONException) {
            // Malformed JSON is reported through callFail, the same as a rejected request.
            e.printStackTrace()
            callFail?.invoke()
        }
    }

    private fun requestCreateByPost(
        context: Context,
        creatorId: String,
        creatorName: String,
        inviterId: String,
        userType: Int,
        callSuccess: (() -> Unit)?,
        callFail: (() -> Unit)?
    ) = launch {
        RxHttp.postForm(MeetingConfig.getHost() + "middle/inviteliveNoticeweb")
            .add("liveName", creatorName)
            .add("liveMode", 1)
            .add("resourceId", "")
            .add("resourceName", "")
            .add("creatorId", creatorId)
            .add("creatorName", creatorName)
            .add("inviteVos", inviterId)
            .add("userType", userType)
            .setAssemblyEnabled(true)
            .asResponse<String>()
            .awaitResult {
                parsingCreate(context, it, creatorId, callSuccess, callFail)
            }
            .onFailure { callFail?.invoke() }
    }

    /**
     * Routes to the gateway or the direct POST endpoint depending on MeetingConfig. Both send the
     * same fields, with clientType fixed to 1.
     */
    fun requestAccept(
        context: Context,
        myId: String,
        liveId: String,
        userType: Int = 0,
        publicName: String = "",
        audioOpen: Boolean,
        videoOpen: Boolean,
        acceptSuccess: (() -> Unit)?,
        acceptFail: (() -> Unit)?
    ) {
        if (MeetingConfig.isGateway) {
            requestAcceptByGateway(context, myId, liveId, userType, publicName, audioOpen, videoOpen, acceptSuccess, acceptFail)
        } else {
            requestAcceptByPost(context, myId, liveId, userType, publicName, audioOpen, videoOpen, acceptSuccess, acceptFail)
        }
    }

    fun requestCreateVoiceMeeting(
        context: Context,
        creatorId: String,
        creatorName: String,
        inviterId: String,
        userType: Int,
        callSuccess: (() -> Unit)?,
        callFail: (() -> Unit)?
    ) {
        if (MeetingConfig.isGateway) {
            requestCreateByGateway(context, creatorId, creatorName, inviterId, userType, callSuccess, callFail)
        } else {
            requestCreateByPost(context, creatorId, creatorName, inviterId, userType, callSuccess, callFail)
        }
    }

    /**
     * Fire-and-forget: the response is not inspected, and the caller is never told whether it
     * succeeded.
     */
    fun requestDeny(liveId: String, myId: String) = launch {
        RxHttp.postForm(MeetingConfig.getHost() + "middle/acceptConflictliveNoticeweb")
            .add("liveId", liveId)
            .add("myId", myId)
            .setAssemblyEnabled(true)
            .asResponse<String>()
            .awaitResult {
            }
    }

    /**
     * successCallback fires at most once, with the first meeting in progress, and not at all on a
     * failure or an empty list.
     */
    fun requestInProcessMeeting(myId: String, successCallback: ((LiveInfoBean) -> Unit)) = launch {
        RxHttp.postForm(MeetingConfig.getHost() + "list/getConflictliveList")
            .add("myId", myId)
            .setAssemblyEnabled(true)
            .asResponse<String>()
            .awaitResult {
                parsingProcess(it, successCallback)
            }
    }

    /**
     * Parses the list of meetings in progress and reports the first entry.
     */
    internal fun parsingProcess(data: String, callback: (LiveInfoBean) -> Unit) {
        try {
            val jsonObject = JSONObject(data)
            val optJSONArray = jsonObject.optJSONArray("data")
            // A missing or empty "data" array leaves the callback uncalled. Only the first meeting
            // in the list is reported.
            if (optJSONArray != null && optJSONArray.length() > 0) {
                // optString(0) returns the element's JSON text, which is then mapped to the bean.
                val meetingBean = Gson().fromJson(optJSONArray.optString(0), LiveInfoBean::class.java) as LiveInfoBean
                callback.invoke(meetingBean)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The answer reaches the callback only through parsingConflict. A request failure invokes
     * nothing.
     */
    fun requestClientIsConflict(liveId: String, myId: String, callback: (Boolean) -> Unit) = launch {
        RxHttp.postForm(MeetingConfig.getHost() + "middle/isConflictliveNoticeweb")
            .add("liveId", liveId)
            .add("myId", myId)
            .setAssemblyEnabled(true)
            .asResponse<String>()
            .awaitResult {
                parsingConflict(it, callback)
            }
    }

    fun release() {
        coroutineContext.cancel()
    }
}
