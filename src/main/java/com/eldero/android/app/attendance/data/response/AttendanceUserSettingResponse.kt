/*
 * Holds one user's attendance group settings, including shift start and end times, on-time ranges
 * and fast-punch windows, decoded by kotlinx.serialization into an immutable data class.
 */
package com.eldero.android.app.attendance.data.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keep stops shrinking from removing this class; no property has a default, so decoding fails if
 * any key, even a nullable one, is absent.
 */
@Keep
@Serializable
data class AttendanceUserSettingResponse(
    val attendanceGroupName: String?,
    val groupWorkTime: String?, //班次上班时间
    val groupOffWorkTime: String?, //班次下班时间
    val workRid: Int, //上班准点范围
    val workOffRid: Int, //下班准点范围
    val workRidWay: Int,
    val workOffRidWay: Int,
    val isWorkFast: Int, //是否闪电上班
    val workFastStart: Int, //上班准点：前？分钟
    val workFastEnd: Int, //上班准点：后?分钟
    val isWorkOffFast: Int, //是否闪电下班
    val workOffFastStart: Int, //下班准点：前?分钟
    val workOffFastEnd: Int, //下班准点：后?分钟
    val isFastShock: Int
)
