/*
 * Stateless (Throwable) -> Unit callback whose invocation ignores its argument entirely.
 */
package com.eldero.android.jmeeting.manager

internal object InProcessErrorCallback : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        //静默处理错误（不抛给UI）
    }
}
