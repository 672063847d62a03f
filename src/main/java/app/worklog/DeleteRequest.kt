/*
 * Both paths reach the view only while the presenter has one attached; otherwise the result is
 * dropped, and a success carrying false looks the same as a failure.
 */
package app.worklog

import com.eldero.android.callback.RequestCallBack

/**
 * 删除日志的结果交给详情页：失败也报告 false，页面保持打开
 */
class DeleteRequest(private val presenter: WorkLogDetailPresenter) : RequestCallBack<Boolean>() {
    override fun onFail(code: Int, msg: String?) {
        presenter.attachedView()?.onDeleteResult(false)
    }

    override fun onSuccess(data: Boolean) {
        presenter.attachedView()?.onDeleteResult(data)
    }
}
