/*
 * Holds success and error callbacks, each a no-op until assigned.
 */
package com.eldero.android.jmeeting.http.result

/**
 * 成功和错误的回调
 */
open class HttpBuilder<T : Any> {
    var onSuccess: (T) -> Unit = {}
    var onError: (Throwable) -> Unit = {}
}
