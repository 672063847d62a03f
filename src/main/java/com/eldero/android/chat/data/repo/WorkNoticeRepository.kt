/*
 * Fetches a work-notice page URL for a service and message type through the JPaaS gateway. The
 * JSON body gets JPaasRepository's shared fields and is sent as an "h5Page" call. The reply is
 * then decoded to get its data URL.
 */
package com.eldero.android.chat.data.repo

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.eldero.android.base.BaseConfig
import com.eldero.android.chat.data.bean.response.worknotice.GetWorkNoticeResponse
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.converter.SerializationConverter
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

object WorkNoticeRepository {

    private const val TAG = "WorkNoticeRepository"

    suspend fun requestWorkNotice(serviceId: String, messageType: String): String? {
        val requestBody1 = JsonObject()
        requestBody1.addProperty("serviceId", serviceId)
        requestBody1.addProperty("type", messageType)
        JPaasRepository.addNecessaryProperty(requestBody1)

        val data = JPaasRepository.requestJPaas(
                BaseConfig.WORK_NOTICE_APP_ID,
                "h5Page",
                Gson().toJson(requestBody1),
                jpaasUrl = BaseConfig.JMPORTAL_JPAAS_URL
        )
        try {
            val response = SerializationConverter.jsonDecoder.decodeFromString(
                    Json.serializersModule.serializer(GetWorkNoticeResponse::class.java), data
            ) as GetWorkNoticeResponse
            // Yields null when the reply has no data object, or when that object has no url.
            return response.data?.url
        } catch (e: Exception) {
            LogDog.e(e, TAG)
            CrashReport.postCatchedException(e)
        }
        // Reached only after a decode failure, so callers see null both for a failed parse and for
        // a missing URL.
        return null
    }
}
