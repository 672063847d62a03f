/*
 * Handles two clicks on a normal work-log item. Kind 0 starts the service-choice screen with the
 * service name currently shown and request code 708. Any other kind offers the activity's
 * iteration list in a bottom sheet.
 */
package app.worklog

import android.view.View
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.pages.EditWorkLogActivity
import com.ixlevik.android.worklog.pages.WorkChoiceServiceActivity
import com.eldero.android.widget.dialog.JmBottomSheetDialog
import com.ixlevik.android.worklog.databinding.ListNormalWorkLogBinding

class ItemChooseClickListener(
    private val activity: EditWorkLogActivity, private val binding: ListNormalWorkLogBinding, private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) = when (kind) {
        0 -> WorkChoiceServiceActivity.start(activity, binding.tvChooseServiceName.text.toString(), 708)
        else -> if (activity.iterationItems.size > 0) {
            val pairs = activity.iterationItems
            // The titles are the second element of each pair. The whole pair list is passed to
            // onIterationSelected together with the chosen item and its position, so the position
            // indexes both arrays.
            val titles = Array(pairs.size) { idx -> pairs[idx].second }
            if (titles.isNotEmpty()) {
                JmBottomSheetDialog.Builder(activity).setTitle("请选择迭代")
                    .addItems(titles)
                    .setItemClickListener { item, position -> activity.onIterationSelected(pairs, item, position) }
                    .create().show()
            } else activity.toastMessage("请先选择所属角色！")
        } else {
            binding.tvChooseIteration.text = "无"
            binding.tvChooseIteration.setTextColor(
                binding.tvChooseIteration.resources.getColor(R.color.color_333333, null)
            )
            activity.toastMessage("无迭代信息！")
        }
    }
}
