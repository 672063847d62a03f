/*
 * Declares the callbacks a signaling layer reports to its listener: socket open success or
 * failure, stream playback, members joining or leaving, host changes, invitations and audio or
 * video state changes, plus a query for the room's members.
 */
package com.eldero.android.jmeeting.listener

import com.eldero.android.jmeeting.bean.MemberBean

/**
 * description:
 * 1.定义了信令连接状态与回调
 * 2.定义了房间内各种成员角色的变化
 */
interface ISignalingNewEvents {
    // webSocket连接成功/失败
    fun onWebSocketOpen()
    fun onWebSocketOpenFailed(msg: String)
    /**
     * Passes only the id of the user whose stream is to be played.
     */
    fun onPlayStream(userId:String)
    // 新人加入房间
    fun onJoinToRoom(memberBean: MemberBean)
    // 有人离开房间
    fun onRemoteOutRoom(userId: String, state: Int)
    // 离开房间
    fun exitMeeting()
    // 更改主持人
    fun changeSponsor(sponsorId: String)
    // 邀请用户进入房间
    fun onInviteToRoom(list: List<MemberBean>)
    // 切换自己或者其他人的视频或者音频状态
    fun changeAudioAndVideoState(userId: String, audioOpen: Boolean, videoOpen: Boolean)
    // 全体免麦
    fun changeAllState()
    // 获取房间成员列表
    fun getMembers():List<MemberBean>
}
