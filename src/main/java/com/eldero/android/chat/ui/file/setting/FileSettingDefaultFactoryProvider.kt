/*
 * Supplies the activity's default ViewModel factory on each call, so it is read when invoked
 * rather than at construction.
 */
package com.eldero.android.chat.ui.file.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

internal class FileSettingDefaultFactoryProvider(
    private val owner: ComponentActivity,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke() = owner.defaultViewModelProviderFactory
}
