/*
 * Error handler that discards the Throwable, so a failure triggers nothing.
 */
package com.eldero.android.jmeeting.manager

/**
 * `requestClientIsConflict` 的失败回调：忽略错误。
 */
internal object IgnoreErrorCallback : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
    }
}
