package com.ixlevik.android.worklog.bean.enum_

import java.io.Serializable

/**
 * 描述: 日历选择时间拉动行为
 */
enum class DateChangeBehavior : Serializable {
    /*初始化*/
    INITIALIZE,

    /*日历点击*/
    CLICK,

    /*日历滚动*/
    PAGE,

    /*点击滚动*/
    CLICK_PAGE,

    /*外部API*/
    API,
}
