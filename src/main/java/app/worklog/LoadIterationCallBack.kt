/*
 * Follows the category loader's flow but sets iteration choices through setServiceItems, and the
 * caller supplies the flag passed to onDataLoaded. An empty list or a failure only shows a toast.
 */
package app.worklog

import com.eldero.android.callback.RequestCallBack

class LoadIterationCallBack(
    private val presenter: EditWorkLogPresenter,
    private val refresh: Boolean
) : RequestCallBack<ArrayList<Pair<String, String>>>() {
    override fun onFail(code: Int, msg: String?) {
        presenter.attachedView()?.toastMessage(msg)
    }
override fun onSuccess(data: ArrayList<Pair<String, String>>) {
        val list = data
        if (list.size > 0) {
            presenter.attachedView()?.setServiceItems(list)
            presenter.attachedView()?.onDataLoaded(refresh)
        } else presenter.attachedView()?.toastMessage("获取迭代失败！")
    }
}
