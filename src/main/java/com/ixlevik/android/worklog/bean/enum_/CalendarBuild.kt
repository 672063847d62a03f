package com.ixlevik.android.worklog.bean.enum_

import java.io.Serializable

/**
 * 描述:日历的构建方式
 */
enum class CalendarBuild : Serializable {
    /*Canvas绘制*/
    DRAW,

    /*Adapter*/
    ADAPTER,
}
