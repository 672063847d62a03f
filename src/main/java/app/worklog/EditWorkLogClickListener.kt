package app.worklog

import android.view.View
import com.ixlevik.android.worklog.pages.EditWorkLogActivity

/**
 * Action selects the handler: 0 submits, 1 shows the task picker, and any other value goes to
 * onAfterSalesTaskClick.
 */
class EditWorkLogClickListener(private val activity: EditWorkLogActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> activity.submitWorkLog()
            1 -> activity.showTaskPicker(activity.nameValuePairs)
            else -> activity.onAfterSalesTaskClick()
        }
    }
}
