/*
 * Routes a click to one handler chosen by the integer type fixed at construction, casting owner,
 * value and extra to whatever that case expects. Cases 0 to 2 act on the edit-log screen, 3 on a
 * conversation adapter, 4 on a selected-contacts adapter and 5 on a schedule notice dialog
 * builder. Each type must be paired with matching argument types. A mismatch only shows up as a
 * ClassCastException when the view is clicked.
 */
package app.worklog

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixlevik.android.worklog.pages.EditWorkLogActivity
import com.eldero.android.chat.conversation.adapter.ConversationAdapter
import com.eldero.android.chat.conversation.adapter.ConversationSendHolder
import com.eldero.android.chat.conversation.bean.Conversation
import com.eldero.android.chat.group.member.adapter.SelectedAdapter
import com.eldero.android.chat.myfriend.bean.Contact
import com.eldero.android.schedule.presenter.ResponseRequest
import com.eldero.android.schedule.widget.ScheduleNoticeDialog
import datetime.DateUtils
import com.ixlevik.android.worklog.databinding.ListNormalWorkLogBinding
import com.ixlevik.android.worklog.databinding.ListDmsWorkLogBinding
import java.util.Date

class ActionClickListener(
    private val owner: Any?,
    private val value: Any?,
    private val extra: Any?,
    private val type: Int
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        // There is no else branch, so a type outside 0 to 5 matches nothing and the click does
        // nothing.
        when (type) {
            // value and extra are both read as strings and passed through in that order.
            0 -> (owner as EditWorkLogActivity).submitWorkflowLogWithUid(
                value as String,
                extra as String
            )
            // picker mode 1 picks the start time
            1 -> (owner as EditWorkLogActivity).showDatePicker(
                1,
                DateUtils.toCalendar(value as Date),
                (extra as ListDmsWorkLogBinding).tvChooseStartTime
            )
            // Same start-time picker as case 1. The label comes from the normal row binding rather
            // than the DMS row binding.
            2 -> (owner as EditWorkLogActivity).showDatePicker(
                1,
                DateUtils.toCalendar(value as Date),
                (extra as ListNormalWorkLogBinding).tvChooseStartTime
            )
            3 -> ConversationAdapter.onSendFileClick(
                v,
                owner as ConversationAdapter,
                extra as ConversationSendHolder,
                value as Conversation
            )
            4 -> SelectedAdapter.dispatchRemoveContact(
                owner as SelectedAdapter,
                value as Contact,
                extra as RecyclerView.ViewHolder,
                v
            )
            5 -> (owner as ScheduleNoticeDialog.Builder).respondStatus2(
                value as ResponseRequest,
                extra as ScheduleNoticeDialog,
                v
            )
        }
    }
}
