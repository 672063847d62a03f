/*
 * Routes clicks on a work log view by action code: 0 passes the clicked view to
 * WorkLogView.handleClick, and any other code calls clearAllItemSelectedState.
 */
package app.decor

import android.view.View
import com.ixlevik.android.worklog.widget.WorkLogView

internal class WorkLogClickListener(private val workLogView: WorkLogView, private val clickAction: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val clickAction = this.clickAction
        val workLogView = this.workLogView
        when (clickAction) {
            0 -> WorkLogView.handleClick(workLogView, view)
            else -> workLogView.clearAllItemSelectedState()
        }
    }
}
