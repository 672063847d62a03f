/*
 * Loads the work log list and the write-time limit for the list screen, forwarding each
 * WorkLogModel callback to the nullable view; a failed list load shows the error as a toast.
 */
package com.ixlevik.android.worklog.pages

import com.ixlevik.android.worklog.bean.WorkLog
import com.eldero.android.base.BasePresenter
import com.eldero.android.callback.RequestCallBack
import com.trello.rxlifecycle2.android.ActivityEvent

/**
 * FileName: WorkLogPresenter
 * Description: 工作日志Presenter
 */
class WorkLogPresenter : BasePresenter<WorkLogContract.View, ActivityEvent>(),
    WorkLogContract.Presenter {

    private val workLogModel = WorkLogModel()

    override fun getWorkLogs(startTime: String, endTime: String, userId: String) {
        workLogModel.requestMyWorkLog(startTime, endTime, userId, object : RequestCallBack<ArrayList<WorkLog>>() {
            override fun onSuccess(data: ArrayList<WorkLog>) {
                // Store first, then display: the same list instance goes to both calls, and an
                // empty list is passed on rather than treated as an error.
                view?.setWorkLogs(data)
                view?.showWorkLogs(data)
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                view?.toastMessage(errMsg)
            }
        })
    }

    /**
     * 请求写工作日志需要的分钟
     */
    override fun requestFindConfig() {
        // Same handling as the other presenters: the Int reaches setLogWriteLimit, and a failure
        // changes nothing on the view.
        workLogModel.requestFindConfig(object : RequestCallBack<Int>() {
            override fun onSuccess(data: Int) {
                view?.setLogWriteLimit(data)
            }

            override fun onFail(errCode: Int, errMsg: String?) {

            }

        })
    }
}
