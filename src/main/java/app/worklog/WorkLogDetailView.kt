/*
 * Implemented by the detail screen; DeleteRequest sends false to onDeleteResult on any failure.
 */
package app.worklog

import com.ixlevik.android.worklog.bean.WorkLogDetail
import com.eldero.android.base.IView

/**
 * 日志详情页：详情、删除结果和可写天数
 */
interface WorkLogDetailView : IView {
    fun showWorkLogDetail(workLogDetail: WorkLogDetail)

    fun onDeleteResult(result: Boolean)

    fun setLogWriteLimit(limit: Int)
}
