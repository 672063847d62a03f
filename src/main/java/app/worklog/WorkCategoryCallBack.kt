/*
 * Turns a raw string response into a list of iid and name pairs for the work-category request and
 * forwards each outcome to the wrapped callback. A success is reported only when the JSON parses,
 * the success flag is true and data.map is a non-empty array. Every other case reports failure
 * code -1, and failures from the request itself pass through unchanged.
 */
package app.worklog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.eldero.android.base.BaseConfig
import com.eldero.android.callback.RequestCallBack

class WorkCategoryCallBack(
    private val callback: RequestCallBack<ArrayList<Pair<String, String>>>
) : RequestCallBack<String>() {
    override fun onSuccess(string: String) {
        // Malformed JSON is caught and turned into null, so it reports the generic request error
        // instead of throwing.
        val root = try { JSON.parseObject(string) } catch (e: Exception) { null }
        if (root == null) {
            callback.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
            return
        }
        val message = root.getString("message") ?: BaseConfig.MSG_REQUEST_ERROR
        // A missing flag and a false flag both count as failure, reported with the server message
        // when it has one.
        if (root["success"] == null || root.getBoolean("success") != true) {
            callback.onFail(-1, message)
            return
        }
        val data = root.getJSONObject("data")
        val items = if (data == null) null else data.getJSONArray("map")
        if (items == null) {
            callback.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
            return
        }
        if (items.isNotEmpty()) {
            val details = ArrayList<Pair<String, String>>()
            for (element in items) {
                // Each element must be a JSON object, or this cast throws out of onSuccess.
                val node = element as JSONObject
                // A missing iid or name becomes an empty string, so such an entry is still added
                // rather than skipped.
                val name = node.getString("iid") ?: ""
                val value = node.getString("name") ?: ""
                details.add(Pair(name, value))
            }
            callback.onSuccess(details)
        } else {
            callback.onFail(-1, "工作类别获取失败！")
        }
    }

    override fun onFail(i: Int, errMsg: String) {
        callback.onFail(i, errMsg)
    }
}
