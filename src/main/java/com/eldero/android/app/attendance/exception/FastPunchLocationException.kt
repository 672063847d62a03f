/*
 * Unchecked exception holding an optional message and cause; each single-argument constructor
 * delegates to the two-argument one.
 */
package com.eldero.android.app.attendance.exception

/**
 * 一键打卡定位Exception
 */
class FastPunchLocationException : RuntimeException {
    constructor(message: String?) : this(message, null)
    constructor(throwable: Throwable?) : this(null, throwable)
    constructor(message: String?, throwable: Throwable?) : super(message, throwable)
}
