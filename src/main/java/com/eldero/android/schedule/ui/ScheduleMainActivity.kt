/*
 * Shows a calendar over a day timeline of one user's schedule entries, and sends create and view
 * actions to a web page opened through the "/chat/InternalMatterActivity" route. initView reads
 * userId, wires the toolbar buttons, then builds the calendar and the timeline; onResume and each
 * change of calendar date ask the presenter for the list, which answers through showScheduleList
 * and showMeetingName. currentDate is the shared state: the calendar listener writes it, and the
 * add button, the timeline's create listener and the list rebuild all read it. workLogView must be
 * assigned before scheduleItemAdapter is first touched, because the lazy adapter is built around
 * it.
 */
package com.eldero.android.schedule.ui

import com.alibaba.android.arouter.launcher.ARouter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import com.ixlevik.android.worklog.widget.BaseCalendar
import com.ixlevik.android.worklog.widget.WorkLogEdit
import com.ixlevik.android.worklog.widget.WorkLogView
import com.eldero.android.base.BaseActivity
import com.eldero.android.schedule.adapter.ScheduleItemAdapter
import com.eldero.android.schedule.bean.ScheduleBean
import com.eldero.android.schedule.config.ScheduleConfig
import com.eldero.android.schedule.contract.ScheduleMainContract
import com.eldero.android.schedule.databinding.ActivityScheduleMainBinding
import com.eldero.android.schedule.presenter.ScheduleMainPresenter
import datetime.DateUtils
import com.ixlevik.android.worklog.bean.enum_.CalendarState
import com.ixlevik.android.worklog.bean.enum_.CheckModel
import com.ixlevik.android.worklog.bean.enum_.DateChangeBehavior
import com.ixlevik.android.worklog.listener.OnCalendarChangedListener
import com.ixlevik.android.worklog.listener.OnCalendarStateChangedListener
import com.ixlevik.android.worklog.painter.DatePainter
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.Period
import java.util.Calendar

