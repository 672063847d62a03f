/*
 * Unchecked exception for an invalid user state, with an optional message and an optional cause.
 */
package com.eldero.android.chat.exception

/**
 * 用户状态异常
 */
class UserStateException : RuntimeException{

    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(message: String) : this(message, null)
    constructor(cause: Throwable) : this(null, cause)
}
