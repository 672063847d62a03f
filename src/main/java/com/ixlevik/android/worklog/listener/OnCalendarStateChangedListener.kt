/*
 * Single callback that receives the new CalendarState value for the calendar display.
 */
package com.ixlevik.android.worklog.listener

import com.ixlevik.android.worklog.bean.enum_.CalendarState

/**
 * 描述：日历展示状态监听
 */
interface OnCalendarStateChangedListener {
    fun onCalendarStateChange(calendarState: CalendarState)
}
