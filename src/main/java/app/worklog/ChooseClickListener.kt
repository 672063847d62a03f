/*
 * Dispatches a click by kind to a role picker, a service chooser or one of three static chat and
 * meeting handlers, casting target and payload to the types that kind expects.
 */
package app.worklog

import android.view.View
import com.ixlevik.android.worklog.pages.EditWorkLogActivity
import com.ixlevik.android.worklog.pages.WorkChoiceServiceActivity
import com.eldero.android.chat.conversation.bean.Chat
import com.eldero.android.chat.forwarddetail.ForwardDetailAdapter
import com.eldero.android.chat.widget.TrackNoticeDialog
import com.eldero.android.jmeeting.widget.dialog.MeetingCloseDialog
import com.ixlevik.android.worklog.databinding.ListNormalWorkLogBinding
import com.ixlevik.android.worklog.databinding.ListDmsWorkLogBinding

/**
 * Unlike ChooseTimeClickListener, kind comes first in this constructor; any value other than 0 to
 * 3 reaches the MeetingCloseDialog branch.
 */
class ChooseClickListener(val kind: Int, val target: Any, val payload: Any) : View.OnClickListener {
	override fun onClick(v: View) {
		when (kind) {
			// The picker gets the activity's own idNamePairs and writes into the role type field
			// of the ListDmsWorkLogBinding row.
			0 -> (target as EditWorkLogActivity).showRoleTypePicker((target as EditWorkLogActivity).idNamePairs, (payload as ListDmsWorkLogBinding).tvChooseRoleType)
			1 -> WorkChoiceServiceActivity.start(target as EditWorkLogActivity, (payload as ListNormalWorkLogBinding).tvChooseServiceName.text.toString(), 707)
			2 -> ForwardDetailAdapter.DetailHolder.onFileClick(target as ForwardDetailAdapter.DetailHolder, payload as Chat, v)
			3 -> TrackNoticeDialog.Builder.onTrackClick(target as TrackNoticeDialog.Builder, payload as TrackNoticeDialog, v)
			else -> MeetingCloseDialog.Builder.onCloseClick(target as MeetingCloseDialog.Builder, payload as MeetingCloseDialog, v)
		}
	}
}
