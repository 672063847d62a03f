/*
 * Wraps three POST endpoints for chat files: listing the files of a chat, getting a preview path
 * for a message's file, and deleting a file. Each call builds its request inside
 * netCoroutineScope, sets a JIMServerConverter and suspends on await, so callers must run in a
 * coroutine. The list and preview calls return nullable responses, while the delete call reduces
 * its outcome to a success flag plus a message.
 */
package com.eldero.android.chat.data.repo

import com.eldero.android.chat.data.bean.response.FileListResponse
import com.eldero.android.chat.data.bean.response.PreviewFileResponse
import com.eldero.android.chat.data.converter.JIMServerConverter
import com.eldero.android.chat.extension.netCoroutineScope
import com.eldero.android.chat.ui.file.setting.FileSettingChatType
import com.eldero.android.platform.network.requestPost
import org.json.JSONObject

object FileRepository {
    private const val TAG = "FileRepository"

    suspend fun requestFileList(
        chatType: FileSettingChatType,
        chatId: String,
        userId: String
    ): FileListResponse? {
        return netCoroutineScope {
            requestPost<FileListResponse>("front/app/queryFileList") {
                param("myId", userId)
                // Only group and private chats add a chat id parameter; any other chat type sends
                // just myId and type.
                when (chatType) {
                    FileSettingChatType.GROUP_CHAT -> {
                        param("groupId", chatId)
                    }

                    FileSettingChatType.PRIVATE_CHAT -> {
                        param("friendId", chatId)
                    }

                    else -> {

                    }
                }
                param("type", chatType.value)
                setConverter(JIMServerConverter())
            }.await()
        }
    }

    suspend fun requestPreviewFile(
        msgId: String,
        chatType: Int
    ): PreviewFileResponse? {
        return netCoroutineScope {
            requestPost<PreviewFileResponse>("front/app/getPreviewPath") {
                param("msgId", msgId)
                // chatType here is a raw Int, not the enum that requestFileList takes.
                param("type", chatType)
                setConverter(JIMServerConverter())
            }.await()
        }
    }

    suspend fun requestDeleteFile(
        token: String,
        msgId: String,
        groupId: String
    ): Pair<Boolean, String> {
        val result = netCoroutineScope {
            requestPost<String>("manager/file/deleteFile") {
                addHeader("access-token", token)
                param("msgId", msgId)
                param("groupId", groupId)
                // Custom parsing: "true" on success, otherwise the server's message
                setConverter(JIMServerConverter(inFixedFormat = true) { json, _ ->
                    val success = json.optBoolean("success")
                    val message = json.optString("message")
                    // The converter decodes this text as JSON, so it is handed back as a string literal.
                    JSONObject.quote(if (success) "true" else message)
                })
            }.await()
        } ?: "删除失败！"
        // first is true only when the text is exactly "true"; for example,
        // {"success":false,"message":"x"} gives Pair(false, "x").
        return Pair(second = result, first = result == "true")
    }
}
