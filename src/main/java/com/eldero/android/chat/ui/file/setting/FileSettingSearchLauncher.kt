/*
 * Feeds every query from the given flow to a search collector bound to this scope and activity.
 */
package com.eldero.android.chat.ui.file.setting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend inline fun CoroutineScope.collectFileSearch(
    flow: Flow<String>,
    owner: FileSettingActivity,
) = flow.collect(
    FileSettingSearchCollector(
        this,
        owner,
    ),
)
