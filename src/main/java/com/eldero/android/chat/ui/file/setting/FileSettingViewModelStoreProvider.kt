/*
 * Returns the activity's ViewModelStore when invoked, reading it at call time rather than when
 * constructed.
 */
package com.eldero.android.chat.ui.file.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

internal class FileSettingViewModelStoreProvider(
    private val owner: ComponentActivity,
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke() = owner.viewModelStore
}
