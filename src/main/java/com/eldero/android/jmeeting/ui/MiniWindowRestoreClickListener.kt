/*
 * Returns the activity from the mini window to full size when targetView is tapped. It acts only
 * while MeetingConfig.mIsSmall is true; otherwise the tap is still recorded for throttling but
 * changes nothing. Restoring resets the offset, stretches the window and hides the mini view,
 * undoing what MiniWindowExpandClickListener applied.
 */
package com.eldero.android.jmeeting.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.utils.getLastClickTime
import com.eldero.android.jmeeting.utils.setLastClickTime

class MiniWindowRestoreClickListener constructor(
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
            // This bare cast throws ClassCastException unless targetView is a ConstraintLayout.
            targetView as ConstraintLayout
            if (MeetingConfig.mIsSmall) {
                val lp = activity.window.attributes
                lp.x = 0
                lp.y = 0
                activity.window.attributes = lp
                // Position is reset to 0,0 first. Then MATCH_PARENT in both directions makes
                // the window fill its parent again.
                activity.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                activity.showMiniView(false)
            }
        }
    }
}
