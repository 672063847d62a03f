/*
 * Unchecked exception built from a message, a cause or both; the one-argument forms forward null
 * for the other.
 */
package com.eldero.android.app.attendance.exception

/**
 * 执行一键打卡前业务请求exception
 */
class PreRequisitesForFastPunchException : RuntimeException {
    constructor(message: String?) : this(message, null)
    constructor(throwable: Throwable?) : this(null, throwable)
    constructor(message: String?, throwable: Throwable?) : super(message, throwable)
}
