/*
 * Opens the MeetingCloseDialog on a throttled tap and wires its choices to
 * CloseMeetingItemClickListener, whose callbacks send leave or close requests. The dialog gets the
 * anchor flag only when the current user's id equals the meeting sponsor's id. A tap is accepted
 * when more than interval ms have passed since the last one stored on targetView, or when the view
 * is Checkable.
 */
package com.eldero.android.jmeeting.ui

import android.view.View
import android.widget.Checkable
import com.eldero.android.jmeeting.utils.getLastClickTime
import com.eldero.android.jmeeting.utils.setLastClickTime
import com.eldero.android.jmeeting.widget.dialog.MeetingCloseDialog
import com.eldero.android.jmeeting.widget.round.FShapeTextView

class CloseMeetingClickListener constructor(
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
            val tv = targetView as FShapeTextView
            MeetingCloseDialog.Builder(activity)
                .setAnchor(activity.liveSponsorId == activity.myId)
                .setItemClickListener(CloseMeetingItemClickListener(activity))
                .create()
                .show()
        }
    }
}
