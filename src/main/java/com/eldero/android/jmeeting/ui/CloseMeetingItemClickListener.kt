/*
 * Forwards the close dialog's two choices to the view model: onLevel requests leaving the meeting
 * and onClose requests closing it, both for liveId and myId.
 */
package com.eldero.android.jmeeting.ui

import com.eldero.android.jmeeting.widget.dialog.MeetingCloseDialog

class CloseMeetingItemClickListener constructor(private val activity: MeetingRoomActivity) :
    MeetingCloseDialog.Builder.OnItemClickListener {

    override fun onLevel() {
        activity.viewModel.requestLeaveMeeting(activity.liveId, activity.myId)
    }

    override fun onClose() {
        activity.viewModel.requestCloseMeeting(activity.liveId, activity.myId)
    }
}
