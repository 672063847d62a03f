package com.ixlevik.android.worklog.bean.enum_

import java.io.Serializable

/**
 * 描述:月历类型
 */
enum class CalendarType : Serializable {
    /*月模式滚动*/
    MONTH,

    /*周模式滚动*/
    WEEK;
}
