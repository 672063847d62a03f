/*
 * Wraps a URL in a new GetRequest or PostRequest on each call, leaving all further setup of the
 * request to those request classes.
 */
package com.eldero.android.jmeeting.http

import com.eldero.android.jmeeting.http.request.GetRequest
import com.eldero.android.jmeeting.http.request.PostRequest

object FHttp {
    /**
     * GET请求
     *
     * @param url                请求链接地址
     */
    fun get(url: String): GetRequest {
        return GetRequest(url)
    }

    /**
     * POST请求
     *
     * @param url                请求链接地址
     */
    fun post(url: String): PostRequest {
        return PostRequest(url)
    }
}
