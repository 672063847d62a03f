/*
 * Methods the presenter calls on the edit screen. The four list setters all take lists of string
 * pairs, and the last four callbacks each take a single Boolean.
 */
package app.worklog

import com.eldero.android.base.IView

/**
 * 日志填写页：选项列表的回填、草稿恢复，以及保存、修改、完成待办的结果
 */
interface EditWorkLogView : IView {
    fun setSelectedIndex(index: Int)

    fun setSelectedItems(items: ArrayList<Pair<String, String>>)

    fun setServiceItems(serviceItemsBean: ArrayList<Pair<String, String>>)

    fun setRoleTypeItems(items: ArrayList<Pair<String, String>>)

    fun setNameValuePairs(items: ArrayList<Pair<String, String>>)

    fun fillRoleFromJson()

    fun restoreDraft()

    fun onDataLoaded(canFinish: Boolean)

    fun onSaveResult(isSuccess: Boolean)

    fun onEditFinished(success: Boolean)

    fun onCompleteResult(isSuccess: Boolean)
}
