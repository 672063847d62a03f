/*
 * Asks the server to switch a live session to a new mode, and reports the result. The request goes
 * as a direct HTTP POST when MeetingConfig.isGateway is false, and through a GatewayRequest
 * otherwise. Both paths pass the reply to doSuccess.
 */
package com.eldero.android.jmeeting.viewmodel

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.eldero.android.jmeeting.base.BaseViewModel
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.http.FHttp
import com.eldero.android.jmeeting.http.gateway.GatewayRequest
import com.eldero.android.jmeeting.utils.FUtils
import org.json.JSONException
import org.json.JSONObject

class ChangeModeViewModel : BaseViewModel() {

    /**
     * Holds the last mode the server accepted. It is not updated when the reply reports failure.
     */
    val changeMode = MutableLiveData<Int>()

    /**
     * The toast shows even when success is false. A missing message gives an empty toast. A reply
     * that is not valid JSON is only logged, with no toast.
     */
    private fun doSuccess(res: String, type: Int) {
        try {
            val json = JSONObject(res)
            Toast.makeText(FUtils.app, json.optString("message", ""), Toast.LENGTH_SHORT).show()
            if (json.optBoolean("success", false)) {
                changeMode.value = type
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * liveMode is both sent to the server and published to changeMode on success.
     */
    fun requestChangeMode(liveId: String, userId: String, liveMode: Int) = launchUI {
        if (!MeetingConfig.isGateway) {
            val request = FHttp.post("jpaas-jmeeting-web-server/front/live/changeLiveMode?jmeeting=$userId")
                .parameter("liveId", liveId)
                .parameter("userId", userId)
                .parameter("liveMode", liveMode)
            request.execute<String>()
                .onSuccess { doSuccess(it, liveMode) }
                .onError { }
        } else {
            val request = GatewayRequest()
                .appId("YOUR_GATEWAY_APP_ID")
                .interfaceId("changeLiveModewebkit")
                .parameter("liveId", liveId)
                .parameter("userId", userId)
                .parameter("liveMode", liveMode)
            request.execute<String> {
                onSuccess = { doSuccess(it, liveMode) }
                onError = { }
            }
        }
    }
}
