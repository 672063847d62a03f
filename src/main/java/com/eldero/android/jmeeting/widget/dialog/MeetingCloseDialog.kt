/*
 * Builds the exit sheet. The Builder's two flags decide which of the leave and close rows show.
 * All three buttons share one handler, which dismisses the dialog and then calls the listener for
 * the row tapped. The sheet sits at the bottom of the screen at full width.
 */
package com.eldero.android.jmeeting.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.databinding.DialogMeetingCloseBinding

/**
 * The bottom sheet of the room's exit button: leave the meeting, or (for its creator) close it for all.
 */
class MeetingCloseDialog(context: Context) : Dialog(context) {

    class Builder(private val context: Context) {
        private var isAnchor = false
        private var isSingle = false
        private var listener: OnItemClickListener? = null

        /**
         * onLevel is called for the leave row and onClose for the close row; cancel calls neither.
         */
        interface OnItemClickListener {
            fun onLevel()
            fun onClose()
        }

        /** true when this user created the meeting, who alone may close it. */
        fun setAnchor(isAnchor: Boolean): Builder = apply { this.isAnchor = isAnchor }

        /** true when only this user is left in the meeting. */
        fun setSingle(isSingle: Boolean): Builder = apply { this.isSingle = isSingle }

        fun setItemClickListener(listener: OnItemClickListener?): Builder = apply { this.listener = listener }

        fun create(): MeetingCloseDialog {
            val dialog = MeetingCloseDialog(context)
            val binding = DialogMeetingCloseBinding.inflate(LayoutInflater.from(context))
            // The rows that result: a creator who is not alone sees leave and close, a creator who
            // is alone sees close only, and anyone else sees leave only, whatever isSingle is.
            binding.tvClose.visibility = if (isAnchor) View.VISIBLE else View.GONE
            // The creator alone in the meeting can only close it.
            binding.tvLevel.visibility = if (isAnchor && isSingle) View.GONE else View.VISIBLE
            binding.tvLevel.text = "离开会议"
            binding.tvClose.text = "结束会议"
            binding.dialogCancelBtn.text = "取消"
            // The handler reads builder.listener at tap time, so a listener set after create is
            // still the one called.
            val click = View.OnClickListener { handleDialogClick(this, dialog, it) }
            binding.tvLevel.setOnClickListener(click)
            binding.tvClose.setOnClickListener(click)
            binding.dialogCancelBtn.setOnClickListener(click)
            dialog.setContentView(binding.root)
            // Set after setContentView; a null window leaves the default placement.
            dialog.window?.apply {
                setGravity(Gravity.BOTTOM)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return dialog
        }

        companion object {
            @JvmStatic
            fun handleDialogClick(builder: Builder, dialog: MeetingCloseDialog, view: View) {
                // Every button dismisses first. A null listener, or the cancel button, calls
                // nothing more.
                dialog.dismiss()
                when (view.id) {
                    R.id.tv_level -> builder.listener?.onLevel()
                    R.id.tv_close -> builder.listener?.onClose()
                }
            }
        }
    }
}
