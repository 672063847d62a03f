/*
 * Kept data holder with one update flag, true by default, for group chat members.
 */
package com.eldero.android.chat.data.event

import androidx.annotation.Keep

@Keep
data class UpdateGroupChatMemberEvent(
    val update: Boolean = true
)
