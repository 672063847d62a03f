/*
 * Describes one group chat setting row: its type, its title and an optional value that can change.
 */
package com.eldero.android.chat.data.bean

import android.graphics.Color
import androidx.annotation.Keep

/**
 * value and valueTextColor are var, so a row can update what it shows after creation; the color
 * defaults to a grey parsed from hex.
 */
@Keep
data class GroupChatSettingItem(
    val type: GroupChatSettingItemType,
    val title: String,
    var value: String? = null,
    var valueTextColor: Int = Color.parseColor("#666666"),
)
