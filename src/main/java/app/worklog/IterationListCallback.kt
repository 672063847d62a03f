/*
 * Parses an iteration list reply into (iterationId, iterationName) pairs for a
 * LoadIterationCallBack, which is held under its RequestCallBack type. Each failed step calls
 * onFail with -1: no JSON object, success missing or not true, no data or list, or an empty list.
 */
package app.worklog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.eldero.android.base.BaseConfig
import com.eldero.android.callback.RequestCallBack

class IterationListCallback(
    control: LoadIterationCallBack
) : RequestCallBack<String>() {

    private val control: RequestCallBack<ArrayList<Pair<String, String>>> = control

    override fun onFail(statusCode: Int, errMsg: String) {
        control.onFail(statusCode, errMsg)
    }

    override fun onSuccess(result: String?) {
        val jsonObject = JSON.parseObject(result)
        if (jsonObject == null) {
            control.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
            return
        }
        val msg = jsonObject.getString("message") ?: BaseConfig.MSG_REQUEST_ERROR
        // The server's message, or the default, is reported only for this check. The later
        // structural failures use the default text or a fixed one.
        if (jsonObject.get("success") == null || jsonObject.getBoolean("success") != true) {
            control.onFail(-1, msg)
            return
        }
        val data = jsonObject.getJSONObject("data")
        val list = data?.getJSONArray("list")
        if (data == null || list == null) {
            control.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
            return
        }
        if (list.size <= 0) {
            control.onFail(-1, "迭代获取失败！")
            return
        }
        val arrayList = ArrayList<Pair<String, String>>()
        for (index in 0 until list.size) {
            val objectChild = list[index] as JSONObject
            // Missing fields become empty strings, so each list entry still yields one pair, kept
            // in list order.
            val iterationId = objectChild.getString("iterationId") ?: ""
            val iterationName = objectChild.getString("iterationName") ?: ""
            arrayList.add(Pair(iterationId, iterationName))
        }
        control.onSuccess(arrayList)
    }
}
