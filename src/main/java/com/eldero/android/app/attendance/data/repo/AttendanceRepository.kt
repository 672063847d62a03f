/*
 * Wraps two attendance endpoints under one base URL. Each method SM2-encrypts the user ID with the
 * same fixed key literal and sends it as the userId header. Each adds one request parameter,
 * parses the reply with AttendanceServerConverter, and returns the parsed object.
 */
package com.eldero.android.app.attendance.data.repo

import com.eldero.android.app.attendance.data.converter.AttendanceServerConverter
import com.eldero.android.app.attendance.data.response.AttendanceUserSettingResponse
import com.eldero.android.app.attendance.data.response.FastPunchResponse
import com.eldero.android.app.attendance.internal.toDate
import com.eldero.android.complat.gm2.SmCryptoUtil
import com.eldero.android.platform.network.requestGet
import com.eldero.android.platform.network.requestPost
import com.eldero.android.platform.network.utils.withIO

/**
 * 考勤接口：快速打卡、查询用户打卡配置（用户 ID 经 SM2 加密后放入请求头）。
 */
object AttendanceRepository {

    private const val TAG = "AttendanceRepository"

    /**
     * Posts to the fast-punch path appended to baseUrl, so baseUrl must end with a slash.
     * punchParams is sent unchanged as the "punch" parameter.
     */
    internal suspend fun fastPunch(
        baseUrl: String,
        userId: String,
        punchParams: String,
    ): FastPunchResponse? {
        // Assigned inside the withIO block. It stays null if that block never assigns it.
        var result: FastPunchResponse? = null
        withIO {
            val encryptedUserId = SmCryptoUtil.sm2Encode(
                userId,
                "04c8d843c55337857a856e1f69f6675536444386843555bfe16453d3b50852eb33f3a8a1f61ae614366cff8f3fedb9a5be8cb1d5510989ec5213a8ce186275bc85"
            )
            result = requestPost<FastPunchResponse>(
                baseUrl + "jpaas-jsam-api-server/interface/attendance/fast-punch"
            ) {
                addHeader("userId", encryptedUserId)
                param("punch", punchParams)
                setConverter(AttendanceServerConverter())
            }.await()
        }
        return result
    }

    /**
     * Fetches the user's punch settings for the current day with a GET request.
     */
    suspend fun requestUserPunchConfig(
        baseUrl: String,
        userId: String
    ): AttendanceUserSettingResponse? {
        var result: AttendanceUserSettingResponse? = null
        withIO {
            val encryptedUserId = SmCryptoUtil.sm2Encode(
                userId,
                "04c8d843c55337857a856e1f69f6675536444386843555bfe16453d3b50852eb33f3a8a1f61ae614366cff8f3fedb9a5be8cb1d5510989ec5213a8ce186275bc85"
            )
            result = requestGet<AttendanceUserSettingResponse>(
                baseUrl + "jpaas-jsam-api-server/interface/attendance/find-user-setting"
            ) {
                addHeader("userId", encryptedUserId)
                // The day comes from the device clock at call time, formatted as year-month-day.
                param("selectDay", toDate(System.currentTimeMillis() , "yyyy-MM-dd"))
                setConverter(AttendanceServerConverter())
            }.await()
        }
        return result
    }
}
