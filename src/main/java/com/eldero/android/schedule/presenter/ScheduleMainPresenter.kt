/*
 * Loads one day's schedules and then each schedule's meeting name. requestScheduleList shows the
 * list sorted by start time, then fires one detail request per row, and each answer calls
 * showMeetingName with that row's index. A counter shared by both paths drops answers from a
 * superseded list request, so late names cannot land on rows of a newer list.
 */
package com.eldero.android.schedule.presenter

import com.trello.rxlifecycle2.android.ActivityEvent

import com.eldero.android.base.BasePresenter
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.complat.gm2.SmCryptoUtil
import com.eldero.android.http.HttpUtils
import com.eldero.android.schedule.bean.ScheduleBean
import com.eldero.android.schedule.config.ScheduleConfig
import com.eldero.android.schedule.contract.ScheduleMainContract
import datetime.DateUtils
import com.alibaba.fastjson.JSON

class ScheduleMainPresenter : BasePresenter<ScheduleMainContract.View, ActivityEvent>(),
    ScheduleMainContract.Presenter {

    // Numbers the list requests; an answer to an earlier one no longer belongs to the list shown.
    private var listRequest = 0

    //日程列表页使用的日程详细
    private fun requestScheduleDetail(
        index: Int,
        scheduleId: String,
        currentDate: String,
        userId: String,
        request: Int,
    ) {
        HttpUtils.jpaasPost(
            ScheduleConfig.JTODO_GATEWAY,
            ScheduleConfig.SCHEDULE_APPID,
            ScheduleConfig.FIND_SCHEDULE_INTERFACEID,
            "", false
        ).upForms("scheduleId", scheduleId)
            .upForms("date", currentDate)
            .upForms("userId",  SmCryptoUtil.sm2Encode(userId, ScheduleConfig.SM2_PUBLIC_KEY))
            .execute(object : RequestCallBack<String>() {
                // The meeting name is null when any level of data.schedule.meetingName is absent,
                // and the view receives that null as is.
                override fun onSuccess(result: String?) {
                    result ?: return
                    if (request != listRequest) return
                    val meetingName = JSON.parseObject(result)?.getJSONObject("data")?.getJSONObject("schedule")?.getString("meetingName")
                    view?.showMeetingName(index, meetingName)
                }

                override fun onFail(errorCode: Int, errorInfo: String?) {
                }
            })
    }

    override fun requestScheduleList(period: String, type: String, userId: String) {
        // Take the new number before posting: after a second call listRequest is 2, so the first
        // call's list and detail answers, still carrying 1, are discarded.
        val request = ++listRequest
        HttpUtils.jpaasPost(
            ScheduleConfig.JTODO_GATEWAY,
            ScheduleConfig.SCHEDULE_APPID,
            ScheduleConfig.FIND_SCHEDULE_AND_APPLY_INTERFACEID,
            "", false
        ).upForms("viewType", "day")
            .upForms("period", period)
            .upForms("type", type)
            .upForms("userId",  SmCryptoUtil.sm2Encode(userId, ScheduleConfig.SM2_PUBLIC_KEY))
            .execute(object : RequestCallBack<String>() {
                override fun onSuccess(result: String?) {
                    if (request != listRequest) return
                    if (result != null) {
                        val scheduleList = ArrayList<ScheduleBean>()
                        val dataArray = JSON.parseObject(result).getJSONArray("data")
                        if (dataArray != null && dataArray.size > 0) {
                            scheduleList.addAll(JSON.parseArray(dataArray.toJSONString(), ScheduleBean::class.java))
                            // sort the day's schedules by their start time
                            scheduleList.sortBy { bean -> DateUtils.parseDate(bean.start, "yyyy-MM-dd HH:mm") }
                        }
                        // The list is shown before any detail request goes out, so the indexes
                        // given to showMeetingName are positions in this sorted list.
                        view?.showScheduleList(scheduleList)
                        scheduleList.forEachIndexed { index, scheduleBean ->
                            val scheduleId = scheduleBean.taskId
                            val currentDate = scheduleBean.currentDate
                            requestScheduleDetail(index, scheduleId, currentDate, userId, request)
                        }
                    }
                }

                // Only the latest request clears the list and shows the error text.
                override fun onFail(errorCode: Int, errorInfo: String?) {
                    if (request != listRequest) return
                    view?.showScheduleList(ArrayList())
                    view?.toastMessage(errorInfo)
                }
            })
    }
}
