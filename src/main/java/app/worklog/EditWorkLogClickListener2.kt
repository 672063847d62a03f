/*
 * Handles three clicks on the work-log edit screen. Kind 0 opens the work-category picker with the
 * current selections, kind 1 runs showTimePicker and then shows the start-time chooser, and any
 * other kind shows the end-time chooser.
 */
package app.worklog

import android.view.View
import com.ixlevik.android.worklog.pages.EditWorkLogActivity

class EditWorkLogClickListener2(
    private val activity: EditWorkLogActivity, private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) = when (kind) {
        0 -> activity.showWorkCategoryPicker(activity.selectedItems)
        1 -> {
            activity.chooseStartTime.showTimePicker()
            activity.chooseStartTime.show()
        }
        else -> activity.chooseEndTime.show()
    }
}
