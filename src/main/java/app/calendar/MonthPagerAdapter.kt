/*
 * Month pager: a page's date is initDate.o applied to position minus currIndex, so page
 * currIndex+3 passes 3 and page currIndex passes 0.
 */
package app.calendar

import android.content.Context
import app.decor.BaseCalendar
import app.enums.CalendarType
import zk.o_2

class MonthPagerAdapter(context: Context, baseCalendar: BaseCalendar) :
    CalendarPagerAdapter(context, baseCalendar) {
    override fun getDateAt(position: Int): o_2 {
        return initDate.o(position - currIndex)
    }

    override fun getCalendarType(): CalendarType {
        return CalendarType.MONTH
    }
}
