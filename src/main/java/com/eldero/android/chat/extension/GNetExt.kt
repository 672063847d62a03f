/*
 * Runs a suspend block in a child coroutine scope and sends any thrown error to the configured
 * network error handler.
 */
package com.eldero.android.chat.extension

import com.eldero.android.platform.network.GNetConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * 增加协程异常处理
 * @param block Function1<[@kotlin.ExtensionFunctionType] CoroutineScope, R>
 * @return R?
 */
suspend fun <R> netCoroutineScope(block: suspend CoroutineScope.() -> R): R? = coroutineScope {
    try {
        block()
    } catch(e: Throwable) {
        // Every Throwable, including cancellation, is handled here, and the caller gets null
        // instead of a result.
        GNetConfig.errorHandler.onError(e)
        null
    }
}
