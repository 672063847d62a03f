/*
 * Screen contract for a work-log list: show a total count, replace the list, or add more logs.
 */
package app.worklog

import com.ixlevik.android.worklog.bean.WorkLog
import com.eldero.android.base.IView
import java.util.ArrayList

interface WorkLogListView : IView {
    fun showCount(count: Int)
    fun showWorkLogs(data: ArrayList<WorkLog>)
    fun appendWorkLogs(data: ArrayList<WorkLog>)
}
