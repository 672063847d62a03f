/*
 * Only localDate matters here; year, month and the change behavior are ignored.
 */
package app.worklog

import com.ixlevik.android.worklog.bean.enum_.DateChangeBehavior
import com.ixlevik.android.worklog.listener.OnCalendarChangedListener
import com.ixlevik.android.worklog.pages.WorkLogActivity
import com.ixlevik.android.worklog.widget.BaseCalendar
import org.joda.time.LocalDate

/**
 * The work-log calendar checked a day: its logs are loaded, unless it is the day already shown.
 */
class CalendarChangedListener(private val activity: WorkLogActivity) : OnCalendarChangedListener {
    override fun onCalendarChange(
        baseCalendar: BaseCalendar,
        year: Int,
        month: Int,
        localDate: LocalDate,
        dateChangeBehavior: DateChangeBehavior
    ) {
        // LocalDate compares by value, so picking the day already in activity.currentDate reloads
        // nothing; any other day, even one in the same week, goes to onCalendarDateChanged.
        if (localDate != activity.currentDate) {
            activity.onCalendarDateChanged(localDate)
        }
    }
}
