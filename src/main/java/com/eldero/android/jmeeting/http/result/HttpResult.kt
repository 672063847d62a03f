/*
 * Models a request outcome as Success with data or Error with a throwable; the inline handlers run
 * only for the matching case.
 */
package com.eldero.android.jmeeting.http.result

import androidx.annotation.Keep

/**
 * 描述：请求结果
 */

@Keep
sealed class HttpResult<out T : Any> {

    @Keep
    data class Success<out T : Any>(val data: T) : HttpResult<T>()

    @Keep
    data class Error(val throwable: Throwable) : HttpResult<Nothing>()

    inline fun onSuccess(block: (T) -> Unit): HttpResult<T> {
        if (this is Success<T>) {
            block(data)
        }
        return this
    }

    /**
     * Returns Unit, so it can only close an onSuccess chain.
     */
    inline fun onError(block: (Throwable) -> Unit) {
        if (this is Error) {
            block(throwable)
        }
    }

}
