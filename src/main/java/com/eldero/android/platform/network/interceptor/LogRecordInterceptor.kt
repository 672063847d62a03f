/*
 * An OkHttp interceptor that, when enabled, logs method, URL and status once the response arrives;
 * when disabled it only passes the request through. A call that throws in proceed is not logged,
 * because the exception leaves before the log line.
 */
package com.eldero.android.platform.network.interceptor

import com.eldero.android.platform.logdog.LogDog
import okhttp3.Interceptor
import okhttp3.Response

/** Logs each request and its status (with [enabled]). */
class LogRecordInterceptor(private val enabled: Boolean) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (enabled) {
            LogDog.i("${request.method} ${request.url} -> ${response.code}", "GNet")
        }
        return response
    }
}
