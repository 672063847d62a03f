/*
 * Unchecked exception for a failed VPN login, built from a message, a cause, or both.
 */
package com.eldero.android.chat.exception

/**
 * vpn登录失败
 */
class VPNLogException : RuntimeException{

    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(message: String) : this(message, null)
    constructor(cause: Throwable) : this(null, cause)
}
