/*
 * Turns a raw string response into a list of task id and name pairs for the wrapped callback.
 * Parsing walks success, then data, then data.map, and stops with onFail(-1, ...) at the first
 * level that is absent or false, while failures from the request itself are forwarded unchanged.
 * The steps match RoleListCallback, except that an empty map reports a task name failure.
 */
package app.worklog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.eldero.android.base.BaseConfig
import com.eldero.android.callback.RequestCallBack

class TaskNameListCallback(val callback: RequestCallBack<ArrayList<Pair<String, String>>>): RequestCallBack<Any>() {
    override fun onFail(i: Int, errMsg: String) {
        callback.onFail(i, errMsg)
    }

    override fun onSuccess(o: Any?) {
        val json: JSONObject? = JSON.parseObject(o as String?)
        if (json != null) {
            // Taken before the success checks so that a false and an absent success both surface
            // the server's message, or MSG_REQUEST_ERROR when it has none.
            val msg = json!!.getString("message") ?: BaseConfig.MSG_REQUEST_ERROR
            if (json!!.get("success") != null) {
                if (json!!.getBoolean("success") == true) {
                    val jsonData: JSONObject? = json!!.getJSONObject("data")
                    if (jsonData != null) {
                        val jArray = jsonData.getJSONArray("map")
                        if (jArray != null) {
                            // A map that is present but empty is treated as a failure, not as an
                            // empty list.
                            if (jArray.size > 0) {
                                val list = ArrayList<Pair<String, String>>()
                                for (json in jArray) {
                                    val obj = json as JSONObject
                                    val iid = obj.getString("iid") ?: ""
                                    val name = obj.getString("name") ?: ""

                                    list.add(Pair(iid, name))
                                }
                                callback.onSuccess(list)
                            } else {
                                callback.onFail(-1, "任务名称获取失败！")
                            }
                        } else {
                            callback.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                        }
                    } else {
                        callback.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
                    }
                } else {
                    callback.onFail(-1, msg)
                }
            } else {
                callback.onFail(-1, msg)
            }
        } else {
            callback.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
        }
    }
}
