/*
 * Sealed intent type for group chat settings, whose one case asks for a group's detail by id, with
 * the group detail response left null unless supplied.
 */
package com.eldero.android.chat.domain.intent.group

import androidx.annotation.Keep

import com.eldero.android.chat.data.bean.response.GroupDetailResponse

@Keep
sealed class GroupChatSettingIntent {

    @Keep
    data class RequestGroupDetail(val groupId: String, val response: GroupDetailResponse.Group? = null) : GroupChatSettingIntent()

}
