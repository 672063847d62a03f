/*
 * Hands a numeric reply, converted to Int, to the edit screen as its step count. Failures are
 * ignored.
 */
package app.worklog

import com.eldero.android.callback.RequestCallBack

class CountCallBack(private val presenter: EditWorkLogPresenter) : RequestCallBack<Any>() {
    override fun onFail(code: Int, msg: String?) {

    }

    override fun onSuccess(data: Any?) {
        val count = (data as Number).toInt()
        presenter.attachedView()?.setStepCount(count)
    }
}
