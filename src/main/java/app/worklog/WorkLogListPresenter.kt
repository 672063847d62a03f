/*
 * Posts the start date, end date and user id to the find-my-log endpoint and reports the outcome
 * to the attached view. The raw response goes through WorkLogListCallback along with the
 * presenter's model, and that callback drives the inner one. A success hands the list to the view
 * to append and then show, and a failure shows the message as a toast.
 */
package app.worklog

import com.eldero.android.base.BasePresenter
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.http.HttpUtils
import com.ixlevik.android.worklog.config.WorkLogConfig
import com.trello.rxlifecycle2.android.ActivityEvent
import com.ixlevik.android.worklog.bean.WorkLog

class WorkLogListPresenter : BasePresenter<WorkLogListView?, ActivityEvent?>() {
    private val model = WorkLogApi()

    fun loadWorkLogs(startDate: String?, endDate: String?, iid: String?) {
        val callback = object : RequestCallBack<ArrayList<WorkLog>>() {
            // The safe calls drop the result silently when no view is attached by the time the
            // response arrives.
            override fun onFail(i: Int, msg: String?) {
                view?.toastMessage(msg)
            }

            override fun onSuccess(data: ArrayList<WorkLog>) {
                view?.appendWorkLogs(data)
                view?.showWorkLogs(data)
            }
        }
        HttpUtils.post(WorkLogConfig.WORK_LOG_URL + "work_log/findMyLog")
            .upForms("start", startDate)
            .upForms("end", endDate)
            .upForms("userId", iid)
            .execute(WorkLogListCallback(callback, model))
    }
}
