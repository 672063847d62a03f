/*
 * Calls the activity's switchCamera on a tap. The shared throttle accepts a tap only when more
 * than interval ms have passed since the last accepted one on targetView, or when it is Checkable;
 * targetView must be an ImageView or the cast throws.
 */
package com.eldero.android.jmeeting.ui

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.eldero.android.jmeeting.utils.getLastClickTime
import com.eldero.android.jmeeting.utils.setLastClickTime

class SwitchCameraClickListener constructor(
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
            val iv = targetView as ImageView
            activity.switchCamera()
        }
    }
}
