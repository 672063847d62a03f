/*
 * Turns an HTTP response into an object of the type recorded on the request, using
 * kotlinx.serialization. In fixed format, the body is decoded after block has rewritten it.
 * Otherwise the platform's primary converter runs first. When that converter throws
 * ConvertException, the status code picks the fallback: a 2xx JSON envelope is unwrapped to its
 * data field, and 4xx and 5xx become typed exceptions. Every successful path ends in parseBody.
 */
package com.eldero.android.chat.data.converter

import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.converter.GNetConverter
import com.eldero.android.platform.network.converter.SerializationConverter
import com.eldero.android.platform.network.exception.ConvertException
import com.eldero.android.platform.network.exception.RequestParamsException
import com.eldero.android.platform.network.exception.ServerResponseException
import com.eldero.android.platform.network.extension.getKType
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import kotlin.reflect.KType
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class JIMServerConverter(
    val roles: String? = null,
    val permissions: String? = null,
    val success: Boolean = false,
    val code: String = "errorCode",
    val message: String = "errorMsg",
    // 默认 false。是否是固定格式，如果是为 true，则使用全手动的解析
    private val inFixedFormat: Boolean = false,
    /** [inFixedFormat] 为 TRUE 的情况下，需要手动对整个将被解析的 JSONObject 做修改 */
    val block: (jsonObject: JSONObject, response: Response) -> String = { json, _ -> json.toString() }
) : GNetConverter {

    @Throws(IOException::class)
    override fun <R : Any> onConvert(callbackType: Type, response: Response): R? {
        try {
            // In fixed format the primary converter is skipped. The body is parsed as a JSON
            // object and passed to block, and the string block returns is decoded. A body that is
            // not a JSON object is decoded as it is.
            if (inFixedFormat) {
                // 判断是否是固定的全手动格式
                val bodyString = response.body?.string() ?: return null
                // The serializer is chosen from the KType stored on the request, so conversion
                // fails without it.
                val kType = response.request.getKType() ?: throw ConvertException(response, "Request does not contain KType")
                return try {
                    val json = JSONObject(bodyString)
                    block(json, response).parseBody(kType)
                } catch (e: JSONException) {
                    bodyString.parseBody(kType)
                }
            }
            // A ConvertException thrown here or above lands in the status-code fallback below.
            return GNetConverter.PrimaryConverter.onConvert(callbackType, response)
        } catch (e: ConvertException) {
            val responseCode: Int = response.code
            // 2xx bodies are parsed here. 4xx and 5xx become RequestParamsException or
            // ServerResponseException, with the status code as text. Any other status, such as
            // 3xx, rethrows ConvertException.
            when {
                (responseCode in 200..299) -> {
                    val bodyString = response.body?.string() ?: return null
                    LogDog.d("bodyString = $bodyString")

                    val kType = response.request.getKType() ?: throw ConvertException(response, "Request does not contain KType")

                    if (inFixedFormat) {
                        try {
                            val json = JSONObject(bodyString)
                            return block(json, response).parseBody(kType)
                        } catch (e: JSONException) {
                            return bodyString.parseBody(kType)
                        }
                    } else {
                        // 在这里做的 success code msg 的判定
                        try {
                            val json = JSONObject(bodyString)

                            // optBoolean gives false when the key is missing, so a 2xx object
                            // without success is also an error. For example,
                            // {"success":false,"code":"E1","message":"bad"} throws with message
                            // bad and errorCode E1.
                            if (!json.optBoolean("success")) {
                                val code = json.optString("code")
                                val message = json.optString("message")
                                throw ServerResponseException(response, message, errorCode = code)
                            }

                            // getString throws JSONException when data is absent, and that case
                            // falls back to decoding the whole body.
                            val data = json.getString("data")

                            return data.parseBody(kType)
                        } catch (e: JSONException) {
                            // A body that is not a JSON object, such as a bare array or value, is
                            // decoded directly.
                            return bodyString.parseBody(kType)
                        }
                    }
                }
                (responseCode in 400..499) -> {
                    throw RequestParamsException(response, responseCode.toString())
                }
                (responseCode >= 500) -> {
                    throw ServerResponseException(response, responseCode.toString())
                }
                else -> {
                    throw ConvertException(response)
                }
            }
        }
    }

    /**
     * 使用 [succeed] 的 KType 解析 R
     */
    fun <R : Any> String.parseBody(
        succeed: KType
    ): R {
        LogDog.d("parseBody: $this")
        // The serializer is looked up at run time from the KType, and the result is cast to R, so
        // R must match that type.
        return SerializationConverter.jsonDecoder.decodeFromString(Json.serializersModule.serializer(succeed), this) as R
    }

    companion object {
        /**
         * Unknown keys are skipped, invalid values for fields with defaults take those defaults,
         * and loosely quoted input is accepted.
         */
        val jsonDecoder = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            isLenient = true
        }
    }
}
