/*
 * Holds a deserialized reply with status fields and an optional data object carrying a sign.
 */
package com.eldero.android.product.appproject.data.bean.response.jpaas

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CreateSignResponse(
    val success: Boolean,
    val code: Int?,
    val message: String?,
    val data: Data?,
    val total: Int,
) {

    /**
     * Both data and its sign can arrive null.
     */
    @Serializable
    @Keep
    data class Data(
        val sign: String?
    )

}
