/*
 * On each list change, refreshes the file-list state and then re-evaluates whether the list is
 * editable, ignoring all three arguments.
 */
package com.eldero.android.chat.ui.file.setting

import com.eldero.android.platform.recyclerviewx.BindingAdapter
import kotlin.jvm.internal.Lambda

class FileSettingListChangeListener(
    private val owner: FileSettingActivity,
    private val setup: BindingAdapter,
) : Lambda<Unit>(3), Function3<Int, Boolean, Boolean, Unit> {
    override fun invoke(p1: Int, p2: Boolean, p3: Boolean) {
        owner.viewStates.refreshFileList()
        owner.changeListEditable(setup)
    }
}
