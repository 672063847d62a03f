/*
 * Routes a click to one of six handlers chosen by the integer kind given at construction, casting
 * the three untyped constructor values to the types that handler needs. A single class serves
 * work-log date pickers, a conversation send-failure handler, a group-removal action, a
 * binding-adapter item callback and a schedule dialog response. Callers must pair each kind with
 * target, value and holder objects of the matching types, or the click fails with a
 * ClassCastException.
 */
package app.worklog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixlevik.android.worklog.pages.EditWorkLogActivity
import com.eldero.android.chat.conversation.adapter.ConversationAdapter
import com.eldero.android.chat.conversation.adapter.ConversationSendHolder
import com.eldero.android.chat.conversation.bean.Conversation
import com.eldero.android.chat.group.member.adapter.SelectedAdapter
import com.eldero.android.chat.myfriend.bean.Organization
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.schedule.presenter.ResponseRequest
import com.eldero.android.schedule.widget.ScheduleNoticeDialog
import datetime.DateUtils
import java.util.Date
import com.ixlevik.android.worklog.databinding.ListJToDoWorkLogBinding
import com.ixlevik.android.worklog.databinding.ListNormalWorkLogBinding

class ChatItemClickListener(
    private val target: Any, private val value: Any, private val holder: Any, private val kind: Int
) : View.OnClickListener {
    /**
     * Any kind other than 0 to 4, negatives included, falls through to the schedule-dialog branch.
     */
    override fun onClick(v: View) = when (kind) {
        // Kinds 0 and 1 both open the activity's date picker seeded from the stored Date. Kind 0
        // passes 2 and the to-do binding's end-time view, while kind 1 passes 0 and the normal
        // binding's date view.
        0 -> (target as EditWorkLogActivity).showDatePicker(
            2,
            DateUtils.toCalendar(value as Date),
            (holder as ListJToDoWorkLogBinding).tvChooseEndTime
        )
        1 -> (target as EditWorkLogActivity).showDatePicker(
            0,
            DateUtils.toCalendar(value as Date),
            (holder as ListNormalWorkLogBinding).tvChooseDate
        )
        2 -> (target as ConversationAdapter).onSendFailClick(value as ConversationSendHolder, holder as Conversation, v)
        3 -> SelectedAdapter.dispatchRemoveGroup(
            target as SelectedAdapter, value as Organization, holder as RecyclerView.ViewHolder, v
        )
        // The target is a map entry whose key is an Int and whose value is an extension lambda on
        // the view holder. The lambda runs with the holder as receiver and the key as its
        // argument, and value is not read.
        4 -> @Suppress("UNCHECKED_CAST") (target as MutableMap.MutableEntry<Int, BindingAdapter.BindingViewHolder.(Int) -> Unit>)
            .let { it.value.invoke(holder as BindingAdapter.BindingViewHolder, it.key) }
        else -> (target as ScheduleNoticeDialog.Builder).respondStatus3(value as ResponseRequest, holder as ScheduleNoticeDialog, v)
    }
}
