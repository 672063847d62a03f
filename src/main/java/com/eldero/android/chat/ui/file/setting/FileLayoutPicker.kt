/*
 * Chooses the row layout from the file state: NORMAL items get item_list_file_setting and every
 * other state gets the disabled layout. Position is ignored.
 */
package com.eldero.android.chat.ui.file.setting

import com.eldero.android.chat.R
import com.eldero.android.chat.data.bean.response.FileListResponse

internal object FileLayoutPicker : (FileListResponse.FileItem, Int) -> Int {
    override fun invoke(item: FileListResponse.FileItem, position: Int): Int {
        return if (item.data.fileState == FileState.NORMAL.value) {
            R.layout.item_list_file_setting
        } else {
            R.layout.item_list_file_setting_disabled
        }
    }
}
