/*
 * Holds the server address and the timeouts the HTTP client reads; baseUrl(url) stores the domain,
 * and the baseUrl property returns it, or BaseConfig.BASE_URL while it is empty.
 */
package com.eldero.android.jmeeting.http.config

import com.eldero.android.base.BaseConfig

/**
 * The meeting server's address and the HTTP client's timeouts (seconds). Until initMeetingDomain
 * sets a domain, the app's own server address (BaseConfig.BASE_URL) is used.
 */
object FHttpConfig {
    private var domain: String = ""
    /**
     * Computed on every read, so a domain set later applies to the next read.
     */
    val baseUrl: String
        get() = withSlash(domain.ifEmpty { BaseConfig.BASE_URL })
    var connectTimeout: Long = 15
    var writeTimeout: Long = 15
    var readTimeout: Long = 15
    var retryOnConnectionFailure: Boolean = true

    fun baseUrl(url: String) {
        domain = url
    }

    /** Retrofit needs a base URL that ends in '/'. */
    private fun withSlash(url: String) = if (url.endsWith("/")) url else "$url/"
}
