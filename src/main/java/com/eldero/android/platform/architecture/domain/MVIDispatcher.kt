/*
 * A ViewModel that runs each transmitted event through onHandle in its own scope, publishes
 * results through a shared flow, and forwards a screen's lifecycle to overridable callbacks. A
 * subclass overrides onHandle and calls sendResult, and the screen calls receive.
 */
package com.eldero.android.platform.architecture.domain

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * One-way data flow for a screen: the screen transmits an intent, onHandle does the work and
 * sends the intent back with its results, and every receiver registered by the screen gets it.
 * Obtained per screen through viewModels(), so it lives as long as the screen's ViewModelStore.
 */
open class MVIDispatcher<E : Any> : ViewModel() {

    /**
     * There is no replay: results sent while no receiver collects, as during a configuration
     * change, are lost; past 64 buffered, sendResult suspends.
     */
    private val results = MutableSharedFlow<E>(extraBufferCapacity = 64)

    /** Handles the event in the dispatcher's own scope. */
    open fun transmit(event: E) {
        // viewModelScope runs on the main thread, so onHandle must move blocking work elsewhere
        // itself.
        viewModelScope.launch {
            onHandle(event)
        }
    }

    protected open suspend fun onHandle(event: E) {
    }

    protected suspend fun sendResult(event: E) {
        results.emit(event)
    }

    /**
     * Delivers each result to block on the owner's main-thread scope until the owner is destroyed,
     * and forwards the owner's lifecycle to the on* callbacks.
     */
    fun receive(owner: LifecycleOwner, block: (E) -> Unit) {
        // addObserver replays events up to the owner's current state, so a late call still gets
        // onCreate and onStart; ON_DESTROY is not forwarded. Each call adds another observer and
        // collector, so calling twice delivers every result twice.
        owner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> onCreate(source)
                Lifecycle.Event.ON_START -> onStart(source)
                Lifecycle.Event.ON_RESUME -> onResume(source)
                Lifecycle.Event.ON_PAUSE -> onPause(source)
                Lifecycle.Event.ON_STOP -> onStop(source)
                else -> Unit
            }
        })
        owner.lifecycleScope.launch {
            results.collect { block(it) }
        }
    }

    open fun onCreate(lifecycleOwner: LifecycleOwner) {
    }

    open fun onStart(lifecycleOwner: LifecycleOwner) {
    }

    open fun onResume(lifecycleOwner: LifecycleOwner) {
    }

    open fun onPause(lifecycleOwner: LifecycleOwner) {
    }

    open fun onStop(lifecycleOwner: LifecycleOwner) {
    }
}
