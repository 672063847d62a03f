/*
 * Handles group chat settings intents in a coroutine. A group detail request asks GroupRepository
 * for the group using the intent's group id and the current user's id. It then sends back a copy
 * of the intent that carries the response's group. The lifecycle callbacks do nothing.
 */
package com.eldero.android.chat.domain.request.group

import androidx.lifecycle.LifecycleOwner
import com.eldero.android.chat.data.bean.response.GroupDetailResponse
import com.eldero.android.chat.data.repo.GroupRepository
import com.eldero.android.chat.domain.GNetMVIDispatcher
import com.eldero.android.chat.domain.intent.group.GroupChatSettingIntent
import com.eldero.android.chat.user.UserModel

class GroupChatSettingRequester : GNetMVIDispatcher<GroupChatSettingIntent>() {

    /** 用户Model */
    private val userModel by lazy { UserModel() }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /**
     *   Coroutine
     *   请求群组 设置页面相关信息请求
     */
    override suspend fun onHandle(event: GroupChatSettingIntent) {

        when (event) {
            /**
             *   请求群组 详情获取并更新
             */
            is GroupChatSettingIntent.RequestGroupDetail -> {
                // A user with no userId is sent as an empty string rather than failing the
                // request.
                val groupDetailResp: GroupDetailResponse? = GroupRepository.requestGroupDetail(
                    event.groupId,
                    userModel.getUserInfo().userId ?: ""
                )
                // A null repository response leaves the copy's response null, so receivers must
                // handle a missing group.
                sendResult(event.copy(response = groupDetailResp?.group))
            }
        }
    }

}
