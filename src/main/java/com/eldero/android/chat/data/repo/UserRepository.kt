/*
 * Sends a device push token for a user to the chat server, and checks a user-center access token
 * through the JPaaS gateway. For the token check, the token is wrapped in a JSON body and
 * JPaasRepository adds its shared fields. The body is then sent as a "checkLogin" call, and the
 * raw reply is decoded down to a single success flag.
 */
package com.eldero.android.chat.data.repo

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.eldero.android.base.BaseConfig
import com.eldero.android.chat.config.ChatConfig
import com.eldero.android.chat.data.bean.response.user.GetUCenterTokenResponse
import com.eldero.android.chat.extension.netCoroutineScope
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.converter.SerializationConverter
import com.eldero.android.platform.network.requestPost
import com.eldero.android.thirdpush.DemoHmsMessageService
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

object UserRepository {


    private const val TAG = "UserRepository"

    suspend fun requestSendToken(userId: String, type: Int): String? {
        return netCoroutineScope {
            requestPost<String>(ChatConfig.SEND_TOKEN_URL) {
                // When the HMS token is empty, equipmentType is 1 and the token field carries
                // userId instead. For example, userId "u1" with no HMS token sends equipmentType 1
                // and token "u1".
                param("equipmentType", if (DemoHmsMessageService.hmsToken.isNotEmpty()) 2 else 1)
                param("token", DemoHmsMessageService.hmsToken.ifEmpty { userId })
                param("userId", userId)
                param("type", type)
            }.await()
        }
    }

    suspend fun requestUCenterToken(userToken: String): Boolean {
        val requestBody1 = JsonObject()
        requestBody1.addProperty("accessToken", userToken)
        // Shared fields must be added here, because the body is turned into a string in the next
        // call.
        JPaasRepository.addNecessaryProperty(requestBody1)

        val data = JPaasRepository.requestJPaas(
            BaseConfig.TOKEN_APP_ID,
            "checkLogin",
            Gson().toJson(requestBody1),
            jpaasUrl = BaseConfig.JMPORTAL_JPAAS_URL
        )
        return try {
            val response = SerializationConverter.jsonDecoder.decodeFromString(
                Json.serializersModule.serializer(GetUCenterTokenResponse::class.java), data
            ) as GetUCenterTokenResponse
            response.success
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            LogDog.e(e, TAG)
            // An unparsable response is not treated as a valid login
            false
        }
    }
}
