/*
 * Makes the tapped video item the center display. The activity keeps the centered key in
 * centerDisplay, item views in itemViews and renderers in _videoViews, all keyed by display.
 * Tapping the item that is already centered only updates the click time. The old border has to be
 * cleared before centerDisplay is overwritten, because the old item is looked up by the old key.
 */
package com.eldero.android.jmeeting.ui

import android.view.View
import android.widget.Checkable
import com.eldero.android.product.R
import com.eldero.android.jmeeting.utils.getLastClickTime
import com.eldero.android.jmeeting.utils.setLastClickTime
import com.eldero.android.jmeeting.widget.round.FShapeRelativeLayout

class ScrollItemClickListener constructor(
    private val targetView: View,
    private val interval: Long,
    private val activity: MeetingRoomActivity,
    private val display: String,
    private val videoRl: FShapeRelativeLayout
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = targetView.getLastClickTime()
        val valid = (currentClickTime - lastClickTime) > interval
        if (valid || targetView is Checkable) {
            targetView.setLastClickTime(currentClickTime)
            if (activity.centerDisplay != display) {
                //去除之前的边框
                val lastView = activity.itemViews[activity.centerDisplay]
                // If no item view is stored under the old key, no border is removed.
                lastView?.apply {
                    val layoutOld: FShapeRelativeLayout = findViewById(R.id.rl_video_item)
                    activity.setChooseViewBorder(layoutOld, false)
                }
                //添加新的边框
                activity.centerDisplay = display
                activity.setChooseViewBorder(videoRl, true)
                //切换中间
                val renderer = activity._videoViews[activity.centerDisplay]
                // When _videoViews has no renderer for the display, initCenterView receives null.
                activity.initCenterView(renderer?.videoTrack)
            }
        }
    }
}
