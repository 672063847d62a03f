/*
 * Unchecked exception raised when updating a message item fails; the message and the cause are
 * both optional.
 */
package com.eldero.android.chat.exception

/**
 * 更新消息异常
 */
class UpdateMessageItemException : RuntimeException{

    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(message: String) : this(message, null)
    constructor(cause: Throwable) : this(null, cause)
}
