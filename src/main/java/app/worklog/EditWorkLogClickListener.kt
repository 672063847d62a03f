package app.worklog

import android.view.View
import android.widget.TextView
import com.eldero.android.widget.dialog.JmBottomSheetDialog
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.pages.EditWorkLogActivity
import com.ixlevik.android.worklog.pages.WorkChoiceServiceActivity

/**
 * Action selects the handler: 0 submits, 1 shows the task picker, 2 goes to onAfterSalesTaskClick,
 * 3 closes the screen, 4 to 7 submit the workflow, sale, PMS and new log forms, 8 to 13 open the
 * plan, task, contact, customer, chance and out-of-plan task choosers, 14 and 15 the work type and
 * role pickers (15 the fixed roles, 22 the work type's roles of the plain form), 16 the percent
 * picker, 17 to 19 the service choosers (707, 727, 728) and 20 and 21 submit a new to-do or
 * workflow log.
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
            14 -> JmBottomSheetDialog.Builder(activity).setTitle("请选择工作类别")
                .addItems(activity.selectedItems.map { it.second }.toTypedArray())
                .setItemClickListener { item, position -> activity.onWorkTypeSelected(activity, activity.selectedItems, item, position) }
                .create().show()
            15 -> activity.showRoleTypePicker(activity.idNamePairs, view.findViewById(R.id.tv_choose_role_type))
            16 -> activity.showCompletionPicker(view.findViewById(R.id.tv_choose_percent))
            17 -> WorkChoiceServiceActivity.start(activity, view.findViewById<TextView>(R.id.tv_choose_service_name).text.toString(), 707)
            18 -> WorkChoiceServiceActivity.start(activity, view.findViewById<TextView>(R.id.tv_start_early_name).text.toString(), 727)
            19 -> WorkChoiceServiceActivity.start(activity, view.findViewById<TextView>(R.id.tv_related_service_name).text.toString(), 728)
            20 -> activity.submitJToDoLog(activity.jToDoId, activity.jToDoName)
            21 -> activity.submitWorkflowLogWithUid(activity.transactUid, activity.applyName)
            22 -> JmBottomSheetDialog.Builder(activity).setTitle("请选择所属角色")
                .addItems(activity.taskOptions.map { it.second }.toTypedArray())
                .setItemClickListener { item, position -> activity.onRoleChanged(activity.taskOptions, item, position) }
                .create().show()
            else -> activity.onAfterSalesTaskClick()
        }
    }
}
