/*
 * Click handler that checks or unchecks every item in the adapter, deciding from the button's
 * current label.
 */
package com.eldero.android.chat.ui.file.setting

import android.view.View
import android.widget.TextView

import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * 点击全选按钮，根据按钮文字全选或取消全选列表item
 */
internal class CheckAllClick(
    private val textView: TextView,
    private val adapter: BindingAdapter
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Only the exact label 全选 checks all; any other text, even empty, unchecks all.
        if (textView.text == "全选") {
            // 全选
            adapter.checkedAll()
        } else {
            // 全不选
            adapter.checkedAll(false)
        }
    }
}
