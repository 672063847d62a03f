/*
 * Pairs the conflict screen's view, which shows a schedule list, with a presenter that looks up
 * several people's schedules against a time slot.
 */
package com.eldero.android.schedule.contract

import com.eldero.android.base.IView
import com.eldero.android.schedule.bean.ConflictScheduleBean

class ScheduleConflictContract {

    interface View : IView {
        fun showScheduleList(scheduleList: List<ConflictScheduleBean>)
    }

    interface Presenter {
        fun requestScheduleByPersonIds(personIds: String, currentDate: String, startTime: String, endTime: String, scheduleId: String)
    }
}
