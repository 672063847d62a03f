/*
 * Stand-in for RxHttp's awaitable request (rxhttp.wrapper.CallFactory), which no registry serves.
 */
package rxhttp.wrapper

fun interface CallFactory<T> {
    /** Sends the request and returns the parsed response; throws on failure. */
    fun execute(): T
}
