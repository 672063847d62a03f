/*
 * Keeps one shared flow per key, made on first use; post emits from the caller's scope, and
 * register collects on the owner's lifecycle scope.
 */
package com.eldero.android.jmeeting.utils.bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * An event bus on shared flows: one event per key, posted from a coroutine scope and received by
 * owners while they are started.
 */
object FlowBus {
    private val events = HashMap<String, Event<*>>()

    /**
     * Synchronized so that two threads asking for a new key get the same Event. The cast is
     * unchecked, so each key must always be used with one type.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String): Event<T> = events.getOrPut(key) { Event<T>() } as Event<T>

    class Event<T> {
        // No replay: a value posted while nothing collects is lost. Up to 16 values are buffered
        // for slow collectors.
        private val flow = MutableSharedFlow<T>(extraBufferCapacity = 16)

        fun register(owner: LifecycleOwner, action: (T) -> Unit) {
            // Each register starts its own collector, so registering twice runs action twice;
            // collection ends when the owner is destroyed.
            owner.lifecycleScope.launchWhenCreated {
                flow.collect { action(it) }
            }
        }

        fun post(scope: CoroutineScope, value: T) {
            scope.launch { flow.emit(value) }
        }
    }
}
