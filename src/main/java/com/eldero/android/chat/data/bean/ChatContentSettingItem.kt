/*
 * Pairs a ChatContentSettingType with a drawable icon resource and a display title.
 */
package com.eldero.android.chat.data.bean

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class ChatContentSettingItem(
    val type: ChatContentSettingType,
    @DrawableRes val icon: Int,
    val title: String
)
