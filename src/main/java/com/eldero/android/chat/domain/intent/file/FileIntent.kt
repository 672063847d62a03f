/*
 * Declares the file-related intents as data classes. Each one carries its request inputs plus
 * result fields such as response, success, message or previewPath, which default to null or false
 * and can be set through copy.
 */
package com.eldero.android.chat.domain.intent.file

import androidx.annotation.Keep
import com.eldero.android.chat.data.bean.response.FileListResponse
import com.eldero.android.chat.ui.file.setting.FileSettingChatType

/**
 * Because the class is sealed, a when over FileIntent can cover all five subclasses without an
 * else branch.
 */
sealed class FileIntent {
    
    @Keep
    data class RequestFileList(
        val chatType: FileSettingChatType,
        val chatId: String,
        val response: FileListResponse? = null
    ) : FileIntent()
    
    @Keep
    data class ForwardFile(
        val content: String,
        val msgType: Int,
        val chatType: FileSettingChatType,
        val chatId: String,
        val success: Boolean = false
    ) : FileIntent()
    
    @Keep
    data class DeleteFile(
        val msgId: String,
        val groupId: String,
        val success: Boolean = false,
        val message: String? = null
    ) : FileIntent()
    
    @Keep
    data class EditFileOnline(
        val msgId: String,
        val chatType: Int,
        val previewPath: String? = null
    ) : FileIntent()
    
    @Keep
    data class PreviewFileOnline(
        val msgId: String,
        val chatType: Int,
        val file: FileListResponse.FileItem,
        val fileName: String,
        val previewPath: String? = null
    ) : FileIntent()
}
