package listeners

import android.view.View
import com.eldero.android.chat.conversation.adapter.ConversationNoticeHolder
import com.eldero.android.chat.ding.DingNoticeDialogFragment
import com.eldero.android.widget.dialog.JmBottomSheetDialog
import com.ixlevik.android.worklog.pages.WorkChoiceProjectActivity

/**
 * Click handlers of several screens in one type; kind picks the branch.
 * kind 1: the plan-type filter of WorkChoiceProjectActivity (full list for plans, short list for
 * opportunities). kind 6: the content of a notice row (ConversationNoticeHolder). kind 7: the
 * positive button of DingNoticeDialogFragment.
 */
class ContentClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val activity = target as WorkChoiceProjectActivity
                val items = if (activity.fromType == 0) activity.filterItems else activity.shortFilterItems
                JmBottomSheetDialog.Builder(activity).setTitle("请选择计划类型").addItems(items)
                    .setItemClickListener({ _, position ->
                        WorkChoiceProjectActivity.onFilterSelected(activity, items, position)
                    }).create().show()
            }
            6 -> ConversationNoticeHolder.clickDetailButton(target as ConversationNoticeHolder, v)
            7 -> DingNoticeDialogFragment.handleNowClick(target as DingNoticeDialogFragment, v)
        }
    }
}
