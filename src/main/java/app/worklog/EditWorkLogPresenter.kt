/*
 * Sends the edit screen's write requests. Adding and modifying a log are form posts to the
 * work-log service, while completing a to-do progress log goes through the jpaasPost helper. Each
 * reply is wrapped in JsonResultCallBack, which turns the JSON success flag into a Boolean. The
 * result or error reaches the view only while one is attached.
 */
package app.worklog

import com.ixlevik.android.worklog.config.WorkLogConfig
import com.eldero.android.base.BasePresenter
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.http.HttpUtils
import com.trello.rxlifecycle2.android.ActivityEvent

class EditWorkLogPresenter : BasePresenter<EditWorkLogView, ActivityEvent>() {
    val repository = WorkLogApi()

    /** Lets the callbacks of this package reach the protected view. */
    fun attachedView(): EditWorkLogView? = view

    fun addWorkLog( log: String?) {
        HttpUtils.post(WorkLogConfig.WORK_LOG_URL + "work_log/addWorkLog")
            .upForms("log", log)
            .execute(JsonResultCallBack(object : RequestCallBack<Boolean>() {
                override fun onFail(code: Int, msg: String?) {
                    view?.toastMessage(msg)
                    // Unlike the modify and progress requests, a failed add also calls
                    // onDataLoaded(true) after the toast.
                    view?.onDataLoaded(true)
                }

                // JsonResultCallBack only ever passes true here, so onSaveResult always receives
                // true.
                override fun onSuccess(data: Boolean) {
                    view?.onSaveResult(data)
                }

            }))
    }

    fun modifyWorkLog(log: String?) {
        HttpUtils.post(WorkLogConfig.WORK_LOG_URL + "work_log/modifyWorkLog")
            .upForms("log", log)
            .execute(JsonResultCallBack(object : RequestCallBack<Boolean>() {
                override fun onFail(code: Int, msg: String?) {
                    view?.toastMessage(msg)
                }

                override fun onSuccess(data: Boolean) {
                    view?.onEditFinished(data)
                }

            }))
    }

    fun addProgressLog(userId: String?, jToDoId: String) {
        // The to-do id is sent as the applyId form field.
        HttpUtils.jpaasPost(WorkLogConfig.J_TO_DO_URL, "jtodonzjk", "jtodo-addProgressLog", "", false)
            .upForms("applyId", jToDoId)
            .upForms("userId", userId)
            .execute(JsonResultCallBack(object : RequestCallBack<Boolean>() {
                override fun onFail(code: Int, msg: String?) {
                    view?.toastMessage(msg)
                }

                override fun onSuccess(data: Boolean) {
                    view?.onCompleteResult(data)
                }

            }))
    }

}
