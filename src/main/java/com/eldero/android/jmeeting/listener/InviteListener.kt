/*
 * Listener for sharing content, creating a meeting from a LiveInfoBean and inviting MemberBean
 * users.
 */
package com.eldero.android.jmeeting.listener

import com.eldero.android.jmeeting.bean.LiveInfoBean
import com.eldero.android.jmeeting.bean.MemberBean

interface InviteListener {
    fun onShare(title: String, content: String, img: Int, link: String, shareId: Long)
    fun onCreateMeeting(liveInfo: LiveInfoBean)
    /**
     * The meetingId parameter is nullable, so implementations must accept null.
     */
    fun onInviteUser(meetingId: String?, users: List<MemberBean>)
    fun openLiving()
}
