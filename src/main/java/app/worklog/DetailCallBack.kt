package app.worklog

import com.ixlevik.android.worklog.bean.WorkLogDetail
import com.eldero.android.callback.RequestCallBack

class DetailCallBack(private val presenter: WorkLogDetailPresenter) : RequestCallBack<Any>() {
    override fun onFail(code: Int, msg: String?) {
        presenter.attachedView()?.toastMessage(msg)
        // A failed load shows the empty state as well as the message.
        presenter.attachedView()?.showEmptyView()
    }

    override fun onSuccess(data: Any?) {
        // Any reply other than a WorkLogDetail throws ClassCastException.
        val detail = data as WorkLogDetail
        presenter.attachedView()?.showDetail(detail)
    }
}
