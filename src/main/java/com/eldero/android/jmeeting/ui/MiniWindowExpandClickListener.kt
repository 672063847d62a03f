/*
 * On a throttled tap, shrinks the activity window to the converted 92 by 163 size and removes the
 * dimming behind it. It then places the window at an offset derived from the activity's maxLpX and
 * maxLpY and shows the mini view.
 */
package com.eldero.android.jmeeting.ui

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.eldero.android.jmeeting.utils.getDp2px
import com.eldero.android.jmeeting.utils.getLastClickTime
import com.eldero.android.jmeeting.utils.setLastClickTime

class MiniWindowExpandClickListener constructor(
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
            val lp = activity.window.attributes
            lp.height = 163.getDp2px()
            lp.width = 92.getDp2px()
            // A dimAmount of 0 leaves whatever is behind the small window undimmed.
            lp.dimAmount = 0f
            lp.x = activity.maxLpX
            lp.y = 150.getDp2px() - activity.maxLpY
            // Reassigning window.attributes is what applies the edited size, dim and position;
            // MiniWindowRestoreClickListener later resets them.
            activity.window.attributes = lp
            activity.showMiniView(true)
        }
    }
}
