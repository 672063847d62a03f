/*
 * Click handler that first unchecks every item, then calls toggle on the adapter to switch its
 * selection mode.
 */
package com.eldero.android.chat.ui.file.setting

import android.view.View

import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * 清空选择并切换列表的选择模式
 */
internal class ToggleModeClick(
    private val adapter: BindingAdapter
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.checkedAll(false)
        adapter.toggle()
    }
}
