/*
 * Routes a click to one of several unrelated handlers, picked by the kind given at construction.
 * Each kind fixes the types that target and payload must have, and they are cast only when
 * clicked, so a mismatch surfaces as a ClassCastException on tap. Kinds 0 and 1 serve the work log
 * edit screen, kind 2 checks and confirms deleting the log on the content screen, and the other
 * kinds forward to chat and dialog builders.
 */
package app.worklog

import android.content.res.ColorStateList
import android.view.View
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.pages.EditWorkLogActivity
import com.ixlevik.android.worklog.pages.WorkChoiceServiceActivity
import com.ixlevik.android.worklog.pages.WorkLogContentActivity
import com.eldero.android.chat.conversation.adapter.ConversationAdapter
import com.eldero.android.chat.conversation.adapter.ConversationSendHolder
import com.eldero.android.chat.widget.ForceExitDialog
import com.eldero.android.product.AgreeDialog
import com.eldero.android.widget.dialog.JmDialog
import datetime.DateUtils
import app.dispatch2.TaggedFunction
import com.ixlevik.android.worklog.databinding.ActivityWorkLogContentBinding
import com.ixlevik.android.worklog.databinding.ListAfterSaleWorkLogBinding
import com.ixlevik.android.worklog.databinding.ListJToDoWorkLogBinding

class ActionClickListener2(val kind: Int, val target: Any, val payload: Any) : View.OnClickListener {
	override fun onClick(v: View) {
		when (kind) {
			0 -> WorkChoiceServiceActivity.start(target as EditWorkLogActivity, (payload as ListAfterSaleWorkLogBinding).tvChooseServiceName.text.toString(), 728)
			1 -> (target as EditWorkLogActivity).showCompletionPicker((payload as ListJToDoWorkLogBinding).tvChoosePercent)
			2 -> {
				val activity = target as WorkLogContentActivity
				val content = payload as ActivityWorkLogContentBinding

				// Set only when all three nested checks pass: a non-empty service code, the delete
				// icon's tint check against color_999999, and isDateAllowed accepting the log's
				// currentDate parsed with the pattern yyyy-MM-dd.
				var allowDelete = false
				if (activity.workLogDetail.serviceCode.isNotEmpty()) {
					if (content.ivDelete.getImageTintList() != ColorStateList.valueOf(activity.resources.getColor(R.color.color_999999, null))) {
						if (activity.isDateAllowed(DateUtils.toDate(DateUtils.toCalendar(DateUtils.parse(activity.workLogDetail.currentDate, "yyyy-MM-dd"))))){
							allowDelete = true
						}
					}
				}

				if (allowDelete) {
					// The log's iid is read here, when the dialog is built, and handed to the
					// confirm listener.
					JmDialog.Builder(activity)
						.setMessage("确定删除该日志？")
						.setNegativeButton("取消", TaggedFunction(3))
						.setPositiveButton("确定", ConfirmDeleteClickListener(activity, activity.workLogDetail.iid))
						.create().show()
				} else {
					activity.toastMessage("当前日志不可删除！")
				}
			}

			// Any kind outside 0 to 4, negative values included, reaches the else branch and is
			// treated as an AgreeDialog builder.
			3 -> (target as ConversationAdapter).onSendMultiSelectClick(payload as ConversationSendHolder, v)
			4 -> (target as ForceExitDialog.Builder).handlePositive(payload as ForceExitDialog, v)
			else -> (target as AgreeDialog.Builder).onPositiveClick()
		}
	}
}
