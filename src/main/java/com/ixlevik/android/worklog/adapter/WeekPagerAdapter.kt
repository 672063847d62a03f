/*
 * Pages a week calendar. Each page's start date is the initial date shifted by whole weeks away
 * from the current page index.
 */
package com.ixlevik.android.worklog.adapter

import android.content.Context

import com.ixlevik.android.worklog.bean.enum_.CalendarType
import com.ixlevik.android.worklog.widget.BaseCalendar

import org.joda.time.LocalDate

class WeekPagerAdapter constructor(context: Context, baseCalendar: BaseCalendar) : BasePagerAdapter(context, baseCalendar) {
    override fun getPageInitializeDate(position: Int): LocalDate {
        // For example, position 2 with pageCurrIndex 4 gives initializeDate minus 14 days.
        return initializeDate.plusDays(7 * (position - pageCurrIndex))
    }

    override fun getCalendarType(): CalendarType {
        return CalendarType.WEEK
    }
}
