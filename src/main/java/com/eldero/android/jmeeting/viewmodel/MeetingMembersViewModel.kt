/*
 * Fetches the meeting's member list, sends invitations or recalls, and reads the participant
 * limit, publishing each outcome through LiveData that observers watch. Every public request
 * launches in launchUI and branches on MeetingConfig.isGateway. The web path runs the FHttp call
 * on Dispatchers.IO, wraps the response body or any thrown error in HttpResult, and falls through
 * to a shared result handler. The gateway path passes callbacks to GatewayRequest.execute and
 * returns early. Both paths end in the same private parsing functions, which assign the LiveData
 * values directly.
 */
package com.eldero.android.jmeeting.viewmodel

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.eldero.android.jmeeting.base.BaseViewModel
import com.eldero.android.jmeeting.base.UiState
import com.eldero.android.jmeeting.bean.MeetingStatusBean
import com.eldero.android.jmeeting.bean.MemberBean
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.http.FHttp
import com.eldero.android.jmeeting.http.gateway.GatewayRequest
import com.eldero.android.jmeeting.http.result.HttpResult
import com.eldero.android.jmeeting.utils.FUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Loads the meeting's members, sends invitations or recalls, and reads the maximum participant
 * count. Each request goes to the gateway or to the web server, depending on
 * MeetingConfig.isGateway.
 */
class MeetingMembersViewModel : BaseViewModel() {
    /**
     * Replaced as a whole on each successful load; it is not touched when the data array is empty
     * or absent, which reports LoadError instead.
     */
    val membersList = MutableLiveData<List<MemberBean>>()
    val statusBean = MutableLiveData<MeetingStatusBean>()
    val maxUser = MutableLiveData<Int>()
    /**
     * Set to true only after a successful invitation that is not a recall; nothing in this class
     * sets it back to false.
     */
    val inviteRefresh = MutableLiveData<Boolean>()

