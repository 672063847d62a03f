/*
 * Sets role-type choices from a non-empty pair list and refills the role from JSON only when
 * resetList is set. It then passes hasNextPage to onDataLoaded, so the choices are already set
 * when fillRoleFromJson runs. An empty list or a failure shows a toast.
 */
package app.worklog

import com.eldero.android.callback.RequestCallBack

class LoadRoleCallBack(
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
            presenter.attachedView()?.setRoleTypeItems(list)
            if (resetList) presenter.attachedView()?.fillRoleFromJson()
            presenter.attachedView()?.onDataLoaded(hasNextPage)
        } else presenter.attachedView()?.toastMessage("获取所属角色失败！")
    }
}
