/*
 * Unchecked exception for device security errors; its constructors take a message, a cause, or
 * both.
 */
package com.eldero.android.product.exception

/**
 * 设备安全相关异常
 */
class DeviceSecurityException : RuntimeException {

    constructor(message: String?, throwable: Throwable?) : super(message, throwable)

    constructor(message: String?) : this(message, null)

    constructor(throwable: Throwable?) : this(null, throwable)

}
