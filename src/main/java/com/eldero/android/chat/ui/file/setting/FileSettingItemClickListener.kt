/*
 * Routes taps on file-list rows by layout and tapped view id. Enabled rows open the edit dialog,
 * preview the file or toggle the check. Disabled rows show a dialog chosen by the file's state.
 */
package com.eldero.android.chat.ui.file.setting

import com.eldero.android.chat.R
import com.eldero.android.chat.data.bean.response.FileListResponse
import com.eldero.android.chat.ui.file.setting.fragment.EditFileDialog
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.softinput.hasSoftInput
import com.eldero.android.platform.softinput.hideSoftInput
import kotlin.jvm.internal.Lambda

class FileSettingItemClickListener(
    private val owner: FileSettingActivity,
    private val setup: BindingAdapter,
) : Lambda<Unit>(2), Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, id: Int) {
        when (holder.itemViewType) {
            R.layout.item_list_file_setting -> {
                // The keyboard is dismissed first, so a tap on an enabled row never leaves it
                // open.
                if (owner.hasSoftInput()) {
                    owner.hideSoftInput()
                }
                if (id == R.id.ll_manage) {
                    val model = holder.getModel<FileListResponse.FileItem>()
                    // Only group and private chats can open the edit dialog
                    val type = when (owner.chatType) {
                        FileSettingChatType.GROUP_CHAT.value -> FileSettingChatType.GROUP_CHAT
                        FileSettingChatType.PRIVATE_CHAT.value -> FileSettingChatType.PRIVATE_CHAT
                        else -> return
                    }
                    // This is reached only when chatType is 1 or 2; any other value, such as 0,
                    // has already returned without a dialog.
                    EditFileDialog.show(
                        owner,
                        model,
                        type,
                        owner.chatId
                    )
                } else if (id == R.id.cl_file_item && !setup.toggleMode) {
                    // The preview opens only outside toggle mode; in toggle mode a tap on the row
                    // body falls through to checkedSwitch.
                    owner.previewFile(holder.getModel())
                } else {
                    // Any other view id, or a row-body tap while in toggle mode, flips the row's
                    // checked state.
                    setup.checkedSwitch(holder.adapterPosition)
                }
            }

            R.layout.item_list_file_setting_disabled -> {
                // States other than deleted, expired or dirty show nothing.
                when (holder.getModel<FileListResponse.FileItem>().data.fileState) {
                    FileState.DELETED.value -> owner.showDeletedDialog()
                    FileState.EXPIRED.value, FileState.DIRTY.value -> owner.showExpiredDialog()
                }
            }
        }
    }
}
