/*
 * Singleton error callback with the same empty body as InProcessErrorCallback.
 */
package com.eldero.android.jmeeting.manager

/** 构造静默错误回调 */
internal object InProcessErrorHandler : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        //静默处理错误（不抛给UI）
    }
}
