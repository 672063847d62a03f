/*
 * Runs automatic fast punch attendance. fastPunch loads the user's punch settings, fetching them
 * from the server when the cached copy is missing or was not saved today. It then checks the work
 * and off-work switches and time windows, asks for location permission and starts location
 * updates. Each location fix is turned into JSON, SM2-encrypted and sent to the punch endpoint.
 * handleResult maps the returned code to local record updates, a result event on the bus, or a
 * settings refresh. fastPunchType is shared state: the window check sets it before location
 * starts, and checkPunchRecord and handleResult read it later. stopTask stops location and cancels
 * both stored scopes.
 */
package com.eldero.android.app.attendance

import android.Manifest
import android.annotation.SuppressLint
import android.location.Location
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.eldero.android.app.attendance.api.AttendanceApi
import com.eldero.android.app.attendance.data.FastPunchResult
import com.eldero.android.app.attendance.data.SourceOfLocation
import com.eldero.android.app.attendance.data.repo.AttendanceRepository
import com.eldero.android.app.attendance.data.response.AttendanceUserSettingResponse
import com.eldero.android.app.attendance.data.response.FastPunchCode
import com.eldero.android.app.attendance.data.response.FastPunchResponse
import com.eldero.android.app.attendance.exception.FastPunchException
import com.eldero.android.app.attendance.exception.FastPunchLocationException
import com.eldero.android.app.attendance.exception.FastPunchResultExp
import com.eldero.android.app.attendance.exception.GetAttendanceUserSettingException
import com.eldero.android.app.attendance.exception.PreRequisitesForFastPunchException
import com.eldero.android.app.attendance.internal.minutesToMillis
import com.eldero.android.app.attendance.internal.toDate
import com.eldero.android.complat.GetLocationUtil
import com.eldero.android.complat.LocationPriority
import com.eldero.android.complat.RxBus
import com.eldero.android.complat.exception.LocationException
import com.eldero.android.complat.gm2.SmCryptoUtil
import com.eldero.android.guosuweidev.permissionx.PermissionX
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.network.utils.scope
import com.eldero.android.platform.network.utils.scopeNet
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import java.util.Calendar
import kotlinx.coroutines.delay
import org.json.JSONObject

/**
 * 考勤模块的管理类，负责处理极速打卡的相关逻辑。
 * 该类实现了 AttendanceApi 接口，提供了开始极速打卡、停止任务和刷新极速打卡设置的功能。
 */
class AttendanceManager : AttendanceApi {

    /**
     * Null until the first initLocationUtil call, then reused. stopTask and most handleResult
     * branches stop location through this reference.
     */
    private var locationUtil: GetLocationUtil? = null

    /**
     * Holds the scope returned by scope { } in fastPunch so that stopTask can cancel a running
     * punch flow.
     */
    private var fastPunchScope: GScope? = null
    /**
     * Holds the scope from refreshFastPunchSetting so that stopTask can cancel a pending or
     * running refresh.
     */
    private var refreshFastPunchSettingScope: GScope? = null

    /**
     * Records which punch the current flow targets. The window checks set it before location
     * starts, and the asynchronous punch callback reads it later. If both windows match, it holds
     * OFF_WORK, because that check runs last.
     */
    private var fastPunchType: FastPunchType = FastPunchType.WORK

    companion object {
        private const val TAG = "AttendanceManager"

        // 打卡参数 SM2 加密所用的公钥
        private const val SM2_PUBLIC_KEY =
            "04c8d843c55337857a856e1f69f6675536444386843555bfe16453d3b50852eb33f3a8a1f61ae614366cff8f3fedb9a5be8cb1d5510989ec5213a8ce186275bc85"
    }

