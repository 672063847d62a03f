/*
 * Handles work notice intents in a coroutine. GetWorkNotice reads the stored user and checks its
 * token with the user center. It then hands the user to ElderoUtils as JSON, requests the notice
 * and replies with it as the intent's url. Any failed check transmits a ReLogin intent instead of
 * replying. ReLogin clears the stored user, conversations and cached preference keys, disconnects
 * the socket and echoes the intent back.
 */
package com.eldero.android.chat.domain.request.worknotice

import androidx.lifecycle.LifecycleOwner
import com.eldero.android.chat.data.repo.ConversationRepository
import com.eldero.android.chat.data.repo.UserRepository
import com.eldero.android.chat.data.repo.WorkNoticeRepository
import com.eldero.android.chat.domain.GNetMVIDispatcher
import com.eldero.android.chat.domain.intent.worknotice.WorkNoticeIntent
import com.eldero.android.chat.main.MainActivity
import com.eldero.android.chat.user.UserModel
import com.eldero.android.complat.ElderoUtils
import com.eldero.android.complat.SPUtils
import com.eldero.android.websocket.WebSocketHandler
import com.alibaba.fastjson.JSON
/**
 * 消息通知请求
 */
class WorkNoticeRequester : GNetMVIDispatcher<WorkNoticeIntent>() {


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
     *   获取工作通知 / 重新登录处理
     */
    override suspend fun onHandle(event: WorkNoticeIntent) {

        when (event) {
            /**
             *   获取通知信息
             */
            is WorkNoticeIntent.GetWorkNotice -> {
                val userBean = userModel.getUserInfo()
                if (userBean == null) {
                    // With no stored user, the id is empty, so ReLogin skips the server token call
                    // and only clears local state.
                    transmit(WorkNoticeIntent.ReLogin(""))
                    return
                }
                val tokenResult =
                    UserRepository.requestUCenterToken(userBean.getToken())
                if (!tokenResult) {
                    // When the token is rejected, the user id is passed on so that ReLogin can
                    // report it to the server before clearing.
                    transmit(WorkNoticeIntent.ReLogin(userBean.userId))
                    return
                }
                ElderoUtils.TransmittingUserInfo(JSON.toJSONString(userBean), 0)

                val notice =
                    WorkNoticeRepository.requestWorkNotice(event.serviceId, event.messageType)
                // The notice result is placed in the copy's url field; nothing is sent if either
                // earlier check returned.
                sendResult(event.copy(url = notice))
            }
            is WorkNoticeIntent.ReLogin -> {
                // An empty id, as from the missing-user case, skips this request.
                if (event.userId.isNotEmpty())
                    UserRepository.requestSendToken(event.userId, 1)
                userModel.deleteUserInfo()
                ConversationRepository.deleteConversation()
                SPUtils.init().remove("ownerIcon")
                SPUtils.init().remove("alluserHash")
                SPUtils.init().remove("allgroupHash")
                // If there is no default handler, neither the flag nor the disconnect happens.
                WebSocketHandler.getDefault()?.apply {
                    MainActivity.isDestroy = true
                    disConnect()
                }
                // The intent is echoed only after every stored value has been cleared, so
                // receivers see the logged-out state.
                sendResult(event)
            }
        }
    }

}
