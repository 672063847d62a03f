package com.eldero.android.app.attendance.data.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 打卡响应
 */
@Serializable
@Keep
internal data class FastPunchResponse(
    val isFastShock: Int,
    val punchAddress: String? = "",
    val punchCode: String
)