    /**
     * 检查启用极速打卡的前提条件。
     * 如果未启用极速打卡或用户配置为空，则上报异常并记录日志。
     *
     * @param activity FragmentActivity 实例，用于获取上下文和显示对话框。
     * @param userSetting 用户配置信息，包含是否启用极速打卡等设置。
     */
    @SuppressLint("CheckResult")
    private fun checkPreRequisitesForFastPunch(
        activity: FragmentActivity,
        userSetting: AttendanceUserSettingResponse?
    ) {
        // A null setting ends the flow here. It is reported as a caught exception instead of being
        // thrown.
        if (userSetting == null) {
            LogDog.i("本地没有配置", TAG)
            CrashReport.postCatchedException(PreRequisitesForFastPunchException("userSetting is null"));
            return
        }
        // Everything below sits inside a try block. A missing time string, or a time that does not
        // split into a numeric hour and minute, is logged and reported instead of escaping into
        // the coroutine.
        try {
            // 上下班打卡都未开启，则直接忽略
            val groupWorkFastPunch = getSwitchStatus(userSetting.isWorkFast)
            val groupOffWorkFastPunch = getSwitchStatus(userSetting.isWorkOffFast)
            // Only a value of exactly 1 counts as enabled, so the flow stops here when neither
            // flag equals 1.
            if (!groupWorkFastPunch && !groupOffWorkFastPunch) {
                LogDog.i("未启用极速打卡", TAG)
                CrashReport.postCatchedException(PreRequisitesForFastPunchException("groupWorkFastPunch and groupOffWorkFastPunch are both false"))
                return
            }

            // 判断是否启用上班时间极速打卡
            if (groupWorkFastPunch) {
                LogDog.i("已启用上班极速打卡", TAG)
                // 上班时间判断
                fastPunchForWork(activity, userSetting)
            } else {
                LogDog.i("未启用上班极速打卡", TAG)
            }

            // 判断是否启用下班时间极速打卡
            if (groupOffWorkFastPunch) {
                // The work check runs before the off-work check. If the current time falls inside
                // both windows, fastPunchType ends as OFF_WORK and requestLocation runs twice on
                // the same util.
                LogDog.i("已启用下班极速打卡", TAG)
                // 下班时间判断
                fastPunchForOffWork(activity, userSetting)
            } else {
                LogDog.i("未启用下班极速打卡", TAG)
            }
        } catch (e: Exception) {
            LogDog.e("checkPreRequisitesForFastPunch: $e", TAG)
            CrashReport.postCatchedException(e)
        }
    }

    /**
     * 检查打卡记录是否为今天
     *
     */
    private fun checkPunchRecord(): Boolean {
        // Picks the stored timestamp that matches fastPunchType, so callers must set fastPunchType
        // first. Returns true when that punch was already recorded today.
        return when (fastPunchType) {
            FastPunchType.WORK -> {
                isToday(AttendanceConfig.lastPunchInTime)
            }

            FastPunchType.OFF_WORK -> {
                isToday(AttendanceConfig.lastPunchOutTime)
            }
        }
    }

    /**
     * 开启下班极速打卡
     *
     */
    private fun fastPunchForOffWork(
        activity: FragmentActivity,
        userSetting: AttendanceUserSettingResponse
    ) {
        // A null off-work time throws. The catch in checkPreRequisitesForFastPunch turns it into a
        // log entry and a crash report.
        val groupOffWorkTimeStr =
            userSetting.groupOffWorkTime ?: throw PreRequisitesForFastPunchException("groupOffWorkTime is null")
        // Expects "HH:mm" text. For example, "18:00" becomes today's 18:00:00.000 in local time.
        val groupOffWorkTime =
            getXOClockTodayInMillis(getHour(groupOffWorkTimeStr), getMinutes(groupOffWorkTimeStr))
        LogDog.i("下班时间: ${userSetting.groupOffWorkTime}", TAG)

        val currentTime = getCurrentTime()
        LogDog.i("当前时间: ${currentTime.toDate("HH:mm")}", TAG)

        // Example: with an off-work time of 18:00, workOffFastStart of 10 and workOffFastEnd of 60
        // minutes, the window runs from 17:50 through 19:00, both ends included.
        val startTime = groupOffWorkTime - minutesToMillis(userSetting.workOffFastStart)
        val endTime = groupOffWorkTime + minutesToMillis(userSetting.workOffFastEnd)

        val isWithActiveTime = currentTime in startTime..endTime
        if (isWithActiveTime) {
            LogDog.i("当前在下班极速打卡时间范围内", TAG)
            // Must be set before checkPunchRecord, which then reads lastPunchOutTime.
            fastPunchType = FastPunchType.OFF_WORK
            // 检查是否打卡记录
            val isPunched = checkPunchRecord()
            if (isPunched) {
                // 如果已经是下班打卡记录，则不进行定位和打卡操作
                LogDog.i("今日已打下班卡", TAG)
                return
            }

            // The util is created before the permission request, so the grant callback can restart
            // it directly.
            initLocationUtil(activity)
            requestLocation(activity)
        } else {
            LogDog.i("当前不在下班极速打卡时间范围内", TAG)
            LogDog.i("当前时间: ${getCurrentTime()}", TAG)
            LogDog.i("下班极速打卡时间范围: ${startTime.toDate("HH:mm")} - ${endTime.toDate("HH:mm")}", TAG)
        }
    }

