/*
 * Matches files whose fileName query parameter contains the keyword, case-sensitively;
 * "x?fileName=report.pdf" matches "port", and a missing parameter matches only an empty keyword.
 */
package com.eldero.android.chat.ui.file.setting

import android.net.Uri
import com.eldero.android.chat.data.bean.response.FileListResponse
import kotlin.jvm.internal.Lambda

class FileSettingSearchFilter(
    private val keyWord: String,
) : Lambda<Boolean>(1), Function1<FileListResponse.FileItem, Boolean> {
    override fun invoke(p1: FileListResponse.FileItem): Boolean =
        Uri.parse(p1.data.messageContent).getQueryParameter("fileName").orEmpty().contains(keyWord)
}
