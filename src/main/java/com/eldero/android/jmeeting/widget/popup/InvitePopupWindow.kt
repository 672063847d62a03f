/*
 * Shows a dropdown popup of invitation choices under an anchor view and reports the chosen one to
 * a listener. The constructor inflates the layout and makes the popup focusable and
 * outside-touchable. show() sets which items are visible, attaches the click handlers and displays
 * the popup. The listener can be set at any time before a click, because each handler reads
 * mListener only when it runs.
 */
package com.eldero.android.jmeeting.widget.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.PopupWindow
import android.widget.TextView
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.utils.changeVisibility
import com.eldero.android.jmeeting.utils.getLastClickTime
import com.eldero.android.jmeeting.utils.setLastClickTime

/**
 * anchor is kept only for positioning the popup in show().
 */
class InvitePopupWindow(context: Context, private val anchor: View) : PopupWindow() {
    /**
     * Nullable; a click with no listener set still dismisses the popup.
     */
    private var mListener: OnItemClickListener? = null

    init {
        val layout = LayoutInflater.from(context).inflate(R.layout.invite_popup_window, null, false)
        contentView = layout
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // Together with isFocusable, this lets a touch outside the popup close it.
        isOutsideTouchable = true
    }

    fun setOnItemClickListener(mListener: OnItemClickListener?) {
        this.mListener = mListener
    }

    /**
     * Link and scan rows and their divider lines get true only when inviteType is 1; call and chat
     * rows keep their layout visibility. Calling show() again replaces the earlier click handlers
     * rather than stacking them.
     */
    fun show(inviteType: Int) {
        contentView.findViewById<View>(R.id.line_link_invitation).changeVisibility(
            inviteType == 1
        )
        contentView.findViewById<View>(R.id.line_scan_invitation).changeVisibility(
            inviteType == 1
        )
        contentView.findViewById<View>(R.id.tv_link_invitation).changeVisibility(
            inviteType == 1
        )
        contentView.findViewById<View>(R.id.tv_scan_invitation).changeVisibility(
            inviteType == 1
        )
        // Each item ignores repeated clicks within 500 ms, then notifies the listener and closes the popup
        val tvCallInvitation = contentView.findViewById<TextView>(R.id.tv_call_invitation)
        tvCallInvitation.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: last click recorded at 700 ms, new click at 1000 ms gives 300, which is not
            // over 500, so it is ignored; a click at 1300 ms gives 600 and passes. Checkable views
            // skip the check.
            if (currentTimeMillis - tvCallInvitation.getLastClickTime() > 500L || tvCallInvitation is Checkable) {
                tvCallInvitation.setLastClickTime(currentTimeMillis)
                mListener?.onCallInvite()
                // The popup is dismissed after the listener returns.
                dismiss()
            }
        }
        val tvChatInvitation = contentView.findViewById<TextView>(R.id.tv_chat_invitation)
        tvChatInvitation.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvChatInvitation.getLastClickTime() > 500L || tvChatInvitation is Checkable) {
                tvChatInvitation.setLastClickTime(currentTimeMillis)
                mListener?.onChatInvite()
                dismiss()
            }
        }
        val tvLinkInvitation = contentView.findViewById<TextView>(R.id.tv_link_invitation)
        tvLinkInvitation.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvLinkInvitation.getLastClickTime() > 500L || tvLinkInvitation is Checkable) {
                tvLinkInvitation.setLastClickTime(currentTimeMillis)
                mListener?.onLinkInvite()
                dismiss()
            }
        }
        val tvScanInvitation = contentView.findViewById<TextView>(R.id.tv_scan_invitation)
        tvScanInvitation.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvScanInvitation.getLastClickTime() > 500L || tvScanInvitation is Checkable) {
                tvScanInvitation.setLastClickTime(currentTimeMillis)
                mListener?.onScanInvite()
                dismiss()
            }
        }
        // Zero offsets place the popup directly below the anchor.
        showAsDropDown(anchor, 0, 0)
    }

    /**
     * One callback per menu item.
     */
    interface OnItemClickListener {
        fun onCallInvite()
        fun onChatInvite()
        fun onScanInvite()
        fun onLinkInvite()
    }
}
