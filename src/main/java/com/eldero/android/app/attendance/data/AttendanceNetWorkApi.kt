/*
 * Builds endpoint paths at compile time by prefixing each attendance path with the shared
 * interface root.
 */
package com.eldero.android.app.attendance.data

object AttendanceNetWorkApi {
    private const val ATTENDANCE_URL = "jpaas-jsam-api-server/interface/"

    /** 查询用户配置信息 */
    const val USER_PUNCH_CONFIG = ATTENDANCE_URL + "attendance/find-user-setting"

    /** 快速打卡 */
    const val FAST_PUNCH = ATTENDANCE_URL + "attendance/fast-punch"

}
