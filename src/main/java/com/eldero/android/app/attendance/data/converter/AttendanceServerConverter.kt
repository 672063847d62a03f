/*
 * Turns an OkHttp response into the caller's result type R. With inFixedFormat set, the body goes
 * through block, or is used raw if it is not a JSON object, and is decoded with
 * kotlinx.serialization using the KType carried on the request. Otherwise the platform's primary
 * converter runs first. If that throws ConvertException, the HTTP status decides the outcome: 2xx
 * bodies are decoded, unwrapping a success/code/message/data envelope; 4xx and 5xx raise request
 * or server exceptions. All decoding goes through parseBody.
 */
package com.eldero.android.app.attendance.data.converter

import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.converter.GNetConverter
import com.eldero.android.platform.network.converter.SerializationConverter
import com.eldero.android.platform.network.exception.ConvertException
import com.eldero.android.platform.network.exception.RequestParamsException
import com.eldero.android.platform.network.exception.ServerResponseException
import com.eldero.android.platform.network.extension.kType

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

import java.lang.reflect.Type

import kotlin.reflect.KType

/**
 * 通用服务请求结果转换器
 *
 * 转换通用结构服务请求返回结果
 *
 * 请求结果以如下Json数据返回时，
 *
 * {
 *
 *  "success": true,
 *
 *  "code": "",
 *
 *  "message": "",
 *
 *  "data": {}
 *
 * }
 *
 * success不为true时，以code为状态码、message为错误信息抛出服务异常;
 *
 * success为true时，则服务请求成功，data的String值经序列化后获取到原始数据;
 *
 * @property inFixedFormat [Boolean] 是否指定bodyString直接被解析为类型，否则以data属性的String值被解析为类型
 * @property block [(bodyJson, serverResponse) -> bodyString] 数据体解析快
 */
class AttendanceServerConverter(val roles: String? = null,
                                val permissions: String?= null,
                                val success: Boolean = false,
                                val code: String = "errorCode",
                                val message: String = "errorMsg",
                                private val inFixedFormat: Boolean = false,
                                val block: (JSONObject, Response) -> String = { json, _ -> json.toString() }
) : GNetConverter {



    @Suppress("UNCHECKED_CAST")
    override fun <R : Any> onConvert(callbackType: Type, response: Response): R? {
        return try {
            // The default block returns the JSON text unchanged. A body such as "[1,2]" makes
            // JSONObject throw JSONException, so the raw text is decoded instead.
            if (inFixedFormat) {
                response.body?.string()?.let {
                    // The serializer is looked up from a KType, so the request must carry one; the
                    // Type parameter is not used here.
                    val kType = response.request.kType ?: throw ConvertException(
                        response, "Request does not contain KType")
                    try {
                        val json = JSONObject(it)
                        block(json, response).parseBody<R>(kType)
                    } catch (e: JSONException) {
                        it.parseBody<R>(kType)
                    }
                }
            } else {
                GNetConverter.PrimaryConverter.onConvert(callbackType, response)
            }
        } catch (e: ConvertException) {
            // For example, 404 becomes RequestParamsException with message "404", 503 becomes
            // ServerResponseException, and 1xx or 3xx becomes a plain ConvertException.
            when (response.code) {
                in 200..299 -> {
                    response.body?.string()?.let {
                        LogDog.d("bodyString = $it")
                        val kType = response.request.kType ?: throw ConvertException(
                            response, "Request does not contain KType")
                        if (inFixedFormat) {
                            try {
                                val json = JSONObject(it)
                                block(json, response).parseBody<R>(kType)
                            } catch (e: JSONException) {
                                it.parseBody<R>(kType)
                            }
                        } else {
                            try {
                                val serverResponseJSON = JSONObject(it)
                                // For {"success":true,"data":{"id":1}}, getString yields the text
                                // {"id":1}, which is decoded as R. A missing success counts as
                                // false, and optString gives "" for an absent code or message.
                                if (serverResponseJSON.optBoolean("success")) {
                                    serverResponseJSON.getString("data").parseBody<R>(kType)
                                } else {
                                    val errorCode = serverResponseJSON.optString("code")
                                    val errorMessage = serverResponseJSON.optString("message")
                                    throw ServerResponseException(response, errorMessage, errorCode = errorCode)
                                }
                            } catch (e: JSONException) {
                                // Reached when the body is not a JSON object or has no data key.
                                // The whole body is then decoded as R; ServerResponseException is
                                // not caught here.
                                it.parseBody<R>(kType)
                            }

                        }
                    }
                }


                in 400..499 -> throw RequestParamsException(response,response.code.toString())

                in 500..Int.MAX_VALUE -> throw ServerResponseException(response,response.code.toString())
                else -> throw ConvertException(response)
            }
        }

    }


    // Decodes the receiver string with the shared decoder from SerializationConverter, using the
    // serializer built for succeed. The cast to T is unchecked.
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> String.parseBody(succeed: KType): T {
        LogDog.d("parseBody: $this")
        return SerializationConverter.jsonDecoder.decodeFromString(Json.serializersModule.serializer(succeed), this) as T
    }

    companion object {

        /**
         * 单例
         */
        val jsonDecoder = Json {
            // These settings make null or unknown enum values fall back to defaults, keep explicit
            // nulls, and skip fields the target class lacks.
            coerceInputValues = true
            explicitNulls = true
            ignoreUnknownKeys = true
        }

    }

}
