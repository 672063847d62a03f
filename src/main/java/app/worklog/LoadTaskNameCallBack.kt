/*
 * Loads task-name pairs into the edit screen and restores the draft, after the pairs are set, only
 * when resetList is set. It then passes hasNextPage to onDataLoaded. An empty list or a failure
 * shows a toast and leaves the choices unchanged.
 */
package app.worklog

import com.eldero.android.callback.RequestCallBack

class LoadTaskNameCallBack(
    private val presenter: EditWorkLogPresenter,
    private val resetList: Boolean,
    private val hasNextPage: Boolean
) : RequestCallBack<ArrayList<Pair<String, String>>>() {
    override fun onFail(code: Int, msg: String?) {
        presenter.attachedView()?.toastMessage(msg)
    }

override fun onSuccess(data: ArrayList<Pair<String, String>>) {
        val list = data
        if (list.size > 0) {
            presenter.attachedView()?.setNameValuePairs(list)
            if (resetList) presenter.attachedView()?.restoreDraft()
            presenter.attachedView()?.onDataLoaded(hasNextPage)
        } else presenter.attachedView()?.toastMessage("获取任务名称失败！")
    }
}
