package com.eldero.android.platform.network.exception

import java.io.IOException
import okhttp3.Request
import okhttp3.Response

/** A failed request, with the request it belongs to. */
open class NetException(
    open val request: Request,
    message: String? = null,
    cause: Throwable? = null,
) : IOException(message, cause)

/** The response could not be turned into the asked type. */
open class ConvertException(
    val response: Response,
    message: String? = null,
    cause: Throwable? = null,
) : NetException(response.request, message, cause)

/** The server answered 5xx, or reported a failure in its body (errorCode). */
class ServerResponseException(
    val response: Response,
    message: String? = null,
    cause: Throwable? = null,
    val errorCode: String? = null,
) : NetException(response.request, message, cause)

/** The server answered 4xx: the request itself was wrong. */
class RequestParamsException(
    val response: Response,
    message: String? = null,
    cause: Throwable? = null,
) : NetException(response.request, message, cause)
