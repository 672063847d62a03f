package app.worklog

import android.view.View
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.pages.EditWorkLogActivity

/**
 * Action selects the handler: 0 submits, 1 shows the task picker, 2 goes to onAfterSalesTaskClick,
 * 3 closes the screen, 4 to 7 submit the workflow, sale, PMS and new log forms, 8 to 13 open the
 * plan, task, contact, customer, chance and out-of-plan task choosers, 14 and 15 the work type and
 * role pickers.
 */
class EditWorkLogClickListener(private val activity: EditWorkLogActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> activity.submitWorkLog()
            1 -> activity.showTaskPicker(activity.nameValuePairs)
            3 -> activity.finish()
            4 -> activity.submitWorkflowLog()
            5 -> activity.submitSaleWorkLog()
            6 -> activity.submitPmsWorkLog()
            7 -> activity.submitWorkLog(activity)
            8 -> activity.openProjectChoice()
            9 -> activity.openTaskChoice()
            10 -> activity.openClientChoice()
            11 -> activity.openTaskPicker()
            12 -> activity.openChancePicker()
            13 -> activity.openProjectPicker(activity)
            14 -> activity.showWorkCategoryPicker(activity.workTypeList)
            15 -> activity.showRoleTypePicker(activity.idNamePairs, view.findViewById(R.id.tv_choose_role_type))
            else -> activity.onAfterSalesTaskClick()
        }
    }
}
