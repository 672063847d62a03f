/*
 * Routes one click to one of seven handlers, chosen by the action code fixed at construction. The
 * three untyped arguments are cast to what that branch needs, so the creator must pass them in the
 * order and types the branch expects, or the cast throws when the click arrives. Branches 0 and 1
 * open a date picker on a work log form, and 2 submits a to-do log. The rest forward their
 * arguments plus the clicked view to static handlers in other classes.
 */
package app.worklog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.fastjson.JSONArray
import com.ixlevik.android.worklog.pages.EditWorkLogActivity
import com.eldero.android.chat.conversation.adapter.ConversationAdapter
import com.eldero.android.chat.conversation.adapter.ConversationSendHolder
import com.eldero.android.chat.internalmatter.InternalMatterActivity
import com.eldero.android.schedule.presenter.ResponseRequest
import com.eldero.android.schedule.widget.ScheduleNoticeDialog
import com.luck.picture.lib.PictureExternalPreviewActivity
import com.luck.picture.lib.entity.LocalMedia
import datetime.DateUtils
import com.ixlevik.android.worklog.databinding.ListJToDoWorkLogBinding
import com.ixlevik.android.worklog.databinding.ListDmsWorkLogBinding

class MultiActionClickListener(
    private val arg1: Any,
    private val arg2: Any,
    private val arg3: Any,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val act = arg1 as EditWorkLogActivity
                val date = arg2 as java.util.Date
                val binding = arg3 as ListJToDoWorkLogBinding
                // Mode 1 here and mode 2 below are each passed with the matching layout's start or
                // end time view. The Date is converted to a Calendar first.
                act.showDatePicker(1, DateUtils.toCalendar(date), binding.tvChooseStartTime)
            }
            1 -> {
                val act = arg1 as EditWorkLogActivity
                val date = arg2 as java.util.Date
                val binding = arg3 as ListDmsWorkLogBinding
                act.showDatePicker(2, DateUtils.toCalendar(date), binding.tvChooseEndTime)
            }
            2 -> (arg1 as EditWorkLogActivity).submitJToDoLog(arg2 as String, arg3 as String)
            3 -> ConversationAdapter.onSendAvatarClick(arg1 as ConversationAdapter, arg2 as ConversationSendHolder, arg3 as Activity, view)
            4 -> InternalMatterActivity.onPopoverButtonClick(arg1 as InternalMatterActivity, arg2 as JSONArray, arg3 as ImageView, view)
            5 -> ScheduleNoticeDialog.Builder.respondStatus1(arg1 as ScheduleNoticeDialog.Builder, arg2 as ResponseRequest, arg3 as ScheduleNoticeDialog, view)
            else -> PictureExternalPreviewActivity.SimpleFragmentAdapter.e(arg1 as LocalMedia, arg2 as String, arg3 as ViewGroup, view)
        }
    }
}
