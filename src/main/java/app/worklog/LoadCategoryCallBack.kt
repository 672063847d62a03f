/*
 * Fills the edit screen's work-category choices from a pair list, then reports loading done with
 * refresh fixed to true. An empty list shows an error toast instead, and a failure toasts its
 * message.
 */
package app.worklog

import com.eldero.android.callback.RequestCallBack

class LoadCategoryCallBack(private val presenter: EditWorkLogPresenter) : RequestCallBack<ArrayList<Pair<String, String>>>() {
    private val refresh = true

    override fun onFail(code: Int, msg: String?) {
        presenter.attachedView()?.toastMessage(msg)
    }

override fun onSuccess(data: ArrayList<Pair<String, String>>) {
        val list = data
        if (list.size > 0) {
            presenter.attachedView()?.setSelectedItems(list)
            presenter.attachedView()?.onDataLoaded(refresh)
        } else presenter.attachedView()?.toastMessage("获取工作类别失败！")
    }
}
