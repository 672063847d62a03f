/*
 * Calendar display states, each with an Int code; valueOf(Int) maps 100, 101 and 102 back to a
 * state and returns null for any other code, such as 103.
 */
package com.ixlevik.android.worklog.bean.enum_

import java.io.Serializable

import kotlin.jvm.JvmStatic

/**
 * 描述:日历状态
 */
enum class CalendarState(val value: Int) : Serializable {
    /*周*/
    WEEK(100),

    /*月*/
    MONTH(101),

    /*用于内部动画的拉伸形式*/
    MONTH_STRETCH(102);

    companion object {
        @JvmStatic
        fun valueOf(value: Int): CalendarState? = when (value) {
            100 -> {
                WEEK
            }
            101 -> {
                MONTH
            }
            102 -> {
                MONTH_STRETCH
            }
            else -> {
                null
            }
        }
    }
}
