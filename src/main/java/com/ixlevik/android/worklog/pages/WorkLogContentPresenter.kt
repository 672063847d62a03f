/*
 * Serves the work log detail page by turning WorkLogContentContract requests into WorkLogModel
 * calls and passing results to the nullable view. An id of 0 is handled locally without any model
 * call: loading shows a blank WorkLogDetail, and deleting shows a refusal toast. A failed load
 * shows the error toast and then the empty view.
 */
package com.ixlevik.android.worklog.pages

import com.ixlevik.android.worklog.bean.WorkLogDetail
import com.eldero.android.base.BasePresenter
import com.eldero.android.callback.RequestCallBack
import com.trello.rxlifecycle2.android.ActivityEvent

/**
 * FileName: WorkLogContentPresenter
 * Description: 工作日志详情Presenter
 */
class WorkLogContentPresenter : BasePresenter<WorkLogContentContract.View, ActivityEvent>(),
    WorkLogContentContract.Presenter {

    private val workLogModel = WorkLogModel()

    /**
     * 获取工作日志详情
     */
    override fun requestWorkLogDetail(workLogId: Long) {
        // Id 0 short-circuits: the view receives a new WorkLogDetail at once. Any other id, for
        // example 42, is sent to the model as the string "42".
        if (workLogId == 0L) {
            view?.showWorkLogDetail(WorkLogDetail())
        } else {
            workLogModel.requestWorkLogDetail(workLogId.toString(), object : RequestCallBack<WorkLogDetail>() {
                override fun onSuccess(data: WorkLogDetail) {
                    view?.showWorkLogDetail(data)
                }

                override fun onFail(errCode: Int, errMsg: String?) {
                    view?.toastMessage(errMsg)
                    // The toast comes first, then the view switches to its empty state.
                    view?.apply {
                        showEmptyView()
                    }
                }
            })
        }
    }

    /**
     * 删除工作日志
     */
    override fun requestDeleteWorkLog(workLogId: Long) {
        // Delete passes the id to the model as a Long, whereas load converts it to a String. Id 0
        // only gets the toast "当前日志不可删除！" (this log cannot be deleted).
        if (workLogId == 0L) {
            view?.toastMessage("当前日志不可删除！")
        } else {
            workLogModel.requestDeleteWorkLog(workLogId, object : RequestCallBack<Boolean>() {
                override fun onSuccess(data: Boolean) {
                    view?.showDeleteResult(data)
                }

                override fun onFail(errCode: Int, errMsg: String?) {
                    view?.toastMessage(errMsg)
                }
            })
        }
    }

    /**
     * 请求写工作日志需要的分钟
     */
    override fun requestFindConfig() {
        workLogModel.requestFindConfig(object : RequestCallBack<Int>() {
            override fun onSuccess(data: Int) {
                view?.setLogWriteLimit(data)
            }

            override fun onFail(errCode: Int, errMsg: String?) {

            }

        })
    }
}
