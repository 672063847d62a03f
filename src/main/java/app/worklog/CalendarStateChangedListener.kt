/*
 * Forwards every calendar state change, unfiltered, to WorkLogActivity.onCalendarStateChanged; the
 * held activity is its only state.
 */
package app.worklog

import com.ixlevik.android.worklog.bean.enum_.CalendarState
import com.ixlevik.android.worklog.listener.OnCalendarStateChangedListener
import com.ixlevik.android.worklog.pages.WorkLogActivity

class CalendarStateChangedListener(private val activity: WorkLogActivity) : OnCalendarStateChangedListener {
    override fun onCalendarStateChange(calendarState: CalendarState) {
        activity.onCalendarStateChanged(calendarState)
    }
}
