/*
 * Converts responses with kotlinx.serialization, after first trying PrimaryConverter: raw types
 * pass straight through, and any other target in a 2xx reply is decoded from JSON using the KType
 * stored on the request. The status code and an optional code field in the body decide which
 * NetException subtype is thrown. Callers can therefore tell bad parameters, server failures and
 * decoding errors apart.
 */
package com.eldero.android.platform.network.converter

import com.eldero.android.platform.network.exception.ConvertException
import com.eldero.android.platform.network.exception.RequestParamsException
import com.eldero.android.platform.network.exception.ServerResponseException
import com.eldero.android.platform.network.extension.kType
import java.lang.reflect.Type
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.Response
import org.json.JSONObject

/**
 * kotlinx.serialization converter: a 2xx body is decoded into the request's type; with a [code]
 * field other than [success] the body's [message] fails the request instead; 4xx and 5xx fail.
 */
class SerializationConverter(
    val success: String = "0",
    val code: String = "code",
    val message: String = "msg",
) : GNetConverter {

    @Suppress("UNCHECKED_CAST")
    override fun <R : Any> onConvert(succeed: Type, response: Response): R? {
        try {
            // Below 400, the primary converter is tried first. For any type it cannot produce it
            // throws ConvertException, which the catch below treats as the signal to decode JSON.
            // Codes of 400 and up go straight to the catch.
            if (response.code < 400) return GNetConverter.PrimaryConverter.onConvert(succeed, response)
            throw ConvertException(response)
        } catch (e: ConvertException) {
            val status = response.code
            // Example: a 201 reply for a data class is decoded; 404 gives RequestParamsException
            // with message 404; 503 gives ServerResponseException; a 3xx reply for a non-primary
            // type rethrows a plain ConvertException.
            when {
                status in 200..299 -> {
                    // A null body returns null, which GNetRequest.execute reports as a failed
                    // conversion.
                    val body = response.body?.string() ?: return null
                    val kType = response.request.kType
                        ?: throw ConvertException(response, "Request does not contain KType")
                    // A body that is not a JSON object, such as an array, leaves json null. The
                    // code check is then skipped and decoding is tried directly.
                    val json = try {
                        JSONObject(body)
                    } catch (e: Exception) {
                        null
                    }
                    val srvCode = json?.optString(code)
                    // With the defaults, a body with code "0" decodes, while code "7" and msg
                    // "denied" throws ServerResponseException with message denied and errorCode 7.
                    // A body without the code field always decodes. optString turns a numeric 0
                    // into "0", so numeric and string codes compare alike.
                    if (json != null && json.has(code) && srvCode != success) {
                        throw ServerResponseException(response, json.optString(message), errorCode = srvCode)
                    }
                    return try {
                        // The serializer is looked up from the KType at run time, so the target
                        // must be serializable. Any decoding error is wrapped in ConvertException
                        // with the original error as its cause.
                        jsonDecoder.decodeFromString(Json.serializersModule.serializer(kType), body) as R
                    } catch (e: Exception) {
                        throw ConvertException(response, e.message, e)
                    }
                }
                status in 400..499 -> throw RequestParamsException(response, status.toString())
                status >= 500 -> throw ServerResponseException(response, status.toString())
                else -> throw ConvertException(response)
            }
        }
    }

    companion object {
        /**
         * One shared decoder. Unknown keys are ignored. Nulls and unknown enum values fall back to
         * the property's default. Absent nullable fields become null.
         */
        val jsonDecoder = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            explicitNulls = false
        }
    }
}
