/*
 * Returns each file item unchanged, serving as an identity mapping wherever a function from item
 * to item is required.
 */
package com.eldero.android.chat.ui.file.setting

import com.eldero.android.chat.data.bean.response.FileListResponse
import kotlin.jvm.internal.Lambda

internal object FileSettingForwardIdentity :
    Lambda<FileListResponse.FileItem>(1),
    Function1<FileListResponse.FileItem, FileListResponse.FileItem> {
    override fun invoke(p1: FileListResponse.FileItem): FileListResponse.FileItem = p1
}
