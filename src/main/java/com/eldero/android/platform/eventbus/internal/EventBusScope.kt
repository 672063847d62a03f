/*
 * A lifecycle-bound scope for event receivers; with no owner it is never cancelled automatically.
 */
package com.eldero.android.platform.eventbus.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * A main-thread scope that is cancelled when the owner reaches [lifeEvent].
 */
class EventBusScope(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
) : CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate

    init {
        lifecycleOwner?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // addObserver replays events up to the owner's current state, so a lifeEvent the
                // owner has already passed, such as ON_START on a started owner, cancels the scope
                // at once.
                if (event == lifeEvent) {
                    // The observer removes itself before cancelling the whole scope.
                    source.lifecycle.removeObserver(this)
                    cancel()
                }
            }
        })
    }
}
