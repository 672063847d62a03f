/*
 * Holds a decoded token reply; the JSON key class maps to className because class is a Kotlin
 * keyword.
 */
package com.eldero.android.chat.data.bean.response.user

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GetUCenterTokenResponse(
    val code: String,
    val success: Boolean,
    @SerialName("class")
    val className: String
)
