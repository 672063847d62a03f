/*
 * Models the JSON body of a group-detail reply, decoded with kotlinx.serialization: the outer
 * wrapper holds an optional nested Group record.
 */
package com.eldero.android.chat.data.bean.response

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The group property defaults to null, so a reply without a "group" key still decodes, and callers
 * must null-check it.
 */
@Keep
@Serializable
data class GroupDetailResponse(
    val group: Group? = null
) {
    /**
     * Every field has a default, so absent keys decode as 0, null or false. The exception is
     * enselected, which falls back to true. SerialName maps JSON keys such as "ctime" and
     * "overrideDefaulTime" onto the Kotlin property names. iid is the only mutable field.
     */
    @Keep
    @Serializable
    data class Group (
        var iid:String? = null,
        val delFlag: String? = null,
        @SerialName("ctime")
        val cTime: Long = 0,
        val createTime: Long = 0,
        @SerialName("utime")
        val uTime: Long = 0,
        val updateTime: Long = 0,
        @SerialName("ordernum")
        val orderNum: Int = 0,
        val creatorId: String? = null,
        val updateUserId: String? = null,
        @SerialName("overrideDefaulTime")
        val overrideDefaultTime: Boolean = false,
        val groupNumber: Int = 0,
        val groupName: String? = null,
        val groupNick: String? = null,
        val groupType: Int = 0,
        val memberNum: Int = 0,
        val createUid: String? = null,
        val groupState: Int = 0,
        val groupIntroduce: String? = null,
        val groupNotice: String? = null,
        val groupTick: String? = null,
        val qrCode: String? = null,
        val groupLevel: Int = 0,
        val onlineUser: Int = 0,
        val deleted: Boolean = false,
        val selected: Boolean = false,
        val enselected: Boolean = true,
        val isDisturb: Int = 0,
        val highLightWord: String? = null,
        val topMessage: Int = 0
    )
}
