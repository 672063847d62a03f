/*
 * Names the four row styles a group chat setting can take: arrow entrance, info text with arrow,
 * switch, or bottom button.
 */
package com.eldero.android.chat.data.bean

import androidx.annotation.Keep

@Keep
enum class GroupChatSettingItemType {
    /**
     * 进入，全右箭头
     */
    ENTRANCE,

    /**
     * 进入，右侧科文本内容以及右箭头
     */
    INFO_AND_ENTRANCE,

    /**
     * 开关组件
     */
    SWITCH,

    /**
     * 底部按钮
     */
    BUTTON
}
