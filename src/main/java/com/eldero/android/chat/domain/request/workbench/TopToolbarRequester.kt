/*
 * Answers a top toolbar intent by fetching every site from JMportalRepository. It sends back a
 * copy of the intent with that list as its response. This requester extends MVIDispatcher
 * directly, and its lifecycle callbacks are empty.
 */
package com.eldero.android.chat.domain.request.workbench

import androidx.lifecycle.LifecycleOwner
import com.eldero.android.chat.data.repo.JMportalRepository
import com.eldero.android.chat.domain.intent.workbench.TopToolbarIntent
import com.eldero.android.platform.architecture.domain.MVIDispatcher

class TopToolbarRequester : MVIDispatcher<TopToolbarIntent>() {
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override suspend fun onHandle(event: TopToolbarIntent) {
        when (event) {
            is TopToolbarIntent.RequestAllSite -> {
                val siteBeanList = JMportalRepository.requestAllSite()
                // The reply is a new copy of the data class, so the received intent keeps its
                // original response value.
                sendResult(event.copy(response = siteBeanList))
            }
        }
    }
}
