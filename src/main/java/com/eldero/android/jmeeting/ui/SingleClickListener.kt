/*
 * Routes each debounced click in the meeting room to the listener for the view it was built for.
 * The choice is made once, in the constructor, by comparing the view with the room's bound views.
 * onClick only forwards to that listener, which gets the shared 500 ms interval.
 */
package com.eldero.android.jmeeting.ui

import android.view.View
import com.eldero.android.jmeeting.widget.round.FShapeRelativeLayout

/**
 * The room's debounced click on one of its views (500 ms, as setSingleClick): hands the click to
 * the action of that view. A member tile (display and videoRl given) moves that member to the
 * center.
 */
class SingleClickListener @JvmOverloads constructor(
    view: View,
    activity: MeetingRoomActivity,
    display: String? = null,
    videoRl: FShapeRelativeLayout? = null
) : View.OnClickListener {

    /**
     * Views are matched by identity (===) against the binding's fields. The member-tile case is
     * tested first because it is recognised by display and videoRl, not by the view. Any view that
     * matches none gets MiniWindowRestoreClickListener.
     */
    private val action: View.OnClickListener = activity.binding.let {
        when {
            display != null && videoRl != null -> ScrollItemClickListener(view, INTERVAL, activity, display, videoRl)
            view === it.llMute -> ModifyLiveStatusClickListener(view, INTERVAL, activity)
            view === it.llCamera -> ToggleCameraClickListener(view, INTERVAL, activity)
            view === it.ivAnwserMode -> AnswerModeClickListener(view, INTERVAL, activity)
            view === it.ivSwitchCamera -> SwitchCameraClickListener(view, INTERVAL, activity)
            view === it.llMembers -> AddMemberClickListener(view, INTERVAL, activity)
            view === it.tvExit -> CloseMeetingClickListener(view, INTERVAL, activity)
            view === it.ivMinimizeWindows -> MiniWindowExpandClickListener(view, INTERVAL, activity)
            view === it.llMiniToggleAudio -> MiniWindowMuteClickListener(view, INTERVAL, activity)
            else -> MiniWindowRestoreClickListener(view, INTERVAL, activity)
        }
    }

    /**
     * Forwards the clicked view, which need not be the view given to the constructor.
     */
    override fun onClick(v: View) {
        action.onClick(v)
    }

    private companion object {
        const val INTERVAL = 500L
    }
}
