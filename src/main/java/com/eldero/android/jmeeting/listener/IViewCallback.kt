/*
 * Declares what the meeting room screen is told as members join, leave, publish and change state.
 * Every member but myId has an empty default, and getMembers defaults to an empty list, so an
 * implementer overrides only the events it handles.
 */
package com.eldero.android.jmeeting.listener

import com.eldero.android.jmeeting.bean.MemberBean

/**
 * The meeting room screen, as MeetingManager reaches it after joinRoom. The room events come from
 * the signalling socket (ISignalingNewEvents); a screen that has no such room leaves them as they
 * are.
 */
interface IViewCallback {
    val myId: String
    fun enterBackground() {}
    fun joinRoom(bean: MemberBean) {}
    fun addMembersView(list: List<MemberBean>) {}
    fun playStream(userId: String) {}
    fun showLeaveView(userId: String, state: Int) {}
    fun changeAudioAndVideoState(userId: String, audioOpen: Boolean, videoOpen: Boolean) {}
    fun changeAllState() {}
    fun exitMeeting() {}
    fun getMembers(): List<MemberBean> = emptyList()
    fun changeSponsor(sponsorId: String) {}
}
