/*
 * Unchecked exception for a failure to parse a VPN address; the message and the cause are
 * optional.
 */
package com.eldero.android.chat.exception

/**
 * vpn地址解析异常
 */
class VPNAnalysisException : RuntimeException{

    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(message: String) : this(message, null)
    constructor(cause: Throwable) : this(null, cause)
}
