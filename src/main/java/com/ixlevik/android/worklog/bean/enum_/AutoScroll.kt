package com.ixlevik.android.worklog.bean.enum_

/**
 * TOP and BOTTOM refer to week 0 and week 5 of a month.
 */
enum class AutoScroll{
    IDLE,//消耗自动滚动
    TOP,//该月的第0周
    BOTTOM,//该月的第5周
}
