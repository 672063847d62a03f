/*
 * Response body with an optional preview path; kotlinx.serialization decodes a missing field to
 * null through the default value.
 */
package com.eldero.android.chat.data.bean.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PreviewFileResponse(
    val previewPath: String? = null
)
