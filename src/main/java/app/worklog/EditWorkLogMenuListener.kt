package app.worklog

import android.view.View
import com.ixlevik.android.worklog.pages.EditWorkLogActivity

/**
 * Action picks the menu handler. Any value outside 0 to 5 runs the end-time branch, which returns
 * the picked time and then closes the picker.
 */
class EditWorkLogMenuListener(private val activity: EditWorkLogActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> EditWorkLogActivity.onDraftClick(activity)
            1 -> activity.submitAfterSalesWorkLog()
            2 -> EditWorkLogActivity.onHelpClick(activity)
            3 -> activity.showTaskTypeDialog(false)
            4 -> activity.showTaskTypePicker()
            5 -> activity.showTaskTypeDialog(true)
            else -> {
                activity.endTimePicker!!.returnData()
                activity.endTimePicker!!.dismiss()
            }
        }
    }
}
