/*
 * Each tap flips the calendar: from WEEK it goes to month, and from any other state it goes to
 * week. target must be the WorkLogCalendar itself; other kinds ignore the tap.
 */
package app.worklog

import android.view.View
import com.ixlevik.android.worklog.bean.enum_.CalendarState
import com.ixlevik.android.worklog.widget.WorkLogCalendar

/**
 * kind 0: the unfold arrow of the work-log calendar switches between week and month.
 */
class ActionClickListener3(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val calendar = target as WorkLogCalendar
                if (calendar.calendarState == CalendarState.WEEK) {
                    calendar.toMonth()
                } else {
                    calendar.toWeek()
                }
            }
        }
    }
}
