package com.eldero.android.jmeeting.bean

import androidx.annotation.Keep

/**
 * 历史会议详情
 */
@Keep
data class HistoryMeetingBean(
        var liveId: String,
        var icon: String,
        var liveName: String,
        var joinTime: Long,//用户加入时间
        var joinNum:Int,//直播间参会总人数
        var userLiveState:Int//用户与直播间的状态
)
