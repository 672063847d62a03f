/*
 * Filters event-bus emissions down to file-list updates and runs the given block in the supplied
 * scope for each match.
 */
package com.eldero.android.chat.ui.file.setting

import com.eldero.android.chat.data.event.UpdateFileListEvent
import com.eldero.android.platform.eventbus.internal.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class FileSettingEventCollector(
    private val tags: Array<String>,
    private val block: suspend CoroutineScope.(Any) -> Unit,
    private val scope: CoroutineScope,
) : FlowCollector<Event<Any>> {
    override suspend fun emit(value: Event<Any>) {
        // An empty tag array accepts every tag; otherwise the event's tag must be listed.
        if (value.event is UpdateFileListEvent &&
            (tags.isEmpty() || value.tag in tags)) {
            scope.block(value.event)
        }
    }
}
