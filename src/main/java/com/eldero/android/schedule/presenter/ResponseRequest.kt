/*
 * Posts a user's response state for one schedule to the gateway, with the user ID SM2-encrypted by
 * the configured public key. Both callbacks are empty, so the caller learns nothing of the
 * outcome.
 */
package com.eldero.android.schedule.presenter

import com.eldero.android.callback.RequestCallBack
import com.eldero.android.complat.gm2.SmCryptoUtil
import com.eldero.android.http.HttpUtils
import com.eldero.android.schedule.config.ScheduleConfig

class ResponseRequest {

    fun responseScheduleRequest(scheduleId: String, state: String, userId: String) {
        HttpUtils.jpaasPost(
            ScheduleConfig.JTODO_GATEWAY,
            ScheduleConfig.SCHEDULE_APPID,
            ScheduleConfig.RESPONSE_SCHEDULE_INTERFACEID,
            "", false
        ).upForms("scheduleId", scheduleId)
            .upForms("state", state)
            .upForms("userId",  SmCryptoUtil.sm2Encode(userId, ScheduleConfig.SM2_PUBLIC_KEY))
            .execute(object : RequestCallBack<String>() {
                override fun onSuccess(result: String?) {
                }

                override fun onFail(errorCode: Int, errorInfo: String?) {
                }
            })
    }
}
