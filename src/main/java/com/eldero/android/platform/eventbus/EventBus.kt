/*
 * A process-wide shared flow. Every sender emits to it from one single-threaded scope, and every
 * receiver collects from it on the main thread, filtered by type and tag.
 */
@file:JvmName("EventBusKt")

package com.eldero.android.platform.eventbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.eldero.android.platform.eventbus.internal.Event
import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** The app's event bus: every event sent, with its tag, to whoever collects at the time. */
@get:JvmName("eventFlow")
val sharedFlow: MutableSharedFlow<Event<Any>> = MutableSharedFlow(extraBufferCapacity = 64)

/**
 * At most one emit runs at a time, and a failed launch leaves the scope usable.
 */
private val busScope = CoroutineScope(SupervisorJob() + Dispatchers.Default.limitedParallelism(1))

/**
 * The getter's JvmName avoids a platform clash with this function.
 */
fun getSharedFlow(): MutableSharedFlow<Event<Any>> = sharedFlow

/** Sends [event] under [tag] to every collector of the bus. */
@JvmOverloads
fun sendEvent(event: Any, tag: String = "") {
    // Returns at once; with no collector the event is dropped, since the flow keeps no replay.
    busScope.launch { sharedFlow.emit(Event(event, tag)) }
}

/**
 * Runs [block] for each event of type T whose tag is one of [tags] (any tag when none is given),
 * until the owner reaches [lifeEvent].
 */
inline fun <reified T> LifecycleOwner.receiveEvent(
    vararg tags: String,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    noinline block: suspend CoroutineScope.(T) -> Unit,
): Job {
    val scope = EventBusScope(this, lifeEvent)
    return scope.launch {
        sharedFlow.collect {
            val event = it.event
            // event is T works because the function is inline with reified T.
            if (event is T && (tags.isEmpty() || it.tag in tags)) {
                block(event)
            }
        }
    }
}
