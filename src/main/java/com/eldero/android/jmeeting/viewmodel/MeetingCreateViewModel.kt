/*
 * Creates a meeting and loads the per-meeting user limit, sending each request either through
 * GatewayRequest or as a direct FHttp POST depending on MeetingConfig.isGateway.
 * requestCreateMeeting forwards its arguments to one of two request builders. Both builders hand
 * the raw response string to parsingCreate, which either publishes the returned live info in
 * liveInfoBean or sets the shared _uiState to LoadError. requestMeetingSetting uses the same
 * gateway-or-POST split and passes its response to parsingSetting, which writes maxUser. Observers
 * read the results through the two LiveData getters.
 */
package com.eldero.android.jmeeting.viewmodel

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.eldero.android.jmeeting.base.BaseViewModel
import com.eldero.android.jmeeting.base.UiState
import com.eldero.android.jmeeting.bean.LiveInfoBean
import com.eldero.android.jmeeting.bean.MeetingBean
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.http.FHttp
import com.eldero.android.jmeeting.http.gateway.GatewayRequest
import com.eldero.android.jmeeting.utils.FUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.google.gson.Gson

/**
 * 创建会议
 */
class MeetingCreateViewModel : BaseViewModel() {
    /**
     * Set only by parsingCreate, when the response reports success and its data parses to a
     * non-null bean.
     */
    private val liveInfoBean = MutableLiveData<LiveInfoBean>()
    /**
     * Participant limit; it becomes 100 on a request error, a JSON parse error, or a missing data,
     * meetingSetting or maxUser field.
     */
    private val maxUser = MutableLiveData<Int>()

    fun getLiveInfoBean(): MutableLiveData<LiveInfoBean> = liveInfoBean

    fun getMaxUser(): MutableLiveData<Int> = maxUser

    /**
     * @param liveSponsorId    会议发起人ID
     * @param liveSponsorName  会议发起人姓名
     * @param liveName         会议主题
     * @param liveType         会议类型
     * @param friendList       被邀请人列表
     */
    fun requestCreateMeeting(
        liveSponsorId: String,
        liveSponsorName: String,
        liveName: String,
        liveType: Int,
        groupList: List<String>,
        friendList: List<String>,
        mechanismId: List<String>,
        openVideo: Boolean,
        openAudio: Boolean,
    ) {
        // The transport is chosen anew on every call. Both branches pass audio before video, which
        // matches the audioOpen, videoOpen parameter order of both builders.
        if (MeetingConfig.isGateway)
            requestCreateByGateway(
                liveSponsorId,
                liveSponsorName,
                liveName,
                liveType,
                groupList,
                friendList,
                mechanismId,
                openAudio,
                openVideo
            )
        else
            requestCreateByPost(
                liveSponsorId,
                liveSponsorName,
                liveName,
                liveType,
                groupList,
                friendList,
                mechanismId,
                openAudio,
                openVideo
            )
    }

    private fun requestCreateByGateway(
        liveSponsorId: String,
        liveSponsorName: String,
        liveName: String,
        liveType: Int,
        groupList: List<String>,
        friendList: List<String>,
        mechanismId: List<String>,
        audioOpen: Boolean,
        videoOpen: Boolean,
    ) = launchUI {
        // Sends the same fields as the POST body except liveMode, which is 1 here and 0 there. The
        // lists are handed to GatewayRequest as Kotlin lists rather than as JSONArray.
        val request = GatewayRequest()
            .appId("jmeetingkitnzjk")
            .interfaceId("createVideoConferencingwebkit")
            .parameter("liveName", liveName)
            .parameter("liveCreatorId", liveSponsorId)
            .parameter("liveCreatorName", liveSponsorName)
            .parameter("liveType", liveType)
            .parameter("userType", 0)
            .parameter("liveMode", 1)
            .parameter("groupIds", groupList)
            .parameter("friendIds", friendList)
            .parameter("mechanismId", mechanismId)
            .parameter("clientType", 1)
            .parameter("audioOpen", audioOpen)
            .parameter("videoOpen", videoOpen)

        // A successful response goes to the shared parser; a failed request only sets LoadError,
        // with no toast.
        request.execute<String> {
            onSuccess = {
                parsingCreate(it)
            }
            onError = {
                _uiState.value = UiState.LoadError
            }
        }
    }

