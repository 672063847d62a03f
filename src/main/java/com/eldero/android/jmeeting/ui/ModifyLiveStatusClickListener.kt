/*
 * On a throttled tap, sends the user's own mute and video status to the view model, passing myId
 * in both member positions. The mute value comes straight from llMute's selection, and the video
 * value is derived from the meeting type and the camera control.
 */
package com.eldero.android.jmeeting.ui

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.eldero.android.jmeeting.utils.getLastClickTime
import com.eldero.android.jmeeting.utils.setLastClickTime

class ModifyLiveStatusClickListener constructor(
    private val targetView: View,
    private val interval: Long,
    private val activity: MeetingRoomActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = targetView.getLastClickTime()
        val valid = (currentClickTime - lastClickTime) > interval
        if (valid || targetView is Checkable) {
            targetView.setLastClickTime(currentClickTime)
            val ll = targetView as LinearLayout
            // video is true only when liveType is 1 and llCamera is not selected. For example,
            // liveType 1 with the camera unselected gives true, while any other liveType gives
            // false whatever the camera state.
            val video = activity.liveType == 1 && !activity.binding.llCamera.isSelected
            // Sends llMute's current selection unchanged, whereas ToggleCameraClickListener sends it
            // inverted.
            activity.viewModel.requestModifyMeetingStatus(
                activity.liveId,
                activity.myId,
                activity.myId,
                activity.binding.llMute.isSelected,
                video
            )
        }
    }
}
