/*
 * Routes a click by type. Types 0 and 1 open the completion picker on the percent label of the
 * flow or PMS row binding, 2 copies a conversation, and any other type forwards to the dialog
 * button handler. Wrong argument types fail only on click.
 */
package app.worklog

import android.view.View
import com.ixlevik.android.worklog.pages.EditWorkLogActivity
import com.eldero.android.chat.conversation.bean.Conversation
import com.eldero.android.chat.widget.ConversationPopup
import com.eldero.android.widget.dialog.JmDialog
import com.ixlevik.android.worklog.databinding.ListJToFlowWorkLogBinding
import com.ixlevik.android.worklog.databinding.ListPmsWorkLogBinding

/**
 * Takes type first, unlike the other click listeners here, which take it last.
 */
class PopupClickListener(
    private val type: Int,
    private val target: Any,
    private val arg: Any
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (type) {
            0 -> (target as EditWorkLogActivity).showCompletionPicker(
                (arg as ListJToFlowWorkLogBinding).tvChoosePercent
            )
            1 -> (target as EditWorkLogActivity).showCompletionPicker(
                (arg as ListPmsWorkLogBinding).tvChoosePercent
            )
            2 -> ConversationPopup.copyClick(target as ConversationPopup, arg as Conversation, v)
            else -> JmDialog.Builder.onButtonClick(target as JmDialog.Builder, arg as JmDialog, v)
        }
    }
}
