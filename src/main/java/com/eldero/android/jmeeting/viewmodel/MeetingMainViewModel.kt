/*
 * Fetches a user's live meetings, a paged meeting history and a conflict check for one live
 * meeting, and publishes the results through LiveData for the UI to observe. Each request method
 * picks one of two transports by MeetingConfig.isGateway: a direct FHttp POST to a path carrying
 * the user id, or a GatewayRequest addressed by app and interface ids, with the same parameters
 * either way. Both transports pass the raw JSON string to a private parser. The parser decodes it
 * with org.json and Gson, then writes a LiveData field or the inherited UI state. The request
 * methods run inside launchUI.
 */
package com.eldero.android.jmeeting.viewmodel

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.eldero.android.jmeeting.base.BaseViewModel
import com.eldero.android.jmeeting.base.UiState
import com.eldero.android.jmeeting.bean.HistoryMeetingBean
import com.eldero.android.jmeeting.bean.ToadyMeetingBean
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.http.FHttp
import com.eldero.android.jmeeting.http.gateway.GatewayRequest
import com.eldero.android.jmeeting.utils.FUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Exposes three observable results. toadyList is nullable, and null stands for both "nothing
 * found" and failure. History failures go to the inherited _uiState instead of historyList.
 */
class MeetingMainViewModel : BaseViewModel() {
    //now day metting
    val toadyList = MutableLiveData<List<ToadyMeetingBean>?>()
    //history metting
    val historyList = MutableLiveData<List<HistoryMeetingBean>>()
    //is conflict metting
    val isConflict = MutableLiveData<Boolean>()

    /**
     * An empty array, a false or missing "success" flag, a parse error and a request error all set
     * toadyList to null. Observers therefore cannot tell "no meetings today" from a failed call.
     */
    fun requestToadyMeeting(userId: String) = launchUI {
        if (!MeetingConfig.isGateway){
            FHttp.post("jpaas-jmeeting-web-server/front/live/getUserLivingMeeting?jmeeting=$userId")
                .parameter("myId", userId)
                .execute<String>()
                .onSuccess {
                    parsingToday(it)
                }
                .onError {
                    toadyList.value = null
                }
        }else{
            GatewayRequest()
                .appId("jmeetingkitnzjk")
                .interfaceId("getUserLivingMeetingwebkit")
                .parameter("myId", userId)
                .execute<String> {
                    onSuccess = {
                        parsingToday(it)
                    }
                    onError = {
                        toadyList.value = null
                    }
                }
        }
    }

    /**
     * Expects {"success":true,"data":[...]}. The array is serialized back to a string and mapped
     * by Gson into ToadyMeetingBean items. If "data" is absent or not an array, getJSONArray
     * throws JSONException, which the catch turns into a null list.
     */
    private fun parsingToday(js: String) {
        try {
            val jsonObject = JSONObject(js)
            if (jsonObject.optBoolean("success",false)) {
                val jsonArray = jsonObject.getJSONArray("data")
                if (jsonArray.length() > 0) {
                    val mapper = Gson()
                    toadyList.value = mapper.fromJson<List<ToadyMeetingBean>>(
                        jsonArray.toString(),
                        object : TypeToken<List<ToadyMeetingBean?>?>() {}.type
                    )
                } else {
                    toadyList.value = null
                }
            } else {
                toadyList.value = null
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            toadyList.value = null
        }
    }

    /**
     * pageNo is passed through as given, and the page size is fixed at 10 in both transports. A
     * request error sets UiState.LoadError and leaves historyList as it was, so the last loaded
     * page stays visible.
     */
    fun requestHistoryMeeting(userId: String, pageNo: Int) = launchUI {
        if (!MeetingConfig.isGateway){
            FHttp.post("jpaas-jmeeting-web-server/front/live/getUserHistoryMeeting?jmeeting=$userId")
                .parameter("myId", userId)
                .parameter("pageNo", pageNo)
                .parameter("pageSize", 10)
                .execute<String>()
                .onSuccess {
                    parsingHistory(it)
                }
                .onError {
                    _uiState.value = UiState.LoadError
                }
        }else{
            GatewayRequest()
                .appId("jmeetingkitnzjk")
                .interfaceId("getUserHistoryMeetingwebkit")
                .parameter("myId", userId)
                .parameter("pageNo", pageNo)
                .parameter("pageSize", 10)
                .execute<String> {
                    onSuccess = {
                        parsingHistory(it)
                    }
                    onError = {
                        _uiState.value = UiState.LoadError
                    }
                }
        }
    }

    /**
     * Expects data.list under a true success flag. A missing "data" object becomes null through
     * optJSONObject and is treated like an empty list. A "data" object without "list" throws
     * instead, which also reaches LoadError.
     */
    private fun parsingHistory(js: String) {
        try {
            val jsonObject = JSONObject(js)
            if (jsonObject.optBoolean("success",false)) {
                val dataJsonObj = jsonObject.optJSONObject("data")
                val jsonArray = dataJsonObj?.getJSONArray("list")
                // An empty list also sets LoadError, so a page past the end looks like a failure
                // to observers.
                if (jsonArray != null && jsonArray.length() > 0) {
                    val mapper = Gson()
                    historyList.value = mapper.fromJson<List<HistoryMeetingBean>>(
                        jsonArray.toString(),
                        object : TypeToken<List<HistoryMeetingBean?>?>() {}.type
                    )
                } else {
                    // When "success" is false, none of these branches runs, so neither historyList
                    // nor the UI state changes.
                    _uiState.value = UiState.LoadError
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            _uiState.value = UiState.LoadError
        }
    }

    /**
     * clientType is always sent as 1. Errors from either transport are ignored, so isConflict
     * keeps its previous value.
     */
    fun requestClientIsConflict(liveId: String, myId: String) = launchUI {
        if (!MeetingConfig.isGateway){
            FHttp.post("jpaas-jmeeting-web-server/front/live/clientIsConflict?jmeeting=$myId")
                .parameter("liveId", liveId)
                .parameter("myId", myId)
                .parameter("clientType", 1)
                .execute<String>()
                .onSuccess {
                    parsingConflict(it)
                }
                .onError {
                }
        }else{
            GatewayRequest()
                .appId("jmeetingkitnzjk")
                .interfaceId("clientIsConflictwebkit")
                .parameter("liveId", liveId)
                .parameter("myId", myId)
                .parameter("clientType", 1)
                .execute<String> {
                    onSuccess = {
                        parsingConflict(it)
                    }
                    onError = {
                    }
                }
        }
    }

    /**
     * Unlike the other parsers, this one ignores the "success" flag and reads "data" directly. A
     * missing "data" object throws, and the error is only logged. For a closed meeting, isConflict
     * is not updated; instead a short toast is shown through the context held in FUtils.app.
     */
    private fun parsingConflict(js: String) {
        try {
            val jsonObject = JSONObject(js)
            val dataObj = jsonObject.getJSONObject("data")
            if (!dataObj.optBoolean("isClosed",false)) {
                isConflict.value = dataObj.optBoolean("isConflict",false)
            } else {
                Toast.makeText(FUtils.app,"会议已结束", Toast.LENGTH_SHORT).show()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
