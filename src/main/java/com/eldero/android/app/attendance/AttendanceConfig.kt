/*
 * Holds the attendance module's process-wide settings in one object. Most values are properties
 * delegated to SerialDelegate over a single MMKV store. The module context is a field set by
 * initialize, which must run before context is read, or the lateinit access throws.
 */
package com.eldero.android.app.attendance

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.eldero.android.app.attendance.data.response.AttendanceUserSettingResponse
import com.eldero.android.platform.serializer.serialize.annotation.SerializeConfig
import com.eldero.android.platform.serializer.serialize.delegate.SerialDelegate
import com.tencent.mmkv.MMKV

@SerializeConfig(mmapID = "attendance_config")
@SuppressLint("StaticFieldLeak")
object AttendanceConfig {

    private const val TAG = "AttendanceConfig"

    /**
     * Opened on first access, so MMKV must already be initialized by then; every delegated
     * property below shares this one store.
     */
    private val kv: MMKV by lazy {
        MMKV.mmkvWithID("AttendanceConfig")
    }

    /**
     * 上次更新配置的时间
     */
    var lastUpdateConfigTime: Long by SerialDelegate(0L, Long::class.javaObjectType, { null }, kv)

    const val ATTENDANCE_PUBLIC_KEY =
        "04c8d843c55337857a856e1f69f6675536444386843555bfe16453d3b50852eb33f3a8a1f61ae614366cff8f3fedb9a5be8cb1d5510989ec5213a8ce186275bc85"

    var userSetting: AttendanceUserSettingResponse? by SerialDelegate(
        null,
        AttendanceUserSettingResponse::class.java,
        { null },
        kv
    )

    /**
     * 上次上班打卡的时间
     */
    var lastPunchInTime: Long by SerialDelegate(0L, Long::class.javaObjectType, { null }, kv)

    /**
     * 上次下班打卡的时间
     */
    var lastPunchOutTime: Long by SerialDelegate(0L, Long::class.javaObjectType, { null }, kv)

    /**
     * 模块上下文
     */
    @SuppressLint("StaticFieldLeak")
    internal lateinit var context: Context

    /**
     * 当前模块环境
     */
    var baseUrl: String by SerialDelegate("", String::class.java, { null }, kv)

    /**
     * 当前所需要的 uid
     */
    var userId: String by SerialDelegate("", String::class.java, { null }, kv)

    /**
     * Stores the Application rather than an Activity, so the static reference lives as long as the
     * process.
     */
    @JvmStatic
    fun initialize(application: Application) {
        context = application
    }
}
