package com.eldero.android.jmeeting.bean

import androidx.annotation.Keep

/**
 * description :今日会议实体类
 */
@Keep
data class ToadyMeetingBean (
    var liveId: String,
    var icon: String,
    var liveName: String,
    var createTime: String,
    var liveSponsorName: String,
    var liveSponsorId: String,
    var liveType: Int,
    var livingNums: Int
)
