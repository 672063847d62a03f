/*
 * Runs each dispatched event through onHandle inside a coroutine launched on a GScope. The
 * one-argument transmit uses the scope from netLifeScope, and the lifecycle callbacks are
 * overridden with empty bodies.
 */
package com.eldero.android.chat.domain

import androidx.lifecycle.LifecycleOwner
import com.eldero.android.platform.architecture.domain.MVIDispatcher
import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.network.utils.netLifeScope

/**
 * 作用：实现协程scope调度的作用域对象
 */
open class GNetMVIDispatcher<E : Any> : MVIDispatcher<E>() {

    override fun transmit(event: E) {
        transmit(this.netLifeScope(), event)
    }

    /**
     * A caller may pass its own GScope to pick where onHandle runs; leaving it out gives the same
     * scope as the one-argument overload.
     */
    fun transmit(scope: GScope = this.netLifeScope(), event: E) {
        scope.launch {
            onHandle(event)
        }
    }


    override fun onResume(lifecycleOwner: LifecycleOwner) {
    }

    override fun onPause(lifecycleOwner: LifecycleOwner) {
    }

    override fun onCreate(lifecycleOwner: LifecycleOwner) {
    }

    override fun onStart(lifecycleOwner: LifecycleOwner) {
    }

    override fun onStop(lifecycleOwner: LifecycleOwner) {
    }

}
