/*
 * Dispatches a click by kind: kinds 0 to 2 open the edit screen's date picker seeded from a Date,
 * and any other kind forwards to the conversation adapter's image send handler.
 */
package app.worklog

import android.view.View
import com.ixlevik.android.worklog.pages.EditWorkLogActivity
import com.eldero.android.chat.conversation.adapter.ConversationAdapter
import com.eldero.android.chat.conversation.adapter.ConversationSendHolder
import com.eldero.android.chat.conversation.bean.Conversation
import datetime.DateUtils
import java.util.Date
import com.ixlevik.android.worklog.databinding.ListSaleWorkLogBinding
import com.ixlevik.android.worklog.databinding.ListAfterSaleWorkLogBinding
import com.ixlevik.android.worklog.databinding.ListJToDoWorkLogBinding

/**
 * The constructor takes kind last, and extra holds either the binding whose time field receives
 * the pick or, for the fallback branch, the Conversation.
 */
class ChooseTimeClickListener(val target: Any, val payload: Any, val extra: Any, val kind: Int) : View.OnClickListener {
	override fun onClick(v: View) {
		when (kind) {
			// The first argument pairs 2 with end time fields and 1 with the start time field.
			0 -> (target as EditWorkLogActivity).showDatePicker(2, DateUtils.toCalendar(payload as Date)!!, (extra as ListAfterSaleWorkLogBinding).tvChooseEndTime)
			1 -> (target as EditWorkLogActivity).showDatePicker(2, DateUtils.toCalendar(payload as Date)!!, (extra as ListSaleWorkLogBinding).tvChooseEndTime)
			2 -> (target as EditWorkLogActivity).showDatePicker(1, DateUtils.toCalendar(payload as Date)!!, (extra as ListJToDoWorkLogBinding).tvChooseStartTime)
			else -> ConversationAdapter.onSendImageClick(v, target as ConversationAdapter, payload as ConversationSendHolder, extra as Conversation)
		}
	}
}
