/*
 * Handles file intents from the chat screen by calling FileRepository or the default WebSocket,
 * then returning an updated copy of the intent through sendResult. onHandle picks the work by
 * intent subtype: list, preview, edit, delete and forward. Preview and edit make the same
 * repository call and differ only in the query text appended to the returned path and in the toast
 * message. The user, conversation and socket helpers are created lazily on first use.
 */
package com.eldero.android.chat.domain.request.file

import androidx.lifecycle.LifecycleOwner
import com.eldero.android.chat.conversation.ConversationModel
import com.eldero.android.chat.data.repo.FileRepository
import com.eldero.android.chat.domain.GNetMVIDispatcher
import com.eldero.android.chat.domain.intent.file.FileIntent
import com.eldero.android.chat.ui.file.setting.FileSettingChatType
import com.eldero.android.chat.user.UserModel
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.websocket.WebSocketHandler
import com.eldero.android.websocket.WebSocketManager
import com.trello.rxlifecycle2.android.ActivityEvent
class FileRequester : GNetMVIDispatcher<FileIntent>() {

    private val userModel: UserModel by lazy { UserModel() }
    private val conversationModel: ConversationModel<ActivityEvent> by lazy { ConversationModel() }
    /**
     * Kotlin lazy caches whatever getDefault returns, including null, so a null manager stays null
     * for this requester's lifetime and every forward then reports failure.
     */
    private val manager: WebSocketManager? by lazy { WebSocketHandler.getDefault() }

    /**
     * True means send was called on an existing manager, not that delivery succeeded.
     */
    private fun sendMsg(msg: String): Boolean {
        var isSent = false
        if(manager != null) {
            manager?.send(msg)
            isSent = true
        }
        return isSent
    }

    override suspend fun onHandle(event: FileIntent) {
        when (event) {


            is FileIntent.RequestFileList -> {
                // With no logged-in user the id falls back to an empty string; the repository
                // response is attached to a copy of the incoming intent.
                sendResult(event.copy(response = FileRepository.requestFileList(
                    event.chatType,
                    event.chatId,
                    userModel.getUserInfo()?.userId ?: ""
                )))
            }

            is FileIntent.PreviewFileOnline -> {
                val preview = FileRepository.requestPreviewFile(event.msgId, event.chatType)
                // A null preview or an empty path only shows a toast and calls sendResult with
                // nothing, so the caller gets no result for this intent.
                if (preview != null) {
                    if (preview.previewPath.isNullOrEmpty()) {
                        toast("当前文件不可预览！")
                    } else {
                        // The user id is joined with '&', so a returned path such as view?id=7
                        // becomes view?id=7&user=42 for user 42.
                        val previewPath = "${preview.previewPath}&user=${userModel.getUserInfo()?.userId ?: ""}"
                        sendResult(event.copy(previewPath = previewPath))
                    }
                } else {
                    toast("当前文件不可预览！")
                }
            }

            is FileIntent.EditFileOnline -> {
                val preview = FileRepository.requestPreviewFile(event.msgId, event.chatType)
                if (preview != null) {
                    if (preview.previewPath.isNullOrEmpty()) {
                        toast("当前文件不可编辑！")
                    } else {
                        // Same as preview, with edit=1 added after the user id, e.g.
                        // view?id=7&user=42&edit=1.
                        val previewPath = "${preview.previewPath}&user=${userModel.getUserInfo()?.userId ?: ""}&edit=1"
                        sendResult(event.copy(previewPath = previewPath))
                    }
                } else {
                    toast("当前文件不可编辑！")
                }
            }

            is FileIntent.DeleteFile -> {
                // The repository returns a success flag and a message; the token falls back to an
                // empty string when no user info exists.
                val (isSuccess,message) = FileRepository.requestDeleteFile(userModel.getUserInfo()?.token ?: "",event.msgId,event.groupId)
                sendResult(event.copy(success = isSuccess, message = message))
            }

            is FileIntent.ForwardFile -> {
                val userInfo = userModel.getUserInfo()
                // A missing user or empty content skips message building and reports failure at
                // once.
                if (userInfo != null && event.content.isNotEmpty()) {
                    // Private chats address the receiver, group chats the group
                    val msg = when (event.chatType) {
                        FileSettingChatType.PRIVATE_CHAT -> conversationModel.getSendMsg(
                            userInfo.uuid, event.chatId, event.content, event.msgType,
                            event.chatType.value, null, userInfo.name, null, null, null, 1
                        )
                        FileSettingChatType.GROUP_CHAT -> conversationModel.getSendMsg(
                            userInfo.uuid, null, event.content, event.msgType,
                            event.chatType.value, event.chatId, userInfo.name, null, null, null, 1
                        )
                    }
                    // Success mirrors sendMsg, so it is false only when no WebSocket manager
                    // exists.
                    sendResult(event.copy(success = sendMsg(msg)))
                } else {
                    sendResult(event.copy(success = false))
                }
            }

            else -> {
            }
        }
    }

    /**
     * None of the lifecycle callbacks does any work; all behaviour runs through onHandle.
     */
    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onCreate(owner: LifecycleOwner) {

    }
}
