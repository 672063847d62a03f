/*
 * Stand-in for RxHttp's coroutine extension rxhttp.awaitResult, which no registry serves: runs the
 * request off the main thread, hands a success to the block, and returns the outcome as a Result.
 */
package rxhttp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.wrapper.CallFactory

suspend fun <T> CallFactory<T>.awaitResult(onSuccess: (T) -> Unit): Result<T> {
    val result = withContext(Dispatchers.IO) { runCatching { execute() } }
    result.onSuccess(onSuccess)
    return result
}
