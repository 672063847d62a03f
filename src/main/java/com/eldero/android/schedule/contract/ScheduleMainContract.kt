/*
 * Links the day schedule view with its presenter: the presenter loads the list, then fills in each
 * row's meeting name by position.
 */
package com.eldero.android.schedule.contract

import com.eldero.android.base.IView
import com.eldero.android.schedule.bean.ScheduleBean

class ScheduleMainContract {
    interface View: IView {
        fun showScheduleList(scheduleList: List<ScheduleBean>)
        fun showMeetingName(index: Int, meetingName: String?)
    }

    interface Presenter {
        fun requestScheduleList(period: String, type: String, userId: String)
    }
}
