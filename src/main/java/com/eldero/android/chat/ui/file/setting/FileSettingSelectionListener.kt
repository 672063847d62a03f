/*
 * Copies a row's selection into the view state. It then updates the select-all label and enables
 * or dims the forward and delete buttons to match the adapter's checked count.
 */
package com.eldero.android.chat.ui.file.setting

import com.eldero.android.chat.data.bean.response.FileListResponse
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import kotlin.jvm.internal.Lambda

class FileSettingSelectionListener(
    private val setup: BindingAdapter,
    private val owner: FileSettingActivity,
) : Lambda<Unit>(3), Function3<Int, Boolean, Boolean, Unit> {
    override fun invoke(position: Int, selected: Boolean, handInput: Boolean) {
        try {
            owner.viewStates.updateFileList(setup.getModel<FileListResponse.FileItem>(position).apply {
                this.selected = selected
            }, position)
        } catch (e: ClassCastException) {
            e.printStackTrace()
            return
        }
        owner.binding.tvFileSettingChooseAll.text =
            if (setup.isCheckedAll()) "取消全选" else "全选"

        // The buttons are dimmed and disabled whenever no row is checked, whatever value selected
        // has.
        if (setup.checkedCount == 0 && !selected || setup.checkedCount == 0) {
            owner.binding.llFileSettingForward.apply {
                alpha = 0.5f
                isClickable = false
                isEnabled = false
            }
            owner.binding.llFileSettingDelete.apply {
                alpha = 0.5f
                isClickable = false
                isEnabled = false
            }
        } else {
            owner.binding.llFileSettingForward.apply {
                alpha = 1f
                isClickable = true
                isEnabled = true
            }
            owner.binding.llFileSettingDelete.apply {
                alpha = 1f
                isClickable = true
                isEnabled = true
            }
        }
    }
}
