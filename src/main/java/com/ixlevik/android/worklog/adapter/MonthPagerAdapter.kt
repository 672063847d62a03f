/*
 * Pages a month calendar. Each page's start date is the initial date shifted by whole months away
 * from the current page index.
 */
package com.ixlevik.android.worklog.adapter

import android.content.Context

import com.ixlevik.android.worklog.bean.enum_.CalendarType
import com.ixlevik.android.worklog.widget.BaseCalendar

import org.joda.time.LocalDate

class MonthPagerAdapter constructor(context: Context, baseCalendar: BaseCalendar) : BasePagerAdapter(context, baseCalendar) {

    override fun getPageInitializeDate(position: Int): LocalDate {
        // For example, position 5 with pageCurrIndex 3 gives initializeDate plus two months.
        return initializeDate.plusMonths(position - pageCurrIndex)
    }

    override fun getCalendarType(): CalendarType {
        return CalendarType.MONTH
    }
}
