/*
 * Collects headers, parameters and an optional JSON string through chained setters, then posts
 * them to url via getService's ApiService. execute and executeFlow make the same choice of send
 * path, a JSON body when json is non-empty and the parameter map otherwise, and differ only in the
 * wrapper applied to the response text.
 */
package com.eldero.android.jmeeting.http.request

import com.eldero.android.jmeeting.http.api.ApiService
import com.eldero.android.jmeeting.http.result.HttpResult
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

open class PostRequest(private val url: String) : BaseRequest() {
    /**
     * Sent as headers on every call; setting the same key again replaces its earlier value.
     */
    private val heards = HashMap<String, String>()
    private val parameters = HashMap<String, Any>()
    var json: String? = null

    /**
     * 对外服务接口
     */
    fun heard(key: String, value: String): PostRequest {
        this.heards[key] = value
        return this
    }

    /**
     * Parameters are ignored once a non-empty json is set, because execute then posts only the
     * body.
     */
    fun parameter(key: String, value: Any): PostRequest {
        this.parameters[key] = value
        return this
    }

    fun json(value: String): PostRequest {
        json = value
        return this
    }


    suspend inline fun <reified T : Any> execute(): HttpResult<T> {
        // A json body is posted as application/json in place of the parameters.
        return executeCoroutine {
            val body = json
            if (body.isNullOrEmpty()) executePost() else executePostBody(body.toRequestBody("application/json".toMediaTypeOrNull()))
        }
    }

    suspend inline fun <reified T> executeFlow(): Flow<T> {
        return executeByFlow {
            val body = json
            if (body.isNullOrEmpty()) executePost() else executePostBody(body.toRequestBody("application/json".toMediaTypeOrNull()))
        }
    }


    /**
     * Falls back to an empty string when the response text is null.
     */
    suspend fun executePost(): String {
        val service: ApiService = getService()
        return service.post(url, heards, parameters).string() ?: ""
    }


    suspend fun executePostBody(requestBody: RequestBody): String {
        val service: ApiService = getService()
        return service.postBody(url, heards, requestBody).string() ?: ""
    }
}
