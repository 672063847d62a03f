/*
 * A lifecycle-aware coroutine scope with a chained catch and finally API. launch runs start, then
 * runs the block on the chosen dispatcher under a SupervisorJob. Failures reach handleError
 * through the CoroutineExceptionHandler, which calls catch or the global error handler and then
 * finally. Normal completion and cancellation call finally from invokeOnCompletion instead. catch
 * and finally are stored fields, so they count as long as the job has not yet finished when they
 * are set.
 */
package com.eldero.android.platform.network.scope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.eldero.android.platform.network.GNetConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.cancel as cancelScope
import kotlinx.coroutines.launch as launchJob

/**
 * A coroutine scope for requests: failures go to catch (else to GNetConfig.errorHandler), finally
 * runs at the end, and the scope is cancelled when the owner reaches [lifeEvent].
 */
open class GScope @JvmOverloads constructor(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    val dispatcher: CoroutineDispatcher = Dispatchers.Main,
    parent: Job? = null,
) : CoroutineScope {

    private var catch: (GScope.(Throwable) -> Unit)? = null
    private var finally: (GScope.(Throwable?) -> Unit)? = null

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }

    /**
     * SupervisorJob keeps one failed launch from cancelling its siblings. With a parent job, such
     * as a ViewModel's, cancelling the parent also cancels this scope.
     */
    override val coroutineContext: CoroutineContext = dispatcher + exceptionHandler + SupervisorJob(parent)

    init {
        // When lifeEvent arrives, the observer removes itself and cancels the scope, so running
        // requests stop and finally runs with the cancellation cause. With a null owner, only an
        // explicit cancel stops the scope.
        lifecycleOwner?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == lifeEvent) {
                    source.lifecycle.removeObserver(this)
                    cancel()
                }
            }
        })
    }

    protected open fun start() {}

    /**
     * Each call starts another child job in the same scope, and start runs synchronously before
     * that launch.
     */
    open fun launch(block: suspend CoroutineScope.() -> Unit): GScope {
        start()
        // Failures other than cancellation are skipped here because handleError already calls
        // finally for them, so finally runs once per job.
        launchJob { block() }.invokeOnCompletion { cause ->
            if (cause == null || cause is CancellationException) finally?.invoke(this, cause)
        }
        return this
    }

    /**
     * Calls catch when one is set and otherwise the overridable onError, then runs finally with
     * the same error.
     */
    protected open fun handleError(e: Throwable) {
        val c = catch
        if (c != null) c.invoke(this, e) else onError(e)
        finally?.invoke(this, e)
    }

    protected open fun onError(e: Throwable) {
        GNetConfig.errorHandler.onError(e)
    }

    /**
     * Replaces any earlier catch and returns this for chaining.
     */
    fun catch(block: GScope.(Throwable) -> Unit): GScope {
        catch = block
        return this
    }

    fun finally(block: GScope.(Throwable?) -> Unit): GScope {
        finally = block
        return this
    }

    /**
     * With no cause, a default CancellationException is used. Launches made later complete at once
     * as cancelled.
     */
    open fun cancel(cause: CancellationException? = null) {
        cancelScope(cause)
    }
}

/** A request scope whose failures all go to GNetConfig.errorHandler unless caught. */
open class NetCoroutineScope @JvmOverloads constructor(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    parent: Job? = null,
) : GScope(lifecycleOwner, lifeEvent, dispatcher, parent)
