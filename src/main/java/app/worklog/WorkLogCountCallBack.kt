/*
 * Shows a successful count on the presenter's view when a view is attached; failures are ignored.
 */
package app.worklog

import com.eldero.android.callback.RequestCallBack

class WorkLogCountCallBack(private val presenter: WorkLogListPresenter) 
    : RequestCallBack<Int>() {
    override fun onSuccess(count: Int) {
        presenter.getView()?.showCount(count.toInt())
    }

    override fun onFail(i: Int, msg: String?) {}
}
