/*
 * Two states for the organization pop-up window, shown or dismissed, kept from shrinking.
 */
package com.eldero.android.chat.data.event

import androidx.annotation.Keep

@Keep
enum class OrganizationPopWindowState {
    SHOW,
    DISMISS,
}
