/*
 * Fetches the schedules of several people on one date and marks which ones overlap a proposed time
 * slot. The reply's data.schedule object is keyed by person ID. Each entry becomes a
 * ConflictScheduleBean tagged with its person's position and a clash flag. The whole list then
 * goes to the view in one call.
 */
package com.eldero.android.schedule.presenter

import com.trello.rxlifecycle2.android.ActivityEvent

import com.eldero.android.base.BasePresenter
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.http.HttpUtils
import com.eldero.android.schedule.bean.ConflictScheduleBean
import com.eldero.android.schedule.config.ScheduleConfig
import com.eldero.android.schedule.contract.ScheduleConflictContract
import datetime.DateUtils
import com.alibaba.fastjson.JSON

class ScheduleConflictPresenter : BasePresenter<ScheduleConflictContract.View, ActivityEvent>(),
    ScheduleConflictContract.Presenter {

    /**
     * personIds is comma-separated; startTime and endTime must parse as "yyyy-MM-dd HH:mm", and
     * currentDate is prefixed to each returned bean's times, so it must be "yyyy-MM-dd" and those
     * times "HH:mm".
     */
    override fun requestScheduleByPersonIds(
        personIds: String,
        currentDate: String,
        startTime: String,
        endTime: String,
        scheduleId: String
    ) {
        HttpUtils.jpaasPost(
            ScheduleConfig.JTODO_GATEWAY,
            ScheduleConfig.SCHEDULE_APPID,
            ScheduleConfig.FIND_SCHEDULE_BY_USER_INTERFACEID,
            "", false
        ).upForms("personIds", personIds)
            .upForms("date", currentDate)
            .upForms("startTime", startTime)
            .upForms("endTime", endTime)
            .upForms("scheduleId", scheduleId)
            .execute(object : RequestCallBack<String>() {
                override fun onSuccess(result: String?) {
                    if (result != null) {
                        val scheduleConflictList = ArrayList<ConflictScheduleBean>()
                        val currentStartTime = DateUtils.parseDate(startTime, "yyyy-MM-dd HH:mm")
                        val currentEndTime = DateUtils.parseDate(endTime, "yyyy-MM-dd HH:mm")
                        val personIdsArray = personIds.split(",")
                        // index counts person IDs, not schedules, and still rises when a person
                        // has no array, so each bean keeps its person's position in personIds.
                        var index = 0
                        val jsonObject = JSON.parseObject(result)?.getJSONObject("data")
                        jsonObject?.getJSONObject("schedule")?.let {
                            for (personId in personIdsArray) {
                                val scheduleArray = it.getJSONArray(personId)
                                if (scheduleArray != null) {
                                    for (scheduleTemp in scheduleArray) {
                                        val scheduleBean = JSON.parseObject(scheduleTemp.toString(), ConflictScheduleBean::class.java)
                                        scheduleBean.index = index
                                        val scheduleStartTime = DateUtils.parseDate("${currentDate} ${scheduleBean.startTime}", "yyyy-MM-dd HH:mm")
                                        val scheduleEndTime = DateUtils.parseDate("${currentDate} ${scheduleBean.endTime}", "yyyy-MM-dd HH:mm")
                                        // Touching slots do not clash: a proposed 10:00–11:00
                                        // against a schedule at 11:00–12:00 gives beClash 0, while
                                        // one at 10:30–11:30 gives 1.
                                        if (scheduleStartTime.after(currentEndTime) || scheduleStartTime == currentEndTime ||
                                            scheduleEndTime.before(currentStartTime) || scheduleEndTime == currentStartTime) {
                                            scheduleBean.beClash = 0
                                        } else {
                                            scheduleBean.beClash = 1
                                        }
                                        scheduleConflictList.add(scheduleBean)
                                    }
                                }
                                index++
                            }
                        }
                        // Sent even when data or data.schedule is missing, then as an empty list;
                        // a null result or a failure sends nothing to the view.
                        view?.showScheduleList(scheduleConflictList)
                    }
                }

                override fun onFail(errorCode: Int, errorInfo: String?) {
                }
            })
    }
}
