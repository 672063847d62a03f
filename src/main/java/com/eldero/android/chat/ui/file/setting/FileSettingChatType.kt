/*
 * Pairs each chat kind with the integer code that chatType is compared against.
 */
package com.eldero.android.chat.ui.file.setting

enum class FileSettingChatType(val value: Int) {
    GROUP_CHAT(1),
    PRIVATE_CHAT(2),
}
