/*
 * Handles a tap on the add-member control by sliding in an AddMemberFragment built from the
 * meeting room's current meeting and user data. Taps are throttled per target view. The last
 * accepted time is stored on targetView, and a tap counts only when more than interval
 * milliseconds have passed or the view is Checkable.
 */
package com.eldero.android.jmeeting.ui

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.utils.getLastClickTime
import com.eldero.android.jmeeting.utils.setLastClickTime

class AddMemberClickListener constructor(
    private val targetView: View,
    private val interval: Long,
    private val activity: MeetingRoomActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = targetView.getLastClickTime()
        // With interval 500 and a last accepted tap at 1000, a tap at 1400 gives 400, which is not
        // above 500, so it is dropped; a tap at 1600 gives 600 and passes.
        val valid = (currentClickTime - lastClickTime) > interval
        if (valid || targetView is Checkable) {
            targetView.setLastClickTime(currentClickTime)
            val ll = targetView as LinearLayout
            val ft = activity.supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fragment_in, 0)
            activity.fragment = AddMemberFragment.newInstance(
                activity.liveId,
                activity.liveSponsorId,
                activity.liveSponsorName,
                activity.liveName,
                activity.liveType,
                1,
                activity.myId,
                activity.getMembers().singleOrNull { it.userId == activity.myId }?.name ?: "",
                activity.startTime
            )
            // activity.fragment was assigned just above, so the !! holds here; commit schedules
            // the replacement in fl_add_fragment rather than running it at once.
            ft.replace(R.id.fl_add_fragment, activity.fragment!!)
            ft.commit()
        }
    }
}
