/*
 * Dispatches a click by the type fixed at construction, casting target, value and extra to the
 * types that case needs. Types 0 and 1 open the end-time picker for the normal and to-do row
 * bindings, and 2 opens the start-time picker for the flow row binding. Types 3 and 4 forward to
 * conversation adapter handlers, and any other type falls through to the captcha dialog handler.
 */
package app.worklog

import android.view.View
import com.ixlevik.android.worklog.pages.EditWorkLogActivity
import com.eldero.android.chat.conversation.adapter.ConversationAdapter
import com.eldero.android.chat.conversation.adapter.ConversationReceiveHolder
import com.eldero.android.chat.conversation.adapter.ConversationSendHolder
import com.eldero.android.chat.conversation.bean.Conversation
import com.eldero.android.complat.CaptchaUtils
import com.eldero.android.widget.databinding.JmCaptchaDialogBinding
import com.eldero.android.widget.dialog.JmCaptchaDialog
import datetime.DateUtils
import com.ixlevik.android.worklog.databinding.ListNormalWorkLogBinding
import com.ixlevik.android.worklog.databinding.ListJToFlowWorkLogBinding
import com.ixlevik.android.worklog.databinding.ListJToDoWorkLogBinding
import java.util.Date

class CaptchaClickListener(
    private val target: Any,
    private val value: Any,
    private val extra: Any,
    private val type: Int
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        // The else branch means an unlisted type, for example 7, still reaches the captcha handler
        // and its casts.
        when (type) {
            // picker mode 1 picks the start time, 2 the end time
            0 -> (target as EditWorkLogActivity).showDatePicker(
                2,
                DateUtils.toCalendar(value as Date),
                (extra as ListNormalWorkLogBinding).tvChooseEndTime
            )
            1 -> (target as EditWorkLogActivity).showDatePicker(
                2,
                DateUtils.toCalendar(value as Date),
                (extra as ListJToDoWorkLogBinding).tvChooseEndTime
            )
            2 -> (target as EditWorkLogActivity).showDatePicker(
                1,
                DateUtils.toCalendar(value as Date),
                (extra as ListJToFlowWorkLogBinding).tvChooseStartTime
            )
            // Here value is the send holder and extra the conversation, the reverse of their order
            // in ActionClickListener's case 3.
            3 -> ConversationAdapter.onSendFileEditClick(
                v,
                target as ConversationAdapter,
                value as ConversationSendHolder,
                extra as Conversation
            )
            4 -> ConversationAdapter.onReceivePhotoClick(
                v,
                target as ConversationAdapter,
                value as ConversationReceiveHolder,
                extra as Conversation
            )
            else -> JmCaptchaDialog.Builder.onCaptchaClick(
                target as JmCaptchaDialog.Builder,
                value as CaptchaUtils,
                extra as JmCaptchaDialogBinding,
                v
            )
        }
    }
}
