package app.worklog

import com.eldero.android.base.BasePresenter
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.http.HttpUtils
import api.ApiConfig
import lifecycle.LifecycleEvent

class WorkLogListPresenter : BasePresenter<WorkLogListView?, LifecycleEvent?>() {
    private val model = WorkLogApi()

    fun loadWorkLogs(startDate: String?, endDate: String?, iid: String?) {
        // The view is read with ?. each time because it may be detached before the request
        // returns.
        val callback: RequestCallBack<*> = object : RequestCallBack<ArrayList<Any?>>() {
            override fun onFail(i: Int, msg: String?) {
                view?.toastMessage(msg)
            }

            override fun onSuccess(data: ArrayList<Any?>) {
                // The same list is appended first and then shown; both calls receive one instance.
                view?.appendWorkLogs(data)
                view?.showWorkLogs(data)
            }
        }
        // Null dates or user id are handed to upForms unchanged.
        HttpUtils.post(ApiConfig.baseUrl + "work_log/findMyLog")
            .upForms("start", startDate)
            .upForms("end", endDate)
            .upForms("userId", iid)
            .execute(FindMyLogCallBack(callback, model))
    }
}
