/*
 * Kept holder that carries the SHOW or DISMISS state for the organization pop-up.
 */
package com.eldero.android.chat.data.event

import androidx.annotation.Keep

@Keep
data class UpdateOrganizationPopWindowState(
    val state: OrganizationPopWindowState
)
