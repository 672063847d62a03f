/*
 * Runs a POST on the IO dispatcher and wraps the raw response string, or any thrown error, in an
 * HttpResult; postPayload picks a JSON body or a plain post.
 */
package com.eldero.android.jmeeting.manager

import com.eldero.android.jmeeting.http.request.BaseRequest
import com.eldero.android.jmeeting.http.request.PostRequest
import com.eldero.android.jmeeting.http.result.HttpResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The function suspends until the network call returns.
 */
internal suspend fun executeAsString(request: BaseRequest, postRequest: PostRequest): HttpResult<String> = withContext(Dispatchers.IO) {
    // Exceptions thrown while posting come back as HttpResult.Error instead of propagating to the
    // caller.
    runCatching {
        // 目标类型为 String 时直接返回原始响应，否则交给 Gson 解析
        val parsed = if (String::class.java.name == String::class.java.name) {
            postPayload(postRequest)
        } else {
            request.gson.fromJson(postPayload(postRequest), String::class.java)
        }
        HttpResult.Success(parsed)
    }.getOrElse { throwable ->
        HttpResult.Error(throwable)
    }
}

/**
 * 有 JSON 时以 JSON 请求体提交，否则按普通 POST 提交。
 */
private suspend fun postPayload(postRequest: PostRequest): String {
    val json = postRequest.json
    // Both null and empty JSON fall back to the plain POST.
    return if (json.isNullOrEmpty()) {
        postRequest.executePost()
    } else {
        postRequest.executePostBody(postRequest.json!!.toRequestBody("application/json".toMediaTypeOrNull()))
    }
}
