/*
 * Maps each file state to the string code carried in file data.
 */
package com.eldero.android.chat.ui.file.setting

enum class FileState(val value: String) {
    NORMAL("0"),
    DELETED("1"),
    EXPIRED("2"),
    DIRTY("");
}
