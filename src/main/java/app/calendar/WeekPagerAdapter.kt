/*
 * Week pager: the offset passed to initDate.n is (position - currIndex) * 7, so page currIndex+2
 * passes 14 and page currIndex-1 passes -7.
 */
package app.calendar

import android.content.Context
import app.decor.BaseCalendar
import app.enums.CalendarType
import zk.o_2

class WeekPagerAdapter(context: Context, baseCalendar: BaseCalendar) :
    CalendarPagerAdapter(context, baseCalendar) {
    override fun getDateAt(position: Int): o_2 {
        return initDate.n((position - currIndex) * 7)
    }

    override fun getCalendarType(): CalendarType {
        return CalendarType.WEEK
    }
}
