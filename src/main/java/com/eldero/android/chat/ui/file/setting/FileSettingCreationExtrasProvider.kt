/*
 * Supplies ViewModel creation extras, using the caller-given producer and falling back to the
 * activity's defaults when the producer is null.
 */
package com.eldero.android.chat.ui.file.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

internal class FileSettingCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: ComponentActivity,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke() =
        extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
}
