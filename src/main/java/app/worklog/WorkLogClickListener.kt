/*
 * Branch 0 needs a WorkChoiceServiceActivity, branch 1 needs a WorkLogActivity and a clicked view
 * that is a WorkLogEdit, and branch 4 needs a URL string; any other kind does nothing.
 */
package app.worklog

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.widget.dialog.JmBottomSheetDialog
import com.ixlevik.android.worklog.bean.WorkLogDetail
import com.ixlevik.android.worklog.pages.EditWorkLogActivity
import com.ixlevik.android.worklog.pages.WorkChoiceServiceActivity
import com.ixlevik.android.worklog.pages.WorkLogActivity
import com.ixlevik.android.worklog.widget.WorkLogEdit

/**
 * Click handlers of several screens in one type; kind picks the branch and target must be the
 * type that branch casts to.
 */
class WorkLogClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // 服务类别：销售合同 / 提前启动
            0 -> {
                val activity = target as WorkChoiceServiceActivity
                // The sheet lists activity.filterTypes; the picked index goes back, with the
                // activity, to WorkChoiceServiceActivity.onFilterSelected.
                JmBottomSheetDialog.Builder(activity).setTitle("请选择服务类别").addItems(activity.filterTypes)
                    .setItemClickListener({ _, position ->
                        WorkChoiceServiceActivity.onFilterSelected(activity, position)
                    }).create().show()
            }
            // 时间线上再次点击框出的时段：按该时段新建日志
            1 -> {
                val activity = target as WorkLogActivity
                val edit = v as WorkLogEdit
                // Both ends take their day from activity.currentDate, followed by a space and the
                // period's time.
                val day = activity.currentDate.toString()
                // Each period is formatted as two-digit hours and minutes: hours 9 and minutes 5
                // give 09:05.
                val detail = WorkLogDetail(
                    currentDate = day,
                    startTime = "$day " + String.format("%02d:%02d", edit.startPeriod.hours, edit.startPeriod.minutes),
                    endTime = "$day " + String.format("%02d:%02d", edit.endPeriod.hours, edit.endPeriod.minutes)
                )
                EditWorkLogActivity.Launcher.start(activity, detail, activity.toDoId, activity.toDoName, activity.userId, activity.from)
            }
            // 通知卡片上的链接在内部网页中打开
            4 -> {
                // Uses the same route and url extra as the link branch of DetailLinkClickListener;
                // a target that is not a string throws ClassCastException.
                ARouter.getInstance().build("/chat/InternalMatterActivity")
                    .withString("url", target as String).navigation()
            }
        }
    }
}
