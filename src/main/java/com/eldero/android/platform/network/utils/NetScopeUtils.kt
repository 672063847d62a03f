/*
 * Shortcut constructors for request scopes, plus small coroutine helpers used with them. scopeNet
 * starts work at once, while dialogScope and netLifeScope return scopes that begin only when
 * launch is called. debounce and launchIn connect an EditText's text changes to a collector bound
 * to a lifecycle.
 */
@file:JvmName("NetScopeUtils")

package com.eldero.android.platform.network.utils

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldero.android.platform.network.scope.GNetDialogScope
import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.network.scope.NetCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

/** Runs [block] in a new request scope. */
fun scopeNet(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: suspend CoroutineScope.() -> Unit): NetCoroutineScope {
    // The cast holds because launch returns this, the NetCoroutineScope just created. With no
    // lifecycle owner, the scope lives until it is cancelled explicitly.
    return NetCoroutineScope(dispatcher = dispatcher).launch(block) as NetCoroutineScope
}

/** A request scope (not started) that shows the loading dialog while it runs. */
fun FragmentActivity.dialogScope(dialog: Dialog? = null, cancelable: Boolean = true): GScope =
    GNetDialogScope(this, dialog, cancelable)

/**
 * requireActivity throws if the fragment is not attached, so call this only while it is attached.
 */
fun Fragment.dialogScope(dialog: Dialog? = null, cancelable: Boolean = true): GScope =
    GNetDialogScope(requireActivity(), dialog, cancelable)

/** A request scope (not started) for a ViewModel's work. */
@Suppress("unused")
fun ViewModel.netLifeScope(): GScope = NetCoroutineScope(parent = viewModelScope.coroutineContext.job)

/**
 * Runs the block on the IO dispatcher and returns its result to the caller's context.
 */
suspend fun <T> withIO(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)

/** The text of the field after it has stayed unchanged for [timeoutMillis]. */
@OptIn(kotlinx.coroutines.FlowPreview::class)
fun EditText.debounce(timeoutMillis: Long = 800): Flow<String> = callbackFlow {
    // Every edit is offered with trySend, and debounce keeps only the last text within the window.
    // For example, with 800 ms, typing a, ab, abc within 300 ms emits only abc, once 800 ms pass
    // without a change.
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // A null Editable is sent as an empty string.
            trySend(s?.toString() ?: "")
        }
    }
    addTextChangedListener(watcher)
    // awaitClose keeps the flow open until the collector stops, then removes the watcher so the
    // view no longer refers to this flow.
    awaitClose { removeTextChangedListener(watcher) }
}.debounce(timeoutMillis)

/** Collects the flow in a scope that ends when [owner] reaches [lifeEvent]. */
fun <T> Flow<T>.launchIn(
    owner: LifecycleOwner,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    block: suspend CoroutineScope.(T) -> Unit,
): GScope = GScope(owner, lifeEvent).launch {
    // Collection runs inside the scope's launch, so it stops when the owner reaches lifeEvent.
    // Errors thrown in block go to the scope's catch or error handler.
    this@launchIn.collect { block(it) }
}
