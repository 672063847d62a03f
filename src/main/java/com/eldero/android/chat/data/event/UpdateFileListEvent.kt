/*
 * Kept data holder with one update flag, true by default, for the file list.
 */
package com.eldero.android.chat.data.event

import androidx.annotation.Keep

@Keep
data class UpdateFileListEvent(
    val update: Boolean = true
)
