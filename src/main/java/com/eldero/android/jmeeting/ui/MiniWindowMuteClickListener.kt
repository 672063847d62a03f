/*
 * Lets the mini window's mute button reuse the full-screen mute control. After the usual throttle,
 * it calls performClick on binding.llMute, which runs the click listener registered on llMute, so
 * the mute handling is not repeated here.
 */
package com.eldero.android.jmeeting.ui

import android.view.View
import android.widget.Checkable
import com.eldero.android.jmeeting.utils.getLastClickTime
import com.eldero.android.jmeeting.utils.setLastClickTime
import com.eldero.android.jmeeting.widget.round.FShapeLinearLayout

class MiniWindowMuteClickListener constructor(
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
            // Requires targetView to be an FShapeLinearLayout; any other type throws
            // ClassCastException here.
            val llv = targetView as FShapeLinearLayout
            activity.binding.llMute.performClick()
        }
    }
}
