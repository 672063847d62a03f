/*
 * Models a gateway reply whose payload arrives as a plain string, with a success flag and numeric
 * code.
 */
package com.eldero.android.product.appproject.data.bean.response.jpaas

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GatewayResponse(
    /**
     * 请求是否成功
     */
    val success: Boolean,
    /**
     * 返回状态码
     */
    val code: Int,
    /**
     * 返回信息
     */
    val msg: String?,
    /**
     * 返回数据
     */
    val data: String? = ""
) {
    companion object {
        /**
         * Value to compare against code when judging a successful reply.
         */
        const val SUCCESS_CODE = 200
    }
}
