/*
 * Builds a GScope on the given dispatcher, which defaults to Main, launches the block in it and
 * returns the scope. The Fragment variant launches at once and ties cancellation to the fragment's
 * view lifecycle, not the fragment's own lifecycle.
 */
package com.eldero.android.platform.network.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.eldero.android.platform.network.scope.GScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

fun scope(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: suspend CoroutineScope.() -> Unit): GScope {
    return GScope(dispatcher = dispatcher).launch(block)
}

fun LifecycleOwner.scopeLife(lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY, dispatcher: CoroutineDispatcher = Dispatchers.Main, block: suspend CoroutineScope.() -> Unit): GScope {
    return GScope(this, lifeEvent, dispatcher).launch(block)
}

fun Fragment.scopeLife(lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY, dispatcher: CoroutineDispatcher = Dispatchers.Main, block: suspend CoroutineScope.() -> Unit): GScope {
    // The block starts before any view lifecycle is observed; the code below only decides when the
    // scope is cancelled.
    val scope = GScope(dispatcher = dispatcher).launch(block)
    // Each view lifecycle the LiveData emits gets its own observer; a null owner is skipped by the
    // safe calls.
    viewLifecycleOwnerLiveData.observe(this) { viewLifecycleOwner ->
        viewLifecycleOwner?.lifecycle?.addObserver(
            LifecycleEventObserver { _, event ->
                if (lifeEvent == event) {
                    // Cancels on the first matching event from any observed view lifecycle, so
                    // with ON_DESTROY the work stops when the view is torn down while the fragment
                    // itself may live on.
                    scope.cancel()
                }
            }
        )
    }
    return scope
}
