/*
 * Shows a fetched work-log detail on the detail screen. On failure it shows the message and then
 * the empty view, and every call is skipped once no view is attached.
 */
package app.worklog

import com.ixlevik.android.worklog.bean.WorkLogDetail
import com.eldero.android.callback.RequestCallBack

class DetailCallBack(private val presenter: WorkLogDetailPresenter) : RequestCallBack<WorkLogDetail>() {
    override fun onFail(code: Int, msg: String?) {
        presenter.attachedView()?.toastMessage(msg)
        presenter.attachedView()?.showEmptyView()
    }

    override fun onSuccess(data: WorkLogDetail) {
        presenter.attachedView()?.showWorkLogDetail(data)
    }
}