    private fun requestCreateByPost(
        liveSponsorId: String,
        liveSponsorName: String,
        liveName: String,
        liveType: Int,
        groupList: List<String>,
        friendList: List<String>,
        mechanismId: List<String>,
        audioOpen: Boolean,
        videoOpen: Boolean,
    ) = launchUI {
        // The sponsor id is sent twice: as the jmeeting query parameter and as liveCreatorId in
        // the body.
        val request = FHttp.post(
            "jpaas-jmeeting-web-server/front/live/createVideoConferencing?jmeeting=${liveSponsorId}"
        )
        // Each list is wrapped in a JSONArray so it is serialized as a JSON array; an empty list
        // becomes [].
        val json = JSONObject().put("liveName", liveName)
            .put("liveCreatorId", liveSponsorId)
            .put("liveCreatorName", liveSponsorName)
            .put("liveType", liveType)
            .put("userType", 0)
            .put("liveMode", 0)
            .put("groupIds", JSONArray(groupList))
            .put("friendIds", JSONArray(friendList))
            .put("mechanismId", JSONArray(mechanismId))
            .put("clientType", 1)
            .put("audioOpen", audioOpen)
            .put("videoOpen", videoOpen)
            .toString()
        request.json(json).execute<String>()
            .onSuccess {
                parsingCreate(it)
            }.onError { _uiState.value = UiState.LoadError }
    }

    /**
     * Expects an envelope with a boolean success, an object data and a string message. For
     * example, {"success":true,"data":{"liveInfo":{...}}} fills liveInfoBean.
     */
    private fun parsingCreate(json: String) {
        try {
            val jsonObject = JSONObject(json)
            // If success is absent or not a boolean, it defaults to false, so the failure branch
            // runs.
            if (jsonObject.optBoolean("success", false)) {
                // optString returns a nested object as its JSON text, which Gson then parses into
                // MeetingBean.
                val data = jsonObject.optString("data", "")
                val meetingBean: MeetingBean? = Gson().fromJson(data, MeetingBean::class.java)
                // A null bean changes neither liveInfoBean nor the UI state.
                meetingBean?.let { bean ->
                    liveInfoBean.value = bean.liveInfo
                }
            } else {
                // Shows the server's message, or an empty string if there is none, before the
                // error state is set.
                Toast.makeText(
                    FUtils.app,
                    jsonObject.optString("message"),
                    Toast.LENGTH_SHORT
                ).show()
                _uiState.value = UiState.LoadError
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            _uiState.value = UiState.LoadError
        }
    }

    /**
     * myId is used only in the POST branch, where it goes into the query string.
     */
    fun requestMeetingSetting(myId: String) = launchUI {
        if (MeetingConfig.isGateway) {
            val request = GatewayRequest()
                .appId("jmeetingkitnzjk")
                .interfaceId("meetingSettingwebkit")

            request.execute<String> {
                onSuccess = { parsingSetting(it) }
                onError = { maxUser.value = 100 }
            }
        } else {
            val request = FHttp.post("jpaas-jmeeting-web-server/front/live/meetingSetting?jmeeting=$myId")
            request.execute<String>()
                .onSuccess {
                    parsingSetting(it)
                }.onError { maxUser.value = 100 }
        }
    }

    private fun parsingSetting(json: String) {
        try {
            val data = JSONObject(json).optJSONObject("data")
            // For example, {"data":{"meetingSetting":{"maxUser":50}}} gives 50; {"data":{}} or a
            // response with no data gives 100; a non-numeric maxUser also gives 100 through
            // optInt's default.
            maxUser.value = data?.optJSONObject("meetingSetting")?.optInt("maxUser", 100) ?: 100
        } catch (e: JSONException) {
            e.printStackTrace()
            maxUser.value = 100
        }
    }
}
