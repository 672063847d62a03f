/*
 * Keeps a host's month and week calendars in step when a date is selected in either one. The
 * driven calendar gets the sender's full checked list copied in and is redrawn. It then selects
 * the same date with source API.
 */
package app.decor

import app.dispatch2.TaggedRunnable
import datetime.TimeZoneInfo
import enums.CheckMode
import enums.DateChangeSource
import listener.CalendarDateSelectListener
import kotlin.math.roundToInt

internal class CalendarSyncListener(private val calendarView: CalendarHost) : CalendarDateSelectListener {
    @Suppress("NestedBlockDepth")
    override fun onCalendarDateSelected(baseCalendar: BaseCalendar, localDate: TimeZoneInfo, totalCheckedDateList: ArrayList<TimeZoneInfo>) {
        val calendarView = calendarView
        val y = calendarView.childView.y.roundToInt()
        // The child view's y is rounded to an Int so it can equal the integer heights exactly. At
        // any other position neither branch runs and nothing is synced.
        if (baseCalendar === calendarView.monthCalendar && (y == calendarView.monthHeight || y == calendarView.stretchMonthHeight)) {
            val weekCalendar = calendarView.weekCalendar
            // Clearing before adding leaves the week calendar with exactly the sender's checked
            // dates.
            weekCalendar.checkedDateList.clear()
            weekCalendar.checkedDateList.addAll(totalCheckedDateList)
            weekCalendar.notifyCalendar()
            // The second argument is true only when the host's check mode is
            // SINGLE_DEFAULT_CHECKED.
            calendarView.weekCalendar.selectDate(localDate, calendarView.checkModel == CheckMode.SINGLE_DEFAULT_CHECKED, DateChangeSource.API)
        } else if (baseCalendar === calendarView.weekCalendar && y == calendarView.weekHeight) {
            val monthCalendar = calendarView.monthCalendar
            monthCalendar.checkedDateList.clear()
            monthCalendar.checkedDateList.addAll(totalCheckedDateList)
            monthCalendar.notifyCalendar()
            calendarView.monthCalendar.selectDate(localDate, calendarView.checkModel == CheckMode.SINGLE_DEFAULT_CHECKED, DateChangeSource.API)
            // Posting queues this runnable on the month calendar's message queue, so it runs after
            // this callback returns rather than inside it.
            calendarView.monthCalendar.post(
                TaggedRunnable(
                    9,
                    calendarView,
                    localDate,
                ),
            )
        }
    }
}
