/*
 * Handles a tap on the room's camera button. It uses the same debounce as the other room buttons,
 * keyed on the view's stored last-click time, and asks the room's view model to update this
 * member's meeting status.
 */
package com.eldero.android.jmeeting.ui

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.eldero.android.jmeeting.utils.getLastClickTime
import com.eldero.android.jmeeting.utils.setLastClickTime

class ToggleCameraClickListener constructor(
    private val targetView: View,
    private val interval: Long,
    private val activity: MeetingRoomActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = targetView.getLastClickTime()
        // For example, with interval 500, a last click at 1000 ms and a tap at 1400 ms give 400,
        // so the tap is dropped unless the view is Checkable.
        val valid = (currentClickTime - lastClickTime) > interval
        if (valid || targetView is Checkable) {
            // Only accepted taps are stamped, so dropped taps don't extend the quiet period.
            targetView.setLastClickTime(currentClickTime)
            val ll = targetView as LinearLayout
            // llMute is not flipped here. Only the inverted value is sent in the request, while
            // the camera flag is passed as llCamera's current selection.
            activity.viewModel.requestModifyMeetingStatus(
                activity.liveId,
                activity.myId,
                activity.myId,
                !activity.binding.llMute.isSelected,
                activity.binding.llCamera.isSelected
            )
        }
    }
}
