package app.worklog

import com.eldero.android.callback.RequestCallBack

class LoadIterationCallBack(
    private val presenter: EditWorkLogPresenter,
    private val refresh: Boolean
) : RequestCallBack<Any>() {
    override fun onFail(code: Int, msg: String?) {
        presenter.attachedView()?.toastMessage(msg)
    }
    @Suppress("UNCHECKED_CAST")
override fun onSuccess(data: Any?) {
        val list = data as ArrayList<IterationBean>
        // An empty list only shows a fixed message, and onDataLoaded is not called.
        if (list.size > 0) {
            presenter.attachedView()?.setServiceItems(list)
            presenter.attachedView()?.onDataLoaded(refresh)
        } else presenter.attachedView()?.toastMessage("获取迭代失败！")
    }
}
