/*
 * Sends four meeting gateway calls (accept, leave, close and status change) and publishes their
 * outcomes through LiveData for the UI to observe. Each method runs inside launchUI, builds a
 * GatewayRequest with an interface id and parameters, then parses the String body as JSON and
 * checks its "success" flag. Accept decrypts a nested SM2 payload and maps it with Gson to a
 * MeetingBean. Leave and close raise a Boolean flag, and status change republishes the audio and
 * video state it asked for. Failures post null, show the server message as a Toast, or set
 * _uiState to LoadError, depending on the method.
 */
package com.eldero.android.jmeeting.viewmodel

import androidx.lifecycle.MutableLiveData
import android.widget.Toast
import com.google.gson.Gson
import com.eldero.android.jmeeting.base.BaseViewModel
import com.eldero.android.jmeeting.base.UiState
import com.eldero.android.jmeeting.bean.MeetingBean
import com.eldero.android.jmeeting.bean.MeetingStatusBean
import com.eldero.android.jmeeting.http.gateway.GatewayRequest
import com.eldero.android.jmeeting.utils.FUtils
import com.eldero.android.complat.gm2.SmCryptoUtil
import com.eldero.android.jmeeting.config.MeetingConfig
import org.json.JSONException
import org.json.JSONObject

class MeetingRoomViewModel : BaseViewModel() {

    /**
     * Only ever set to true, after a successful leave, and never reset in this class.
     */
    val isLeaveMeeting = MutableLiveData<Boolean>()
    /**
     * Only ever set to true, after a successful close, and never reset in this class.
     */
    val isCloseMeeting = MutableLiveData<Boolean>()
    val statusBean = MutableLiveData<MeetingStatusBean>()
    /**
     * A non-null value means the join succeeded, and null means any failure, so observers must
     * check for null.
     */
    val acceptMeetingBean = MutableLiveData<MeetingBean>()

    /**
     * Joins with audio and video both on and clientType 1.
     */
    fun requestAcceptMeeting(myId: String, liveId: String) = launchUI {
        GatewayRequest().appId("YOUR_GATEWAY_APP_ID").interfaceId("acceptMeetingweb")
            .parameter("myId", myId)
            .parameter("liveId", liveId)
            .parameter("clientType", 1)
            .parameter("audioOpen", true)
            .parameter("videoOpen", true)
            .execute<String> {
                onSuccess = {
                    try {
                        val json = JSONObject(it)
                        // optBoolean defaults to false, so a missing or non-boolean flag counts as
                        // a refusal.
                        if (json.optBoolean("success", false)) {
                            // If "data" is absent even though success is true, nothing is posted
                            // and observers get no update.
                            json.optJSONObject("data")?.let {
                                // The meeting payload is SM2-encrypted
                                val data = SmCryptoUtil.sm2Decode(
                                    it.optString("data", ""),
                                    MeetingConfig.MEETING_SM2_PRIVATE_KEY
                                )?:""
                                // When decryption returns null it becomes "", and Gson returns
                                // null for empty input, so the observer sees a failed join.
                                val meetingBean = Gson().fromJson(
                                    data,
                                    MeetingBean::class.java
                                )
                                acceptMeetingBean.value = meetingBean
                            }
                        } else {
                            acceptMeetingBean.value = null
                            // A missing message falls back to "", which shows an empty Toast.
                            Toast.makeText(FUtils.app,json.optString("message",""),Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // A body that is not valid JSON is reported as a failed join.
                        acceptMeetingBean.value = null
                    }
                }
                // Network errors are reported as a failed join too.
                onError = { acceptMeetingBean.value = null }
            }
    }

    /**
     * Unlike accept, a server refusal here only shows a Toast, and sets neither the flag nor
     * LoadError.
     */
    fun requestLeaveMeeting(liveId: String, myId: String) = launchUI {
        GatewayRequest().appId("YOUR_GATEWAY_APP_ID").interfaceId("leaveMeetingweb")
            .parameter("liveId", liveId)
            .parameter("myId", myId)
            .parameter("clientType", 1)
            .execute<String> {
                onSuccess = {
                    try {
                        val json = JSONObject(it)
                        if (json.optBoolean("success", false)) {
                            isLeaveMeeting.value = true
                        } else {
                            // optString without a default still yields "" when "message" is
                            // missing.
                            Toast.makeText(FUtils.app,json.optString("message"),Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        _uiState.value = UiState.LoadError
                    }
                }
                onError = {
                    _uiState.value = UiState.LoadError
                }
            }
    }

    /**
     * Unlike leave, this request sends no clientType.
     */
    fun requestCloseMeeting(liveId: String, myId: String) = launchUI {
        GatewayRequest().appId("YOUR_GATEWAY_APP_ID").interfaceId("closeMeetingweb")
            .parameter("liveId", liveId)
            .parameter("myId", myId)
            .execute<String> {
                onSuccess = {
                    try {
                        val json = JSONObject(it)
                        if (json.optBoolean("success", false)) {
                            isCloseMeeting.value = true
                        } else {
                            Toast.makeText(FUtils.app,json.optString("message"),Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        _uiState.value = UiState.LoadError
                    }
                }
                onError = {
                    _uiState.value = UiState.LoadError
                }
            }
    }

    /**
     * userId names the member whose state changes, which can differ from the caller myId. allMute
     * is always sent as false.
     */
    fun requestModifyMeetingStatus(
        liveId: String,
        myId: String,
        userId: String,
        isAudioOpen: Boolean,
        isVideoOpen: Boolean
    ) = launchUI {
        GatewayRequest().appId("YOUR_GATEWAY_APP_ID").interfaceId("modifyMeetingStatusweb")
            .parameter("liveId", liveId)
            .parameter("myId", myId)
            .parameter("userId", userId)
            .parameter("audioOpen", isAudioOpen)
            .parameter("videoOpen", isVideoOpen)
            .parameter("allMute", false)
            .execute<String> {
                onSuccess = {
                    try {
                        val json = JSONObject(it)
                        // A refusal leaves statusBean unchanged with no Toast, unlike leave and
                        // close.
                        if (json.optBoolean("success", false)) {
                            // The bean echoes the requested audio and video values rather than
                            // anything read from the response.
                            statusBean.value = MeetingStatusBean(isAudioOpen, isVideoOpen, false, 0)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        _uiState.value = UiState.LoadError
                    }
                }
                onError = {
                    _uiState.value = UiState.LoadError
                }
            }
    }
}