class ScheduleMainActivity : BaseActivity<ScheduleMainPresenter, ActivityScheduleMainBinding>(),
    ScheduleMainContract.View {

    /**
     * Starts as today and is changed only by the calendar listener when a different date is
     * picked.
     */
    private var currentDate = LocalDate()

    /**
     * Filled from the "userId" extra; onResume and the calendar listener dereference it with !!,
     * so the activity must be started with that extra, as intentActivity does.
     */
    private var userId: String? = null

    private lateinit var workLogView: WorkLogView
    /**
     * Lazy so it is built after initScheduleView assigns workLogView; touching it earlier throws
     * because the lateinit field is still unset.
     */
    private val scheduleItemAdapter by lazy {
        ScheduleItemAdapter(workLogView)
    }

    override fun initData() {
    }

    override fun initView() {
        userId = intent.getStringExtra("userId")

        binding!!.imgLeftBack.setOnClickListener {
            onBackPressed()
        }
        binding!!.ivSearch.setOnClickListener {
            ScheduleSearchActivity.start(this, userId)
        }
        // Proposes a slot on currentDate running from the next full hour for one hour, e.g. at
        // 14:35 the start hour is 15 and the end hour 16. The fields go into Joda Period slots as
        // years, months, weeks, days, hours, with the month passed minus one and weeks zero.
        val addListener =
            View.OnClickListener {
                val startTime = LocalTime(System.currentTimeMillis())
                val date = Period(
                    currentDate.year,
                    currentDate.monthOfYear - 1,
                    0,
                    currentDate.dayOfMonth,
                    startTime.hourOfDay + 1,
                    0, 0, 0
                )
                val endDate = Period(
                    currentDate.year,
                    currentDate.monthOfYear - 1,
                    0,
                    currentDate.dayOfMonth,
                    startTime.hourOfDay + 2,
                    0, 0, 0
                )
                // Uri.encode escapes the space and colon of the formatted time so they do not
                // break the query string of the page URL.
                val start = Uri.encode(DateUtils.format(date, "yyyy-MM-dd HH:mm"))
                val end = Uri.encode(DateUtils.format(endDate, "yyyy-MM-dd HH:mm"))
                val url =
                    "${ScheduleConfig.SCHEDULE_URL}#/pages/editSchedule/index?startTime=$start&endTime=$end"
                ARouter.getInstance().build("/chat/InternalMatterActivity")
                    .withString("url", url).navigation()
            }
        binding!!.ivAddSchedule.setOnClickListener(addListener)

        initCalendar()
        initScheduleView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list is fresh after returning from the edit or view
        // page.
        presenter!!.requestScheduleList(currentDate.toString(), "0", userId!!)
    }

    override fun showEmptyView() {
    }

    override fun showErrorView() {
    }

    /**
     *  初始化日历
     */
    private fun initCalendar() {
        binding!!.workLogCalendar.setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED)
        (binding!!.workLogCalendar.calendarPainter as DatePainter).setHolidayList(
            holiday.HolidayData.holidays,
            holiday.HolidayData.workdays
        )
        binding!!.workLogCalendar.setOnCalendarChangedListener(object : OnCalendarChangedListener {
            override fun onCalendarChange(
                view: BaseCalendar,
                year: Int,
                month: Int,
                date: LocalDate,
                behavior: DateChangeBehavior
            ) {
                // The title shows the year and month the calendar reports, e.g. 2024 and 5 give
                // "2024年5月".
                binding!!.txtTitle.text = "${year}年${month}月"
                // Reload only when the selected date really changes.
                if (currentDate != date) {
                    currentDate = date
                    // The timeline is moved to the new date before the request, so the items that
                    // come back are drawn against the right day.
                    workLogView.setCurrentDate(currentDate)
                    presenter!!.requestScheduleList(currentDate.toString(), "0", userId!!)
                }
            }
        })
        binding!!.workLogCalendar.setOnCalendarStateChangedListener(object :
            OnCalendarStateChangedListener {
            override fun onCalendarStateChange(calendarState: CalendarState) {
                // Adds 180 degrees on each state change, so the arrow flips every time the
                // calendar switches between week and month; the angle keeps growing but looks the
                // same every second turn.
                binding!!.ivUnfoldCalendar.rotation = binding!!.ivUnfoldCalendar.rotation + 180
            }
        })
        binding!!.ivUnfoldCalendar.setOnClickListener {
            // Toggles between week and month view; the state listener above then turns the arrow.
            if (binding!!.workLogCalendar.calendarState == CalendarState.WEEK) {
                binding!!.workLogCalendar.toMonth()
            } else {
                binding!!.workLogCalendar.toWeek()
            }
        }
    }

    private fun initScheduleView() {
        // Must run before setAdapter below, which is the first access to the lazy
        // scheduleItemAdapter.
        workLogView = WorkLogView(this)
        // The clicked edit view's periods are passed through attachDate with currentDate only to
        // build the URL, then through detachDate after navigating, so the edit view is left
        // holding detached periods again.
        workLogView.setOnCreateClickListener(View.OnClickListener {
            val edit = it as WorkLogEdit
            edit.setStartPeriod(datetime.DateUtils.attachDate(edit.getStartPeriod(), currentDate))
            edit.setEndPeriod(datetime.DateUtils.attachDate(edit.getEndPeriod(), currentDate))
            val start =
                Uri.encode(DateUtils.format(edit.getStartPeriod(), "yyyy-MM-dd HH:mm"))
            val end =
                Uri.encode(DateUtils.format(edit.getEndPeriod(), "yyyy-MM-dd HH:mm"))
            val url = "${ScheduleConfig.SCHEDULE_URL}#/pages/editSchedule/index?startTime=$start&endTime=$end"
            ARouter.getInstance().build("/chat/InternalMatterActivity")
                .withString("url", url).navigation()
            edit.setStartPeriod(DateUtils.detachDate(edit.getStartPeriod()))
            edit.setEndPeriod(DateUtils.detachDate(edit.getEndPeriod()))
        })
        // position indexes the adapter list; the third element of each Triple is the ScheduleBean
        // supplying the task id, date and relate id of the view page.
        workLogView.setOnItemClickListener { _, position ->
            ARouter.getInstance().build("/chat/InternalMatterActivity")
                .withString("url", ScheduleConfig.SCHEDULE_URL + "#/pages/viewSchedule/index?scheduleId=" + (scheduleItemAdapter.list[position].third as ScheduleBean).taskId + "&time=" + (scheduleItemAdapter.list[position].third as ScheduleBean).currentDate + "&relateId=" + (scheduleItemAdapter.list[position].third as ScheduleBean).relateId).navigation()
        }
        workLogView.setOnItemChangeListener { _, _ ->
        }
        // The view is added to the container first, then given its adapter.
        binding!!.svWorklog.addView(workLogView)
        workLogView.setAdapter(scheduleItemAdapter)
    }

    override fun setPresenter() {
        presenter = ScheduleMainPresenter()
    }

    override fun toastMessage(msg: String?) {
    }

    override fun showScheduleList(list: List<ScheduleBean>) {
        // Clearing and redrawing before the loop means that if a date fails to parse, the timeline
        // shows no items rather than the previous day's entries.
        scheduleItemAdapter.list.clear()
        scheduleItemAdapter.notifyAllChange(currentDate)
        list.forEach {
            val start = Calendar.getInstance()
            start.time = DateUtils.parse(it.start, "yyyy-MM-dd HH:mm")
            val end = Calendar.getInstance()
            end.time = DateUtils.parse(it.end, "yyyy-MM-dd HH:mm")
            // Keeps only the time of day as a Period of hours, minutes, seconds and millis, e.g.
            // "… 09:30" gives 9h 30m 0s 0ms; the pattern has no seconds, so those stay zero.
            val startSpan = Period(start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE), start.get(Calendar.SECOND), start.get(Calendar.MILLISECOND))
            val endSpan = Period(end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE), end.get(Calendar.SECOND), end.get(Calendar.MILLISECOND))
            // Each entry holds start offset, end offset and the bean itself, which the click and
            // meeting-name code read back as third.
            scheduleItemAdapter.list.add(Triple(startSpan, endSpan, it))
        }
        scheduleItemAdapter.notifyAllChange(currentDate)
    }

    override fun showMeetingName(position: Int, meetingName: String?) {
        // Ignores a position outside the current list, which can happen when the list was rebuilt
        // after the presenter started the lookup.
        if (position < scheduleItemAdapter.list.size) {
            (scheduleItemAdapter.list[position].third as ScheduleBean).meetingName = meetingName
            scheduleItemAdapter.notifyItemChange(position)
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivityScheduleMainBinding {
        return ActivityScheduleMainBinding.inflate(inflater)
    }

    companion object {
        @JvmStatic
        fun intentActivity(activity: Activity, userId: String) {
            val intent = Intent(activity, ScheduleMainActivity::class.java)
                .putExtra("userId", userId)
            activity.startActivity(intent)
        }
    }
}
