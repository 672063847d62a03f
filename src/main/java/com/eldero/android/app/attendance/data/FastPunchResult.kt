package com.eldero.android.app.attendance.data

import androidx.annotation.Keep
import com.eldero.android.app.attendance.FastPunchType

/**
 * 快速打卡状态
 * @param fastPunchType: 快速打卡类型
 * @param punch: 时间
 * @param punchTime：打卡时间戳
 * @param punchAddress：打卡地点
 * @param isFastShock：是否快速震动
 * @param sourceOfLocation: 地址来源
 */
@Keep
data class FastPunchResult(
    val fastPunchType: FastPunchType,
    val isFastShock: Boolean,
    val punchAddress: String,
    val punchTime: Long,
    val punch: String,
    val sourceOfLocation: SourceOfLocation,
)
