/*
 * Provides coroutine entry points that start one request each. The reified type is captured as a
 * KType, then GNetRequest builds, runs and converts the call on the IO dispatcher. The optional
 * block configures the request before execute reads it.
 */
@file:JvmName("GNet")

package com.eldero.android.platform.network

import com.eldero.android.platform.network.request.GNetRequest
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/** Starts a POST in this scope (on the io dispatcher); await() gives the converted answer. */
inline fun <reified T : Any> CoroutineScope.requestPost(
    path: String,
    tag: Any? = null,
    noinline block: (GNetRequest.() -> Unit)? = null,
): Deferred<T> {
    // typeOf needs the reified T, so it is taken here in the inline body. The KType then travels
    // in the request's tag to converters such as SerializationConverter.
    val type = typeOf<T>()
    return async(Dispatchers.IO) {
        GNetRequest("POST", path).apply { block?.invoke(this) }.execute<T>(type)
    }
}

/** Starts a GET in this scope (on the io dispatcher); await() gives the converted answer. */
inline fun <reified T : Any> CoroutineScope.requestGet(
    path: String,
    tag: Any? = null,
    noinline block: (GNetRequest.() -> Unit)? = null,
): Deferred<T> {
    val type = typeOf<T>()
    return async(Dispatchers.IO) {
        GNetRequest("GET", path).apply { block?.invoke(this) }.execute<T>(type)
    }
}
