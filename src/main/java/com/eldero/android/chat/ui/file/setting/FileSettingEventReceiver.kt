/*
 * Collects the shared event flow with a file-list filter; it returns Nothing because collecting
 * this flow never completes normally.
 */
package com.eldero.android.chat.ui.file.setting

import com.eldero.android.platform.eventbus.sharedFlow
import kotlinx.coroutines.CoroutineScope

internal suspend inline fun <reified T> CoroutineScope.receiveFileSettingEvents(
    vararg tags: String,
    noinline collector: suspend CoroutineScope.(T) -> Unit,
): Nothing = sharedFlow.collect(
    FileSettingEventCollector(
        arrayOf(*tags),
        collector as suspend CoroutineScope.(Any) -> Unit,
        this,
    ),
)
