/*
 * Function object that hands back the same file item it receives, with no mapping.
 */
package com.eldero.android.chat.ui.file.setting

import com.eldero.android.chat.data.bean.response.FileListResponse

internal object ForwardFilesIdentity : (FileListResponse.FileItem) -> FileListResponse.FileItem {
    override fun invoke(item: FileListResponse.FileItem) = item
}
