/*
 * Holds one file editing option as a title with a drawable icon resource.
 */
package com.eldero.android.chat.data.bean

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class EditFileItem(
    val title: String,
    @DrawableRes val icon: Int
)
