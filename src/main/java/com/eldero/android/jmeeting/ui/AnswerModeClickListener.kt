/*
 * Flips the answer-mode icon's selected state and passes the new state to the activity's
 * toggleSpeaker. It uses the same per-view throttle as the other listeners: a tap is accepted only
 * after more than interval ms, or when targetView is Checkable.
 */
package com.eldero.android.jmeeting.ui

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.eldero.android.jmeeting.utils.getLastClickTime
import com.eldero.android.jmeeting.utils.setLastClickTime

class AnswerModeClickListener constructor(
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
            // The state is read from and written to binding.ivAnwserMode, not targetView, and is
            // flipped before toggleSpeaker receives it.
            activity.binding.ivAnwserMode.isSelected = !activity.binding.ivAnwserMode.isSelected
            activity.toggleSpeaker(activity.binding.ivAnwserMode.isSelected)
        }
    }
}
