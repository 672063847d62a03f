/*
 * Lists the two kinds of chat content setting entry: file and live replay.
 */
package com.eldero.android.chat.data.bean

import androidx.annotation.Keep

@Keep
enum class ChatContentSettingType {
    /**
     * 文件
     */
    FILE,

    /**
     * 直播回放
     */
    LIVE_REPLAY
}
