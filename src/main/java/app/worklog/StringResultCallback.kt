/*
 * Maps a plain-text reply to a Boolean for a FinishCallBack. Only the exact string "true"
 * succeeds; null fails with the default message, and any other text fails with a fixed error.
 */
package app.worklog

import com.eldero.android.base.BaseConfig
import com.eldero.android.callback.RequestCallBack

class StringResultCallback(
    delegate: TransactRequests.FinishCallBack
) : RequestCallBack<String>() {

    private val delegate: RequestCallBack<Boolean> = delegate

    override fun onFail(statusCode: Int, errMsg: String?) {
        delegate.onFail(statusCode, errMsg)
    }

    override fun onSuccess(result: String?) {
        if (result == null) {
            delegate.onFail(-1, BaseConfig.MSG_REQUEST_ERROR)
        } else if ("true" == result) {
            delegate.onSuccess(true)
        } else {
            delegate.onFail(-1, "办结失败！")
        }
    }
}
