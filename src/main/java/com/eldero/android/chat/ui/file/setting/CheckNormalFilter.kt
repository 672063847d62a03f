/*
 * Predicate that keeps a file item when its file state equals NORMAL, whether or not it is
 * selected.
 */
package com.eldero.android.chat.ui.file.setting

import com.eldero.android.chat.data.bean.response.FileListResponse

internal object CheckNormalFilter : (FileListResponse.FileItem) -> Boolean {
    override fun invoke(item: FileListResponse.FileItem) =
        item.data.fileState == FileState.NORMAL.value
}