    /**
     * 开启上班极速打卡
     *
     */
    private fun fastPunchForWork(
        activity: FragmentActivity,
        userSetting: AttendanceUserSettingResponse
    ) {
        val groupWorkTimeStr =
            userSetting.groupWorkTime ?: throw PreRequisitesForFastPunchException("groupWorkTime is null")
        // Same parsing as the off-work path. A value that does not split into numbers throws here.
        val groupWorkTime = getXOClockTodayInMillis(getHour(groupWorkTimeStr), getMinutes(groupWorkTimeStr))
        LogDog.i("上班时间: ${userSetting.groupWorkTime}", TAG)

        val currentTime = getCurrentTime()
        LogDog.i("当前时间: ${currentTime.toDate("HH:mm")}", TAG)

        // Example: with a work time of 09:00, workFastStart of 30 and workFastEnd of 15 minutes,
        // the window is 08:30 to 09:15. At 09:16 the else branch only logs.
        val startTime = groupWorkTime - minutesToMillis(userSetting.workFastStart)

        val endTime = groupWorkTime + minutesToMillis(userSetting.workFastEnd)

        val isWithActiveTime = currentTime in startTime..endTime
        if (isWithActiveTime) {
            LogDog.i("当前在上班极速打卡时间范围内", TAG)
            // Must be set before checkPunchRecord, which then reads lastPunchInTime.
            fastPunchType = FastPunchType.WORK
            // 检查是否打卡记录
            val isPunched = checkPunchRecord()
            if (isPunched) {
                // 如果已经是上班打卡记录，则不进行定位和打卡操作
                LogDog.i("今日已打上班卡", TAG)
                return
            }

            initLocationUtil(activity)
            requestLocation(activity)
        } else {
            LogDog.i("当前不在上班极速打卡时间范围内", TAG)
            LogDog.i("当前时间: ${getCurrentTime()}", TAG)
            LogDog.i("上班极速打卡时间范围: ${startTime.toDate("HH:mm")} - ${endTime.toDate("HH:mm")}", TAG)
        }
    }

    /**
     * 获取当前时间的毫秒数
     *
     */
    private fun getCurrentTime(): Long {
        return System.currentTimeMillis()
    }

    /**
     * 获取日期的小时数
     *
     */
    private fun getHour(time: String): Int {
        // Takes the text before the first colon. "9:05" gives 9, and non-digit text throws
        // NumberFormatException.
        return time.split(":")[0].toInt()
    }

    /**
     *  获取日期的分钟数
     *
     */
    private fun getMinutes(time: String): Int {
        // Takes the text after the first colon. "9:05" gives 5, "9:05:30" also gives 5, and "9"
        // throws an index exception.
        return time.split(":")[1].toInt()
    }

    /**
     *  根据状态获取开关状态，仅 1 表示开启
     *
     */
    private fun getSwitchStatus(status: Int): Boolean {
        // Example: 1 gives true, while 0, 2 or -1 give false.
        return when (status) {
            0 -> false
            1 -> true
            else -> false
        }
    }

