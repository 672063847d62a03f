/*
 * Turns a raw JSON reply into a Boolean result. The wrapped callback gets onSuccess(true) only
 * when success reads true; every other case reaches its onFail with code -1.
 */
package app.worklog

import com.alibaba.fastjson.JSON
import com.eldero.android.base.BaseConfig
import com.eldero.android.callback.RequestCallBack

class BooleanResponseCallback(
    delegate: RequestCallBack<Boolean>
) : RequestCallBack<String>() {

    private val delegate: RequestCallBack<Boolean> = delegate

    override fun onFail(statusCode: Int, errMsg: String?) {
        delegate.onFail(statusCode, errMsg)
    }

    override fun onSuccess(result: String?) {
        // runCatching turns a parse exception into null, so malformed text takes the same failure
        // path as a missing object.
        val jsonObject = runCatching { JSON.parseObject(result) }.getOrNull()
        if (jsonObject == null) {
            delegate.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
            return
        }
        val msg = jsonObject.getString("message") ?: BaseConfig.MSG_REQUEST_ERROR
        val success = jsonObject.get("success")
        if (success == null) {
            delegate.onFail(-1, msg)
        } else if (jsonObject.getBoolean("success") == true) {
            delegate.onSuccess(true)
        } else {
            delegate.onFail(-1, msg)
        }
    }
}
