/*
 * Passes a numeric reply to the detail screen as its log write limit. It ignores failures and
 * skips when no view is attached.
 */
package app.worklog

import com.eldero.android.callback.RequestCallBack

class DetailCountCallBack(private val presenter: WorkLogDetailPresenter) : RequestCallBack<Int>() {
    override fun onFail(code: Int, msg: String?) {

    }

    override fun onSuccess(data: Int?) {
        val count = (data as Number).toInt()
        presenter.attachedView()?.setLogWriteLimit(count)
    }
}
