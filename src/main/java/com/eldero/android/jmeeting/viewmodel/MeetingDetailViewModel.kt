/*
 * Loads one meeting's history details for a user and publishes them through a LiveData.
 * requestDetail chooses between a direct HTTP post and a gateway request based on
 * MeetingConfig.isGateway. Both routes pass the response string to parsingDetail, which maps its
 * "data" object onto MeetingDetailBean. A request error or a JSON parse error sets the shared ui
 * state to LoadError.
 */
package com.eldero.android.jmeeting.viewmodel

import com.google.gson.Gson
import androidx.lifecycle.MutableLiveData
import com.eldero.android.jmeeting.base.BaseViewModel
import com.eldero.android.jmeeting.base.UiState
import com.eldero.android.jmeeting.bean.MeetingDetailBean
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.http.FHttp
import com.eldero.android.jmeeting.http.gateway.GatewayRequest
import org.json.JSONException
import org.json.JSONObject

class MeetingDetailViewModel : BaseViewModel() {

    /**
     * Set only when the response holds a "data" object; otherwise neither this nor the ui state
     * changes.
     */
    val detailBean = MutableLiveData<MeetingDetailBean>()

    fun requestDetail(liveId: String, userId: String) = launchUI {
        if (!MeetingConfig.isGateway) {
            // userId goes both into the query string and into the myId parameter.
            val request = FHttp.post("jpaas-jmeeting-web-server/front/live/getLiveHistoryInfo?jmeeting=${userId}")
                .parameter("liveId", liveId)
                .parameter("myId", userId)
            val result = request.execute<String>()
            result.onSuccess {
                parsingDetail(it)
            }.onError {
                _uiState.value = UiState.LoadError
            }
        } else {
            GatewayRequest()
                .appId("YOUR_APP_ID")
                .interfaceId("getLiveHistoryInfowebkit")
                .parameter("liveId", liveId)
                .parameter("myId", userId)
                .execute<String> {
                    onSuccess = {
                        parsingDetail(it)
                    }
                    onError = {
                        _uiState.value = UiState.LoadError
                    }
                }
        }

    }

    private fun parsingDetail(it: String) {
        try {
            val json = JSONObject(it)
            // A missing "data" object, or a non-object one, is skipped without setting an error
            // state.
            json.optJSONObject("data")?.let {
                val mapper = Gson()
                // Serializes the data object back to a string so that Gson can map it onto the
                // bean.
                val bean = mapper.fromJson(it.toString(), MeetingDetailBean::class.java)
                detailBean.value = bean
            }

        } catch (e: JSONException) {
            e.printStackTrace()
            _uiState.value = UiState.LoadError
        }
    }
}
