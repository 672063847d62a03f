/*
 * Links search view and presenter: a first page arrives through showScheduleList, later pages
 * through showScheduleListMore, and setLastCtime hands back the paging cursor for the next
 * request.
 */
package com.eldero.android.schedule.contract

import com.eldero.android.base.IView
import com.eldero.android.schedule.bean.SearchScheduleBean

class ScheduleSearchContract {
    interface View: IView {
        fun showScheduleList(scheduleList: List<SearchScheduleBean>)
        fun showScheduleListMore(scheduleList: List<SearchScheduleBean>)
        fun setLastCtime(ctime: String?)
    }

    interface Presenter {
        fun requestSearch(keyWord: String, ctime: String, size: Int, userId: String)
    }
}
