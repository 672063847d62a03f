/*
 * Gives one fixed layout resource regardless of the model or position passed in.
 */
package com.eldero.android.chat.ui.file.setting

import androidx.annotation.LayoutRes
import kotlin.jvm.internal.Lambda

class FileSettingLayoutProvider2(
    @LayoutRes private val layout: Int,
) : Lambda<Int>(2), Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int = layout
}
