/*
 * Reduces a raw string response to a success flag: a parsed success field of true calls
 * onSuccess(true), and every other parsed outcome calls onFail with -1.
 */
package app.worklog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.eldero.android.base.BaseConfig
import com.eldero.android.callback.RequestCallBack

class SuccessFlagCallback(val callback: RequestCallBack<Boolean>): RequestCallBack<Any>() {
    /**
     * Transport failures keep their original code and message.
     */
    override fun onFail(i: Int, s: String?) {
        callback.onFail(i, s)
    }

    override fun onSuccess(o: Any?) {
        val json: JSONObject? = JSON.parseObject(o as String?)
        if (json != null) {
            // With {"success":false} and no message, the failure text is MSG_REQUEST_ERROR.
            val msg = json!!.getString("message") ?: BaseConfig.MSG_REQUEST_ERROR
            if (json!!.get("success") != null) {
                if (json!!.getBoolean("success") == true) {
                    callback.onSuccess(true)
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
