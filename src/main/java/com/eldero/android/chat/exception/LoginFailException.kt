/*
 * Unchecked exception for a failed login.
 */
package com.eldero.android.chat.exception

/**
 * 登录失败异常
 */
class LoginFailException : RuntimeException{

    /**
     * The other two constructors delegate here, passing null for whichever part they lack.
     */
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(message: String) : this(message, null)
    constructor(cause: Throwable) : this(null, cause)
}
