/*
 * Gives callers one shared entry point for quick punching. The companion builds a single instance
 * per process from an Application, and each public method forwards straight to a lazily created
 * AttendanceManager through the AttendanceApi interface.
 */
package com.eldero.android.app.attendance

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.eldero.android.app.attendance.api.AttendanceApi
import com.eldero.android.app.attendance.base.SingletonHolder

class AttendanceAgent private constructor(private val application: Application) {

    /**
     * Built on first use, so creating the agent does not create the manager.
     */
    private val attendanceApi: AttendanceApi by lazy {
        AttendanceManager()
    }

    /**
     * 快速打卡
     * @param context 需要 [FragmentActivity]
     */
    fun fastPunch(context: FragmentActivity) {
        attendanceApi.fastPunch(context)
    }

    fun refreshFastPunchSetting() {
        attendanceApi.refreshFastPunchSetting()
    }

    /**
     * 中断快速打卡操作
     */
    fun stopTask() {
        attendanceApi.stopTask()
    }

    companion object : SingletonHolder<AttendanceAgent, Application>({ AttendanceAgent(it) }) {
        private const val TAG = "AttendanceAgent"

        @JvmStatic
        fun instance(application: Application): AttendanceAgent = getInstance(application)
    }
}
