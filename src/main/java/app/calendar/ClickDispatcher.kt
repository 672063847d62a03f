package app.calendar

import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.bean.WorkServiceBean
import com.ixlevik.android.worklog.pages.EditWorkLogActivity
import com.ixlevik.android.worklog.pages.WorkChoiceServiceActivity
import com.ixlevik.android.worklog.pages.WorkLogContentActivity
import com.eldero.android.chat.conversation.adapter.ConversationReceiveHolder
import com.eldero.android.chat.conversation.bean.Conversation
import com.eldero.android.chat.conversation.bean.Extras
import com.eldero.android.chat.widget.ConversationPopup
import com.eldero.android.chat.widget.ForceExitDialog
import com.eldero.android.product.AgreeDialog
import com.eldero.android.widget.dialog.JmDialog
import app.dispatch2.MultiListener
import com.ixlevik.android.worklog.databinding.ActivityWorkLogContentBinding
import com.ixlevik.android.worklog.databinding.ListAfterSaleWorkLogBinding
import com.ixlevik.android.worklog.databinding.ListNormalWorkLogBinding
import com.ixlevik.android.worklog.databinding.ListJToFlowWorkLogBinding
import com.ixlevik.android.worklog.databinding.ListPmsWorkLogBinding
import datetime.DateUtils

/**
 * One listener type serves many screens. action picks the branch, and target and payload must be
 * the types that branch casts to, or the click throws ClassCastException.
 */
class ClickDispatcher(val action: Int, val target: Any, val payload: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val adapter = target as ServiceChoiceAdapter
                val bean = payload as WorkServiceBean
                val listener = adapter.itemListener
                // With no listener set, the click does nothing.
                if (listener != null) {
                    // The listener must be a MultiListener whose target is a
                    // WorkChoiceServiceActivity.
                    val activity = (listener as MultiListener).target as WorkChoiceServiceActivity
                    val startEarlyMode = WorkChoiceServiceActivity.isStartEarlyMode
                    activity.run {
                        val intent = Intent()
                        intent.putExtra("workServiceBean", bean)
                        // The result is set before finish so the chosen bean travels back under
                        // the key "workServiceBean".
                        activity.setResult(0x02CD, intent)
                        activity.finish()
                    }
                }
            }

            1 -> {
                (target as EditWorkLogActivity).run {
                    val binding = payload as ListNormalWorkLogBinding
                    val modeType = EditWorkLogActivity.MODE_TYPE
                    // The current service text is passed as the existing choice. This request code
                    // is distinct from the one in action 4, so results from the two callers can be
                    // told apart.
                    WorkChoiceServiceActivity.start(
                        this, binding.tvChooseServiceName.text.toString(),
                        707
                    )
                }
            }

            2 -> {
                (target as EditWorkLogActivity).run {
                    val binding = payload as ListJToFlowWorkLogBinding
                    val modeType = EditWorkLogActivity.MODE_TYPE
                    // Actions 2 and 3 open the same picker and differ only in which binding type
                    // supplies the target view.
                    showRoleTypePicker(idNamePairs, binding.tvChooseRoleType)
                }
            }

            3 -> {
                (target as EditWorkLogActivity).run {
                    val binding = payload as ListPmsWorkLogBinding
                    val modeType = EditWorkLogActivity.MODE_TYPE
                    showRoleTypePicker(idNamePairs, binding.tvChooseRoleType)
                }
            }

            4 -> {
                (target as EditWorkLogActivity).run {
                    val binding = payload as ListAfterSaleWorkLogBinding
                    val modeType = EditWorkLogActivity.MODE_TYPE
                    // Same launch as action 1 but from a day section, with its own request code.
                    WorkChoiceServiceActivity.start(
                        this, binding.tvChooseServiceName.text.toString(),
                        727
                    )
                }
            }

            5 -> {
                (target as WorkLogContentActivity).run {
                    val binding = payload as ActivityWorkLogContentBinding
                    val defaultCode = WorkLogContentActivity.DEFAULT_CODE
                    // Editing opens only when all three hold: the service code is non-empty, the
                    // edit icon is not tinted color_999999, and the log's date, parsed as
                    // yyyy-MM-dd, passes isDateAllowed.
                    if (workLogDetail.serviceCode.isNotEmpty() &&
                        binding.ivEdit.imageTintList != ColorStateList.valueOf(
                            resources.getColor(
                                R.color.color_999999,
                                null
                            )
                        ) &&
                        isDateAllowed(
                            DateUtils.toDate(
                                DateUtils.toCalendar(
                                    DateUtils.parseDate(
                                        workLogDetail.currentDate,
                                        "yyyy-MM-dd"
                                    )
                                )
                            )
                        )
                    ) {
                        val modeType = EditWorkLogActivity.MODE_TYPE
                        val jtodoId = workLogDetail.jtodoId
                        val jtodoName = workLogDetail.jtodoName
                        EditWorkLogActivity.Launcher.start(
                            this,
                            workLogDetail,
                            jtodoId,
                            jtodoName,
                            userId,
                            ""
                        )
                    } else {
                        // Any failed condition shows this toast instead of opening the editor.
                        toastMessage("\u5f53\u524d\u65e5\u5fd7\u4e0d\u53ef\u7f16\u8f91\uff01")
                    }
                }
            }

            6 -> {
                // Actions 6 through 12 hand the click, with its view, to a static handler on the
                // owning class.
                ConversationReceiveHolder.openScheduleDetail(target as Extras, payload as String, view)
            }

            7 -> {
                ConversationPopup.forwardClick(target as ConversationPopup, payload as Conversation, view)
            }


            8 -> {
                (target as ForceExitDialog.Builder).handleNegative(payload as ForceExitDialog, view)
            }

            10 -> {
                (target as AgreeDialog.Builder).onPositiveClick()
            }


            11 -> {
                JmDialog.Builder.onButtonClick(target as JmDialog.Builder, payload as JmDialog, view)
            }

        }
    }
}
