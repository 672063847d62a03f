/*
 * Callback that receives the calendar, a year and month, a date, and the DateChangeBehavior value
 * whenever a change is reported.
 */
package com.ixlevik.android.worklog.listener

import com.ixlevik.android.worklog.bean.enum_.DateChangeBehavior
import com.ixlevik.android.worklog.widget.BaseCalendar

import org.joda.time.LocalDate

/**
 * 描述：日历变化监听
 */
interface OnCalendarChangedListener {
    fun onCalendarChange(
        baseCalendar: BaseCalendar,
        year: Int,
        month: Int,
        localDate: LocalDate,
        dateChangeBehavior: DateChangeBehavior
    )
}