    /**
     * Each element of data becomes a MemberBean whose three strings default to empty, with both
     * flags false and the count 0. An empty or missing data array is treated as a load error, just
     * like malformed JSON.
     */
    private fun parsingMembers(json: String) {
        try {
            val jsonObject = JSONObject(json)
            val data = jsonObject.optJSONArray("data")
            if (data != null && data.length() > 0) {
                val usersList = mutableListOf<MemberBean>()
                for (i in 0 until data.length()) {
                    val item = data.optJSONObject(i)
                    val id = item.optString("id", "")
                    val remark = item.optString("remark", "")
                    val icon = item.optString("icon", "")
                    usersList.add(MemberBean(id, remark, icon, false, false, 0))
                }
                membersList.value = usersList
            } else {
                _uiState.value = UiState.LoadError
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            _uiState.value = UiState.LoadError
        }
    }

    /**
     * The server message is toasted whatever the outcome, even when it is empty. For example,
     * success=true with isRecall=true shows the toast but leaves inviteRefresh unchanged.
     */
    private fun parsingAdd(json: String, isRecall: Boolean) {
        try {
            val jsonObject = JSONObject(json)
            val message = jsonObject.optString("message", "")
            Toast.makeText(FUtils.app, message, Toast.LENGTH_SHORT).show()
            val isSuccess = jsonObject.optBoolean("success", false)
            if (isSuccess && !isRecall) {
                inviteRefresh.value = true
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun parsingSetting(json: String) {
        try {
            val data = JSONObject(json).optJSONObject("data")
            val meetingSetting = data?.optJSONObject("meetingSetting")
            // Falls back to 100 at every level: a missing data, meetingSetting or maxUser field
            // each yields 100, and the catch below does the same for unparsable JSON.
            maxUser.value = meetingSetting?.optInt("maxUser", 100) ?: 100
        } catch (e: JSONException) {
            e.printStackTrace()
            maxUser.value = 100
        }
    }

    //获取入会的成员列表
    fun requestMeetingUsers(liveId: String) = launchUI {
        // Web path: the request is built on the calling coroutine's context and executed on IO.
        // Any Throwable is captured as HttpResult.Error instead of escaping the coroutine.
        val result = if (!MeetingConfig.isGateway) {
            val request = FHttp.post("jpaas-jmeeting-web-server/front/live/getMeetingUsers?jmeeting=" + liveId)
                .parameter("liveId", liveId)
            withContext(Dispatchers.IO) {
                try {
                    val json = request.json
                    // When the request carries no JSON, a plain POST is sent with the liveId
                    // parameter. Otherwise the JSON is posted as application/json.
                    val resultStr = if (json.isNullOrEmpty()) request.executePost() else request.executePostBody(json.toRequestBody("application/json".toMediaTypeOrNull()))
                    HttpResult.Success(resultStr)
                } catch (e: Throwable) {
                    HttpResult.Error(e)
                }
            }
        }else{
            val request = GatewayRequest().appId("YOUR_GATEWAY_APP_ID")
                .interfaceId("getMeetingUserskit")
                .parameter("liveId", liveId)
            request.execute<String> {
                onSuccess = { data -> parsingMembers(data) }
                onError = { _uiState.value = UiState.LoadError }
            }
            // Gateway results are handled by the callbacks above, so returning here skips the
            // shared result handling below.
            return@launchUI
        }

        result
            .onSuccess { parsingMembers(it) }
            .onError {
                _uiState.value = UiState.LoadError
            }
    }

    //邀请成员入会
    fun requestAddMeetingPeople(myId: String, liveId: String, organizationList: List<String>, friendList: List<String>, reCall: Boolean) = launchUI {
        val result = if (!MeetingConfig.isGateway) {
            val request = FHttp.post("jpaas-jmeeting-web-server/front/live/addMeetingPeople?jmeeting=" + myId)
            // groupIds is always sent as an empty array, and organizationList is sent under
            // mechanismId.
            val json = JSONObject()
                .put("myId", myId)
                .put("liveId", liveId)
                .put("groupIds", JSONArray(mutableListOf<String>()))
                .put("friendIds", JSONArray(friendList))
                .put("mechanismId", JSONArray(organizationList))
                .put("reCall", reCall)
                .toString()
            val jsonRequest = request.json(json)

            // Same execution pattern as the member request: the IO block checks jsonRequest.json
            // and posts it as application/json when it is non-empty.
            withContext(Dispatchers.IO) {
                try {
                    val json = jsonRequest.json
                    val resultStr = if (json.isNullOrEmpty()) jsonRequest.executePost() else jsonRequest.executePostBody(json.toRequestBody("application/json".toMediaTypeOrNull()))
                    HttpResult.Success(resultStr)
                } catch (e: Throwable) {
                    HttpResult.Error(e)
                }
            }
        } else {
            val request = GatewayRequest().appId("YOUR_GATEWAY_APP_ID")
                .interfaceId("addMeetingPeoplekit")
                .parameter("myId", myId)
                .parameter("liveId", liveId)
                .parameter("groupIds", mutableListOf<String>())
                .parameter("friendIds", friendList)
                .parameter("mechanismId", organizationList)
                .parameter("reCall", reCall)
            request.execute<String> {
                onSuccess = { json -> parsingAdd(json, reCall) }
                // A gateway failure produces no toast and no LiveData change.
                onError = {  }
            }
            return@launchUI
        }

        result
            .onSuccess { json -> parsingAdd(json, reCall) }
            .onError {  }
    }

    //获取会议设置中的最大人数
    fun requestMeetingSeeting(myId: String) = launchUI {
        val result = if (!MeetingConfig.isGateway) {
            val request = FHttp.post("jpaas-jmeeting-web-server/front/live/meetingSetting?jmeeting=" + myId)
            withContext(Dispatchers.IO) {
                try {
                    val json = request.json
                    val resultStr = if (json.isNullOrEmpty()) request.executePost() else request.executePostBody(json.toRequestBody("application/json".toMediaTypeOrNull()))
                    HttpResult.Success(resultStr)
                } catch (e: Throwable) {
                    HttpResult.Error(e)
                }
            }
        }else{
            val request = GatewayRequest()
                .appId("YOUR_GATEWAY_APP_ID")
                .interfaceId("meetingSettingwebkit")
            request.execute<String> {
                onSuccess = { data ->
                    parsingSetting(data)
                }
                // A gateway failure falls back to 100, so observers of maxUser still receive a
                // limit.
                onError = {
                    maxUser.value = 100
                }
            }
            return@launchUI
        }

        result
            .onSuccess { pars -> parsingSetting(pars) }
            .onError { maxUser.value = 100 }
    }
}
