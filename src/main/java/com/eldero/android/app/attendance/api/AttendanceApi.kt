package com.eldero.android.app.attendance.api

import androidx.fragment.app.FragmentActivity

/**
 * AttendanceAgent forwards each of its public calls to this.
 */
interface AttendanceApi {

    /**
     * 快速打卡
     * @param context 需要 [FragmentActivity]
     */
    fun fastPunch(context: FragmentActivity)

    /**
     * 强制更新快速打卡配置
     */
    fun refreshFastPunchSetting()

    /**
     * 停止任务
     */
    fun stopTask()
}
