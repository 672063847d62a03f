/*
 * Kept holder for the organization to show in the pop-up window, null by default.
 */
package com.eldero.android.chat.data.event

import androidx.annotation.Keep
import com.eldero.android.chat.myfriend.bean.Organization

@Keep
data class UpdateOrganizationPopWindowContent(
    val organization: Organization? = null
)
