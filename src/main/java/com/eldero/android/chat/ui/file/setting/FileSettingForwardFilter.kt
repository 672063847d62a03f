/*
 * Keeps items for forwarding: selected must be exactly true, so null counts as unselected, and the
 * file state must be normal.
 */
package com.eldero.android.chat.ui.file.setting

import com.eldero.android.chat.data.bean.response.FileListResponse
import kotlin.jvm.internal.Lambda

internal object FileSettingForwardFilter : Lambda<Boolean>(1),
    Function1<FileListResponse.FileItem, Boolean> {
    override fun invoke(p1: FileListResponse.FileItem): Boolean =
        p1.selected == true && p1.data.fileState == FileState.NORMAL.value
}
