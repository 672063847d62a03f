/*
 * Predicate that matches a file item only when it is selected and its file state equals NORMAL.
 */
package com.eldero.android.chat.ui.file.setting

import com.eldero.android.chat.data.bean.response.FileListResponse

internal object CheckAllSelectedNormal : (FileListResponse.FileItem) -> Boolean {
    override fun invoke(item: FileListResponse.FileItem) =
        item.selected && item.data.fileState == FileState.NORMAL.value
}
