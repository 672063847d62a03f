/*
 * Callback receiving the calendar, the date that changed, and the mutable list of all currently
 * checked dates.
 */
package com.ixlevik.android.worklog.listener

import com.ixlevik.android.worklog.widget.BaseCalendar

import org.joda.time.LocalDate

/**
 * 描述：多选情况下选中的日期发生变化时的回调
 */
interface OnMWDateChangeListener {

    fun onMwDateChange(baseCalendar: BaseCalendar, localDate: LocalDate, totalCheckedDateList: MutableList<LocalDate>)
}
