/*
 * Dispatches a click to one of six dialog or picker handlers selected by kind, casting the untyped
 * target and value to what each branch needs. Kind 0 opens the work-log activity's completion
 * picker for the flow binding's percent view. The other branches pass the target, the value and
 * the clicked view to handlers reached through the update, forward-detail, forward-mode,
 * permission and picture-preview classes. Any kind outside 0 to 4 reaches the last branch, so the
 * constructor arguments must match the kind.
 */
package app.worklog

import android.view.View
import com.ixlevik.android.worklog.pages.EditWorkLogActivity
import com.eldero.android.appupdate.UpdateDialog
import com.eldero.android.chat.conversation.bean.Chat
import com.eldero.android.chat.forwarddetail.ForwardDetailAdapter
import com.eldero.android.chat.widget.ChooseForwardModeDialog
import com.eldero.android.guosuweidev.permissionx.dialog.RationaleDialog
import com.eldero.android.guosuweidev.permissionx.request.ChainTask
import com.eldero.android.guosuweidev.permissionx.request.PermissionBuilder
import com.luck.picture.lib.PictureExternalPreviewActivity
import com.luck.picture.lib.dialog.PictureCustomDialog
import com.ixlevik.android.worklog.databinding.ListJToFlowWorkLogBinding

class DialogClickListener(
    private val kind: Int, private val target: Any, private val value: Any
) : View.OnClickListener {
    override fun onClick(v: View) = when (kind) {
        0 -> (target as EditWorkLogActivity).showCompletionPicker(
            (value as ListJToFlowWorkLogBinding).tvChoosePercent
        )
        1 -> UpdateDialog.Builder.handleNegativeClick(
            target as UpdateDialog.Builder, value as UpdateDialog, v
        )
        2 -> ForwardDetailAdapter.DetailHolder.handleFileEdit(
            target as ForwardDetailAdapter.DetailHolder, value as Chat, v
        )
        3 -> ChooseForwardModeDialog.Builder.onOneByOneClick(
            target as ChooseForwardModeDialog.Builder, value as ChooseForwardModeDialog, v
        )
        4 -> PermissionBuilder.onRationaleButtonClick(
            target as RationaleDialog, value as ChainTask, v
        )
        else -> PictureExternalPreviewActivity.A(
            target as PictureExternalPreviewActivity, value as PictureCustomDialog, v
        )
    }
}
