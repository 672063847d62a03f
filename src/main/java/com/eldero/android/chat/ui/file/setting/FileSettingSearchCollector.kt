/*
 * Handles each search query: an empty string restores the full file list, and any other text runs
 * a search for it.
 */
package com.eldero.android.chat.ui.file.setting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class FileSettingSearchCollector(
    private val scope: CoroutineScope,
    private val owner: FileSettingActivity,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isEmpty()) {
            owner.viewStates.resetFileList()
        } else {
            owner.searchFile(value)
        }
    }
}