    /**
     * 获取当前日期指定时、分的时间戳（秒和毫秒为 0）
     *
     * @return 含有时分秒的当前日期的时间戳
     */
    private fun getXOClockTodayInMillis(hour: Int, minutes: Int): Long {
        // Calendar.getInstance() starts from the current moment in the default time zone, so only
        // today's date is kept. Calendar is lenient by default, so an hour of 24 rolls over to the
        // next day instead of failing.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)  // 小时
            set(Calendar.MINUTE, minutes) // 分钟
            set(Calendar.SECOND, 0) // 秒
            set(Calendar.MILLISECOND, 0) // 毫秒
        }
        return calendar.timeInMillis
    }

    /**
     * 处理打卡结果。
     * 根据返回的结果码，执行相应的逻辑，如更新用户配置、记录日志等。
     *
     * @param result 打卡结果响应，包含打卡是否成功的状态码。
     */
    private fun handleResult(
        result: FastPunchResponse?,
        encryptData: String,
        sourceOfLocation: SourceOfLocation
    ) {
        // A null response skips the when block and falls to the run block below, which reports it
        // as a failure.
        result?.let {
            // 根据返回的打卡结果码，执行相应的逻辑
            when (result.punchCode) {
                // Every handled code except OUTSIDE calls stopLocation. OUTSIDE and unrecognised
                // codes leave location running, so a later fix can send another punch.
                FastPunchCode.SUCCESS.code -> {
                    locationUtil?.stopLocation()
                    LogDog.i("极速打卡上班打卡成功", TAG)
                    CrashReport.postCatchedException(FastPunchResultExp("极速打卡结果, 上班打卡成功"))
                    // Records today's work punch, then posts a WORK result to the bus. The result
                    // carries: a flag that is true only when isFastShock equals 1, the address or
                    // an empty string, the current time, the encrypted payload and the location
                    // source.
                    AttendanceConfig.lastPunchInTime = getCurrentTime()
                    RxBus.getInstace().post(
                        "fastPunchResult",
                        FastPunchResult(
                            FastPunchType.WORK,
                            AttendanceConfig.userSetting?.isFastShock == 1,
                            result.punchAddress ?: "",
                            getCurrentTime(),
                            encryptData,
                            sourceOfLocation
                        )
                    )

                }

                FastPunchCode.NOT_OPEN.code -> {
                    locationUtil?.stopLocation()
                    LogDog.i("用户未开启极速打卡", TAG)

                    val msg = when (fastPunchType) {
                        FastPunchType.WORK -> "用户未开启上班极速打卡"
                        FastPunchType.OFF_WORK -> "用户未开启下班极速打卡"
                    }

                    CrashReport.postCatchedException(FastPunchResultExp("极速打卡结果, $msg"))
                    // 用户已关闭当前类型的极速打卡，则更新本地配置
                    val userSetting = AttendanceConfig.userSetting
                    // copy keeps every other field and zeroes only the switch for the current
                    // type. For example, with fastPunchType WORK and isWorkOffFast 1, the new
                    // setting has isWorkFast 0 and isWorkOffFast 1. If no setting is stored, it
                    // stays null.
                    AttendanceConfig.userSetting = userSetting?.copy(
                        isWorkFast = if (fastPunchType == FastPunchType.OFF_WORK) {
                            AttendanceConfig.userSetting?.isWorkFast ?: 0
                        } else {
                            0
                        },
                        isWorkOffFast = if (fastPunchType == FastPunchType.WORK) {
                            AttendanceConfig.userSetting?.isWorkOffFast ?: 0
                        } else {
                            0
                        }
                    )
                }

                FastPunchCode.PUNCHED.code -> {
                    locationUtil?.stopLocation()

                    LogDog.i("极速打卡已打卡", TAG)
                    // The server says this punch already exists, so only the matching local
                    // timestamp is updated. checkPunchRecord then skips further attempts of this
                    // type today.
                    when (fastPunchType) {
                        FastPunchType.WORK -> {
                            AttendanceConfig.lastPunchInTime = getCurrentTime()
                            CrashReport.postCatchedException(FastPunchResultExp("极速打卡结果, 已打上班卡"))
                        }

                        FastPunchType.OFF_WORK -> {
                            AttendanceConfig.lastPunchOutTime = getCurrentTime()
                            CrashReport.postCatchedException(FastPunchResultExp("极速打卡结果, 已打下班卡"))
                        }
                    }

                }

                FastPunchCode.OUTSIDE.code -> {
                    LogDog.i("极速打卡坐标为外勤打卡", TAG)
                    CrashReport.postCatchedException(FastPunchResultExp("极速打卡结果, 坐标为外勤打卡"))
                }

                FastPunchCode.OUT_OF_TIME.code -> {
                    locationUtil?.stopLocation()
                    LogDog.i("不在极速打卡时间范围", TAG)
                    CrashReport.postCatchedException(FastPunchResultExp("极速打卡结果, 不在极速打卡时间范围"))
                    // The server reports the current time as outside the window, so the cached
                    // settings are reloaded after a short delay.
                    refreshFastPunchSetting()
                }

                FastPunchCode.OFF_WORK.code -> {
                    locationUtil?.stopLocation()
                    LogDog.i("极速打卡下班打卡成功", TAG)
                    CrashReport.postCatchedException(FastPunchResultExp("极速打卡结果, 下班打卡成功"))
                    // Mirrors SUCCESS, but updates lastPunchOutTime and posts an OFF_WORK result.
                    AttendanceConfig.lastPunchOutTime = getCurrentTime()
                    RxBus.getInstace().post(
                        "fastPunchResult",
                        FastPunchResult(
                            FastPunchType.OFF_WORK,
                            AttendanceConfig.userSetting?.isFastShock == 1,
                            result.punchAddress ?: "",
                            getCurrentTime(),
                            encryptData,
                            sourceOfLocation
                        )
                    )
                }

                else -> {
                    // Unrecognised codes are reported, but location is not stopped.
                    LogDog.i("极速打卡失败", TAG)
                    CrashReport.postCatchedException(FastPunchException("极速打卡失败"))
                }
            }
        } ?: run {
            LogDog.i("极速打卡失败", TAG)
            CrashReport.postCatchedException(FastPunchException("极速打卡失败, response is null"))
        }
    }

    /**
     * 初始化定位工具类。
     * 如果定位工具类尚未初始化，则创建一个新实例并配置定位参数。
     *
     * @param activity FragmentActivity 实例，用于获取上下文。
     */
    private fun initLocationUtil(
        activity: FragmentActivity
    ) {
        if (locationUtil == null) {
            // Requests updates at 2000 ms intervals with speed priority. Each non-null location
            // passed to onLocationChanged starts its own punch request. onLocationFailed stops
            // location, while a null location is only logged.
            locationUtil = GetLocationUtil(
                context = activity,
                locationInterval = 2000L,
                onLocationChanged = { location, msg ->
                    if (location != null) {
                        BuglyLog.i(
                            TAG, "定位成功：location-$location, message-$msg"
                        )
                        CrashReport.postCatchedException(LocationException("极速打卡定位成功, message-$msg"))
                        requestFastPunch(location)
                    } else {
                        BuglyLog.i(
                            TAG, "定位失败：message-$msg"
                        )
                        CrashReport.postCatchedException(LocationException("定位失败, message-$msg"))
                    }
                },
                onLocationFailed = { s ->
                    BuglyLog.i(TAG, "定位失败：message-$s")
                    locationUtil?.stopLocation()
                },
                priority = LocationPriority.PRIORITY_SPEED
            )
        }
    }

    /**
     * 判断时间戳是否是今天
     *
     * @param time 时间戳
     * @return true 是今天，false 不是今天
     */
    private fun isToday(time: Long): Boolean {
        // Reuses one Calendar. It first reads the stored time's year, month and day, then switches
        // to now and compares all three in the default time zone. A timestamp of 0 falls in 1970
        // or late 1969 depending on the zone, so it never counts as today.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.timeInMillis = getCurrentTime()
        return year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) && day == calendar.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * 检查是否需要更新本地配置：上次更新配置不在今天，或本地没有配置时需要更新。
     *
     */
    private fun needToUpdateConfig(): Boolean {
        // For example, a setting saved yesterday forces a fresh request even though a cached copy
        // exists.
        return !isToday(AttendanceConfig.lastUpdateConfigTime) || AttendanceConfig.userSetting == null
    }

    /**
     * 请求最新的用户配置信息。
     * 从服务器获取最新配置并保存到本地，然后检查极速打卡的前提条件。
     */
    private suspend fun requestConfigUpToDate(activity: FragmentActivity) {
        // Network failures and thrown exceptions inside this block go to the catch below instead
        // of reaching fastPunch.
        scopeNet {
            val result = AttendanceRepository.requestUserPunchConfig(
                AttendanceConfig.baseUrl, AttendanceConfig.userId
            )
            LogDog.d("requestConfigUpToDate: $result", TAG)
            if (result != null) {
                // The cache and its timestamp are updated before the check, so a later fastPunch
                // call today skips the network and reuses this setting.
                AttendanceConfig.userSetting = result
                AttendanceConfig.lastUpdateConfigTime = getCurrentTime()
                checkPreRequisitesForFastPunch(activity, result)
            } else {
                LogDog.e("requestConfigUpToDate: result is null", TAG)
                CrashReport.postCatchedException(GetAttendanceUserSettingException("result is null"))
            }
        }.catch {
            LogDog.e("requestConfigUpToDate: $it", TAG)
            CrashReport.postCatchedException(GetAttendanceUserSettingException(it))
        }
    }

    /**
     * 请求服务器进行极速打卡操作。
     * 根据定位信息构建请求参数，并调用打卡接口。
     *
     * @param bdLocation 百度定位数据，包含纬度、经度等信息。
     */
    @SuppressLint("CheckResult")
    private fun requestFastPunch(
        bdLocation: Bundle
    ) {
        // Reads values from the Bundle with defaults. Missing keys send 0.0 coordinates, an empty
        // address and isCheat 0. Results from this path are tagged SourceOfLocation.Baidu.
        scopeNet {
            val requestJson = JSONObject().apply {
                put("latitude", bdLocation.getDouble("latitude", 0.0))
                put("longitude", bdLocation.getDouble("longitude", 0.0))
                put("addressName", bdLocation.getString("addrStr", ""))
                put("isCheat", bdLocation.getInt("isCheat", 0))
            }
            // The JSON text is SM2-encrypted with the fixed public key. The ciphertext is both
            // sent to the server and carried into the result event.
            val encryptData = SmCryptoUtil.sm2Encode(requestJson.toString(), SM2_PUBLIC_KEY)
            val result =
                AttendanceRepository.fastPunch(AttendanceConfig.baseUrl, AttendanceConfig.userId, encryptData)
                    .apply {
                        LogDog.i("极速打卡结果：${this}", TAG)
                    }
            handleResult(result, encryptData, SourceOfLocation.Baidu)
        }.catch {
            LogDog.e("极速打卡失败：$it", TAG)
            CrashReport.postCatchedException(FastPunchException("极速打卡失败", it))
        }
    }

    /**
     * 请求服务器进行极速打卡操作。
     * 根据定位信息构建请求参数，并调用打卡接口。
     *
     * @param location 定位对象，包含纬度、经度等信息。
     */
    @SuppressLint("CheckResult")
    private fun requestFastPunch(
        location: Location
    ) {
        // Unlike the Bundle overload, this payload has no address but adds type "1".
        scopeNet {
            val requestJson = JSONObject().apply {
                put("latitude", location.latitude)
                put("longitude", location.longitude)
                put("type", "1")
                // Location.isMock exists only from API 31, so on older devices the isCheat key is
                // left out.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    put("isCheat", if (location.isMock) 1 else 0)
                }
            }
            val encryptData = SmCryptoUtil.sm2Encode(requestJson.toString(), SM2_PUBLIC_KEY)
            val result =
                AttendanceRepository.fastPunch(AttendanceConfig.baseUrl, AttendanceConfig.userId, encryptData)
                    .apply {
                        LogDog.i("极速打卡结果：${this}", TAG)
                    }
            // A provider named "amap" marks the fix as AMap. Any other provider name, including
            // null, counts as System.
            val sourceOfLocation = when (location.provider) {
                "amap" -> SourceOfLocation.AMap
                else -> SourceOfLocation.System
            }
            handleResult(result, encryptData, sourceOfLocation)
        }.catch {
            LogDog.e("极速打卡失败：$it", TAG)
            CrashReport.postCatchedException(FastPunchException("极速打卡失败", it))
        }
    }

    /**
     * 启动定位请求。
     * 使用 PermissionX 请求定位权限，并在获得权限后开始定位。
     *
     * @param activity FragmentActivity 实例，用于获取上下文。
     */
    private fun requestLocation(activity: FragmentActivity) {
        // Asks for both fine and coarse location. If a permission is permanently denied, a
        // settings dialog is shown and a crash report is posted. Location starts only when every
        // requested permission is granted.
        PermissionX.init(activity).permissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ).onForwardToSettings { scope, deniedList ->
            scope.showForwardToSettingsDialog(
                deniedList,
                "你已禁止授予极速打卡 定位 权限，极速打卡功能不可用，如需使用请到设置里授予权限",
                "前往设置",
                "取消"
            )
            CrashReport.postCatchedException(PreRequisitesForFastPunchException("你已禁止授予极速打卡 定位 权限，极速打卡功能不可用，如需使用请到设置里授予权限"))
        }.request { allGranted, _, _ ->
            if (allGranted) {
                CrashReport.postCatchedException(FastPunchLocationException("极速打卡开始定位"))
                // 开始定位
                locationUtil?.let { utils ->
                    utils.stopLocation() // 停止定位
                    // Stopping before starting means a repeated grant restarts the same util
                    // instead of starting it a second time on top of itself.
                    utils.startLocation() // 开始定位
                } ?: run {
                    // Fallback for a util that is still null: it is created here and then started.
                    initLocationUtil(activity)
                    locationUtil?.let { utils ->
                        utils.stopLocation() // 停止定位
                        utils.startLocation() // 开始定位
                    }
                }
            }
        }

    }

    /**
     * Sends the same request as requestConfigUpToDate but only refreshes the cached setting and
     * its timestamp. It never runs the prerequisite or window checks.
     */
    private suspend fun requestRefreshConfig() {
        scopeNet {
            val result = AttendanceRepository.requestUserPunchConfig(
                AttendanceConfig.baseUrl, AttendanceConfig.userId
            )
            LogDog.d("requestConfigUpToDate: $result", TAG)
            if (result != null) {
                AttendanceConfig.userSetting = result
                AttendanceConfig.lastUpdateConfigTime = getCurrentTime()
            } else {
                CrashReport.postCatchedException(GetAttendanceUserSettingException("result is null"))
            }
        }.catch {
            LogDog.e("requestConfigUpToDate: $it", TAG)
            CrashReport.postCatchedException(GetAttendanceUserSettingException(it))
        }
    }

    /**
     * 启动极速打卡任务。
     * 检查是否需要更新本地配置，如果需要则请求最新配置，否则直接检查前提条件。
     *
     * @param context FragmentActivity 实例，用于获取上下文。
     */
    override fun fastPunch(context: FragmentActivity) {
        // The returned scope is stored so that stopTask can cancel it. The decision runs inside
        // the coroutine because the update path suspends on the network.
        fastPunchScope = scope {
            if (needToUpdateConfig()) {
                LogDog.i("需要更新本地配置", TAG)
                requestConfigUpToDate(context)
            } else {
                LogDog.i("本地配置已经是最新的", TAG)
                val userSetting = AttendanceConfig.userSetting
                LogDog.i("本地配置：$userSetting", TAG)
                checkPreRequisitesForFastPunch(context, userSetting)
            }
        }
    }

    /**
     * 刷新极速打卡设置。
     * 在后台协程中延迟执行，并请求最新的用户配置信息。
     */
    override fun refreshFastPunchSetting() {
        // Waits 100 ms and then requests settings. handleResult calls this on OUT_OF_TIME, and
        // callers of the interface can call it too.
        refreshFastPunchSettingScope = scope {
            // 延时执行
            delay(100)

            // 请求最新配置
            requestRefreshConfig()
        }
    }

    /**
     * 停止所有相关任务。
     * 停止定位请求，并取消所有协程任务。
     */
    override fun stopTask() {
        // Stops location first, then cancels both scopes. Any reference that is still null is
        // skipped through the safe calls.
        locationUtil?.stopLocation()
        fastPunchScope?.cancel()
        refreshFastPunchSettingScope?.cancel()
    }

}
