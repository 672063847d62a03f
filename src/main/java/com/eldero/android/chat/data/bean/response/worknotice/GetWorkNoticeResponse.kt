/*
 * Holds a decoded work-notice reply for kotlinx.serialization; nullable fields accept JSON null,
 * and the nested Data holds an optional url.
 */
package com.eldero.android.chat.data.bean.response.worknotice

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GetWorkNoticeResponse(
    val roles: String?,
    val permissions: String?,
    val success: Boolean,
    @SerialName("message")
    val msg: String?,
    val code: Int,
    val data: Data?,
    val traceId: String?
) {
    @Serializable
    @Keep
    data class Data(
        val url: String?
    )
}
