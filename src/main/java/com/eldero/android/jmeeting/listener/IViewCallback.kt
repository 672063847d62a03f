package com.eldero.android.jmeeting.listener

/**
 * The meeting room screen, as MeetingManager reaches it after joinRoom.
 */
interface IViewCallback {
    fun enterBackground()
}
