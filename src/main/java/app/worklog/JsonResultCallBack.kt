/*
 * Parses a string reply as JSON and calls the wrapped callback's onSuccess(true) only when success
 * is true. A missing reply, a missing flag or a false flag all become onFail with code -1.
 */
package app.worklog

import com.eldero.android.base.BaseConfig
import com.eldero.android.callback.RequestCallBack
import com.alibaba.fastjson.JSON

/** Turns a JSON reply with a "success" flag and a "message" into a Boolean result. */
class JsonResultCallBack(private val callback: RequestCallBack<Boolean>) : RequestCallBack<Any>() {
    override fun onFail(code: Int, msg: String?) {
        callback.onFail(code, msg)
    }

    override fun onSuccess(data: Any?) {
        val json = JSON.parseObject(data as String)
        if (json != null) {
            // For example, {"success":false} has no message, so it fails with the generic request
            // error text.
            val message = json.getString("message") ?: BaseConfig.MSG_REQUEST_ERROR
            if (json.get("success") == null) {
                callback.onFail(-1, message)
            } else if (json.getBoolean("success") != true) {
                callback.onFail(-1, message)
            } else {
                callback.onSuccess(true)
            }
        } else {
            callback.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
        }
    }
}
