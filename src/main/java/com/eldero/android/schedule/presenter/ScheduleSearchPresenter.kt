/*
 * Runs a paged keyword search of schedules and groups the rows by day for the view. An empty ctime
 * starts a new search and clears the kept rows; a non-empty ctime fetches a further page that is
 * appended. Each reply's ctime goes to the view for the next page. Rows are sorted newest first,
 * with a date header bean inserted wherever the formatted day changes.
 */
package com.eldero.android.schedule.presenter

import com.trello.rxlifecycle2.android.ActivityEvent

import com.eldero.android.base.BasePresenter
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.complat.TimeUtils
import com.eldero.android.complat.gm2.SmCryptoUtil
import com.eldero.android.http.HttpUtils
import com.eldero.android.schedule.bean.SearchScheduleBean
import com.eldero.android.schedule.config.ScheduleConfig
import com.eldero.android.schedule.contract.ScheduleSearchContract
import com.alibaba.fastjson.JSON
import java.util.Date

class ScheduleSearchPresenter : BasePresenter<ScheduleSearchContract.View, ActivityEvent>(),
    ScheduleSearchContract.Presenter {
    /**
     * Every row received since the last new search.
     */
    private val scheduleList: MutableList<SearchScheduleBean> = ArrayList()
    override fun requestSearch(keyWord: String, ctime: String, size: Int, userId: String) {
        HttpUtils.jpaasPost(
            ScheduleConfig.JTODO_GATEWAY,
            ScheduleConfig.SCHEDULE_APPID,
            ScheduleConfig.SEARCH_SCHEDULE_INTERFACEID,
            "", false
        ).upForms("keyWord", keyWord)
            .upForms("ctime", ctime)
            .upForms("size", size)
            .upForms("userId", SmCryptoUtil.sm2Encode(userId, ScheduleConfig.SM2_PUBLIC_KEY))
            .execute(object : RequestCallBack<String>() {
                override fun onSuccess(result: String?) {
                    result ?: return
                    val dataObj = JSON.parseObject(result)?.getJSONObject("data")
                    // The cursor reaches the view even when the page has no rows.
                    view?.setLastCtime(dataObj?.getString("ctime"))
                    val dataArray = dataObj?.getJSONArray("data")
                    if (dataArray != null && dataArray.size > 0) {
                        val scheduleData = JSON.parseArray(dataArray.toJSONString(), SearchScheduleBean::class.java)
                        // newest date first, then latest start time first
                        scheduleData.sortWith(Comparator { t, t1 ->
                            if (t1.startDate > t.startDate) 1 else if (t1.startDate < t.startDate) -1 else {
                                if (t1.startTime > t.startTime) 1 else if (t1.startTime < t.startTime) -1 else 0
                            }
                        })
                        val scheduleArray = ArrayList<SearchScheduleBean>()
                        if (ctime.isEmpty()) {
                            scheduleList.clear()
                        }
                        // On a further page, lastTime starts from the day of the first kept row;
                        // on a new search the list was just cleared, so it starts as an empty
                        // string.
                        var lastTime = if (scheduleList.size > 0) TimeUtils.formatDate2(scheduleList[0].startDate) else ""
                        scheduleList.addAll(scheduleData)
                        // Rows on days A, A, B yield header A, row, row, header B, row; each
                        // header is built from its row's startDate.
                        scheduleData.forEach {
                            val scheduleTime = TimeUtils.formatDate2(it.startDate)
                            if (lastTime != scheduleTime) {
                                scheduleArray.add(SearchScheduleBean(Date(it.startDate)))
                                lastTime = scheduleTime
                            }
                            scheduleArray.add(it)
                        }
                        if (ctime.isEmpty()) {
                            view?.showScheduleList(scheduleArray)
                        } else {
                            view?.showScheduleListMore(scheduleArray)
                        }
                    } else {
                        // An empty page, like a failure below, shows the empty view only for a new
                        // search and leaves a loaded list untouched.
                        if (ctime.isEmpty()) {
                            view?.showEmptyView()
                        }
                    }
                }

                override fun onFail(errorCode: Int, errorInfo: String?) {
                    if (ctime.isEmpty()) {
                        view?.showEmptyView()
                    }
                }
            })
    }
}
