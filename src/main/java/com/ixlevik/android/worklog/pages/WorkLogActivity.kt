/*
 * Shows one user's work logs for a single calendar day, with a calendar above a timeline of log
 * items. Whenever the screen resumes or the calendar picks another day, the presenter is asked for
 * logs from currentDate to currentDate. showWorkLogs then sorts the returned logs by start time
 * and turns each into a (start, end, log) triple in the adapter's items. The adapter and
 * workLogView share that items list: a swipe edits an entry and refreshes the view, and a tap
 * opens the content screen for the log at the same position in the workLogs field. userId is
 * lateinit, so initView must set it before onResume or onCalendarDateChanged read it.
 */
package com.ixlevik.android.worklog.pages

import androidx.viewbinding.ViewBindings

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import app.calendar.WorkLogPresenter
import app.range.DateRange
import app.worklog.ActionClickListener3
import app.worklog.CalendarChangedListener
import app.worklog.CalendarStateChangedListener
import app.worklog.PresenterRefreshListener
import app.worklog.ViewActionClickListener
import app.worklog.WorkLogClickListener
import app.worklog.WorkLogCountCallBack
import app.worklog.WorkLogListPresenter
import app.worklog.WorkLogListView
import app.worklog.WorkLogApi
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.bean.WorkLog
import com.ixlevik.android.worklog.bean.enum_.CalendarState
import com.ixlevik.android.worklog.bean.enum_.CheckModel
import com.ixlevik.android.worklog.bean.enum_.ServiceCode
import com.ixlevik.android.worklog.databinding.ActivityWorkLogBinding
import com.ixlevik.android.worklog.painter.DatePainter
import com.ixlevik.android.worklog.widget.WorkLogCalendar
import com.ixlevik.android.worklog.widget.WorkLogItem
import com.ixlevik.android.worklog.widget.WorkLogView
import com.ixlevik.android.worklog.widget.WorkLogWeekBar
import com.eldero.android.base.BaseActivity
import com.eldero.android.chat.internalmatter.InternalMatterActivity
import com.eldero.android.complat.ToastUtils
import com.eldero.android.widget.JmStatusView
import datetime.DateUtils
import java.util.Calendar
import org.joda.time.LocalDate
import org.joda.time.Period
import android.os.VibrationEffect

class WorkLogActivity : BaseActivity<WorkLogListPresenter, ActivityWorkLogBinding>(), WorkLogListView {
    /**
     * Handed to workLogView as its create-click handler in initView.
     */
    private val onCreateClickListener = WorkLogClickListener(1, this)
    // 点击查看日志内容
    private val itemClickListener: (WorkLogItem, Int) -> Unit = { _, position ->
        startActivity(
            Intent(this, WorkLogContentActivity::class.java)
                .putExtra("WORK_LOG_ID", workLogs[position].id)
                .putExtra("WORK_LOG_SERVICE_CODE", ServiceCode.valueOf(workLogs[position].serviceCode))
                .putExtra("USER_ID", userId)
                .putExtra("LOG_WRITE_LIMIT", logWriteLimit)
        )
    }
    // 滑动引发编辑
    private val itemChangeListener: (WorkLogItem, Int) -> Unit = { item, position ->
        adapter.items[position] = Triple(item.startPeriod, item.endPeriod, (adapter.items[position] as Triple<*, *, *>).third)
        adapter.refresh()
    }

    /**
     * Resolved on first access through the binding, so it must not be read before the binding
     * exists; initView is its first reader.
     */
    private val workLogView by lazy {
        (binding as ActivityWorkLogBinding).workLogView
    }

    /**
     * Holds the items list of (start Period, end Period, WorkLog) triples that showWorkLogs fills
     * and itemChangeListener edits in place; refresh() redraws workLogView from it.
     */
    private val adapter by lazy {
        WorkLogPresenter(workLogView)
    }

    /**
     * Only appendWorkLogs replaces it. The item click reads it by the tapped position, so a
     * position past its size throws IndexOutOfBoundsException.
     */
    private var workLogs = ArrayList<WorkLog>()

    /**
     * Keeps 5 until showCount overwrites it, and is passed on to the content screen as
     * LOG_WRITE_LIMIT.
     */
    private var logWriteLimit = 5

    /**
     * Starts as today. Its ISO toString, such as 2-digit month and day in yyyy-MM-dd form, is
     * passed as both ends of the load range, so only one day is requested.
     */
    var currentDate = LocalDate()
        private set

    var from = ""
        private set

    lateinit var userId: String
        private set

    lateinit var toDoId: String
        private set

    lateinit var toDoName: String
        private set

    /**
     * Inflates with no parent and checks each required child in a fixed order before binding. id
     * always holds the last id tried, so if txt_title is absent the loop stops there and the
     * exception names txt_title. A child of the wrong type throws ClassCastException from its cast
     * instead.
     */
    override fun getBinding(inflater: LayoutInflater): ActivityWorkLogBinding {
        val view = inflater.inflate(R.layout.activity_work_log, null, false)
        // 逐个查找必需的子 View，缺失时抛出异常
        var id = R.id.blank_view
        val blankView: View? = ViewBindings.findChildViewById(view, id)
        if (blankView != null) {
            id = R.id.divide_line
            val divideLine: View? = ViewBindings.findChildViewById(view, id)
            if (divideLine != null) {
                id = R.id.img_left_back
                val imgLeftBack = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                if (imgLeftBack != null) {
                    id = R.id.img_right_more
                    if ((ViewBindings.findChildViewById(view, id) as AppCompatImageView?) != null) {
                        id = R.id.iv_unfold_calendar
                        val ivUnfoldCalendar = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                        if (ivUnfoldCalendar != null) {
                            id = R.id.rl_top
                            if ((ViewBindings.findChildViewById(view, id) as RelativeLayout?) != null) {
                                id = R.id.status_view
                                val statusView = ViewBindings.findChildViewById(view, id) as JmStatusView?
                                if (statusView != null) {
                                    id = R.id.txt_title
                                    val txtTitle = ViewBindings.findChildViewById(view, id) as TextView?
                                    if (txtTitle != null) {
                                        id = R.id.workLogCalendar
                                        val workLogCalendar =
                                            ViewBindings.findChildViewById(view, id) as WorkLogCalendar?
                                        if (workLogCalendar != null) {
                                            id = R.id.workLog_view
                                            val logView = ViewBindings.findChildViewById(view, id) as WorkLogView?
                                            if (logView != null) {
                                                id = R.id.workLogWeekBar
                                                if ((ViewBindings.findChildViewById(view, id) as WorkLogWeekBar?) != null) {
                                                    // Reached only when all eleven checked views were
                                                    // found.
                                                    return ActivityWorkLogBinding.bind(view)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Requests configuration through WorkLogApi, with a callback built around the presenter.
     */
    override fun initData() {
        val workLogPresenter = presenter as WorkLogListPresenter
        WorkLogApi.fetchConfig(WorkLogCountCallBack(workLogPresenter))
    }

    override fun initView() {
        // A missing extra becomes an empty string, so every lateinit field is set once this method
        // runs. The keys must match those that Launcher writes.
        from = intent.getStringExtra("FROM") ?: ""
        userId = intent.getStringExtra("USER_ID") ?: ""
        toDoId = intent.getStringExtra("J_To_DO_ID") ?: ""
        toDoName = intent.getStringExtra("J_To_DO_NAME") ?: ""

        (binding as ActivityWorkLogBinding).imgLeftBack.setOnClickListener(ViewActionClickListener(1, this))

        // All three listeners and the adapter are attached before the first refresh below, which
        // draws the still empty items list.
        workLogView.also {
            it.setOnCreateClickListener(onCreateClickListener)
            it.setOnItemClickListener(itemClickListener)
            it.setOnItemChangeListener(itemChangeListener)
            it.setAdapter(adapter)
        }
        adapter.refresh()

        (binding as ActivityWorkLogBinding).workLogCalendar.also { calendar ->
            // 设置日历显示模式
            calendar.setCheckMode(
                (intent.getSerializableExtra("selectedModel") ?: CheckModel.SINGLE_DEFAULT_CHECKED) as CheckModel
            )
            // The cast fails if the calendar's painter is not a DatePainter.
            with(calendar.calendarPainter as DatePainter) {
                setRange(DateRange.START, DateRange.END)
            }
            // 添加日历事件监听器以响应日期更改
            calendar.setOnCalendarChangedListener(CalendarChangedListener(this))
            // 添加日历事件监听器以响应日期展开/合并状态的更改
            calendar.setOnCalendarStateChangedListener(CalendarStateChangedListener(this))
            // 设置“展开日历”按钮的事件监听器
            (binding as ActivityWorkLogBinding).ivUnfoldCalendar.setOnClickListener(
                ActionClickListener3(0, calendar)
            )
        }
        // Set last, after the adapter and calendar are wired.
        adapter.listener = PresenterRefreshListener(this)
    }

    override fun setPresenter() {
        presenter = WorkLogListPresenter()
    }

    override fun showEmptyView() {
        (binding as ActivityWorkLogBinding).statusView.showEmpty()
    }

    override fun showErrorView() {
        (binding as ActivityWorkLogBinding).statusView.showError()
    }

    /**
     * The list is cleared and redrawn first, so the previous day's items disappear even when the
     * new list is empty.
     */
    override fun showWorkLogs(workLogs: ArrayList<WorkLog>) {
        adapter.items.clear()
        adapter.refresh()
        (binding as ActivityWorkLogBinding).statusView.hideView()
        // 日志排序：先按开始时间降序冒泡排序，再倒序得到升序
        if (workLogs.size > 0) {
            // Sorting works on an array copy and is written back into the parameter list below.
            // Here workLogs is the parameter, which shadows the field, so the field is left
            // unchanged.
            val array = workLogs.toArray()
            if (array.isNotEmpty()) {
                for (i in array.indices) {
                    for (j in 0 until array.size - 1 - i) {
                        val value1 = array[j] as WorkLog
                        val calendar1 = Calendar.getInstance()
                        calendar1.time = DateUtils.parse(value1.start, "yyyy-MM-dd HH:mm:ss")
                        // Only the time of day of start is compared, and the date part is dropped.
                        val period1 = Period(
                            calendar1[Calendar.HOUR_OF_DAY],
                            calendar1[Calendar.MINUTE],
                            calendar1[Calendar.SECOND],
                            calendar1[Calendar.MILLISECOND]
                        )

                        val value2 = array[j + 1] as WorkLog
                        val calendar2 = Calendar.getInstance()
                        calendar2.time = DateUtils.parse(value2.start, "yyyy-MM-dd HH:mm:ss")
                        val period2 = Period(
                            calendar2[Calendar.HOUR_OF_DAY],
                            calendar2[Calendar.MINUTE],
                            calendar2[Calendar.SECOND],
                            calendar2[Calendar.MILLISECOND]
                        )

                        // Period minus works field by field. With 08:15 at j and 09:30 at j+1,
                        // diff is -1 h -15 min, standard hours -1 and minutes -75, so -60 + -75 =
                        // -135 < 0 and the pair swaps. Starts within the same minute give 0 and
                        // keep their order.
                        val diff = period1.minus(period2)
                        if (diff.toStandardHours().hours * 60 + diff.toStandardMinutes().minutes < 0) {
                            val temp = array[j + 1]
                            array[j + 1] = array[j]
                            array[j] = temp
                        }
                    }
                }
            }

            // The cast holds because every element came from an ArrayList<WorkLog>.
            @Suppress("UNCHECKED_CAST")
            val sorted = (array.toList() as List<WorkLog>).asReversed()
            // sorted is a reversed view over the new list made by toList, so clearing workLogs
            // here leaves it intact.
            workLogs.clear()
            workLogs.addAll(sorted)

            // Start and end are reduced to time-of-day Periods, and the log itself rides along as
            // the third value for later edits.
            workLogs.forEach { workLog ->
                val calendar1 = Calendar.getInstance()
                calendar1.time = DateUtils.parse(workLog.start, "yyyy-MM-dd HH:mm:ss")

                val calendar2 = Calendar.getInstance()
                calendar2.time = DateUtils.parse(workLog.end, "yyyy-MM-dd HH:mm:ss")

                adapter.items.add(
                    Triple(
                        Period(
                            calendar1[Calendar.HOUR_OF_DAY],
                            calendar1[Calendar.MINUTE],
                            calendar1[Calendar.SECOND],
                            calendar1[Calendar.MILLISECOND]
                        ),
                        Period(
                            calendar2[Calendar.HOUR_OF_DAY],
                            calendar2[Calendar.MINUTE],
                            calendar2[Calendar.SECOND],
                            calendar2[Calendar.MILLISECOND]
                        ),
                        workLog
                    )
                )
            }
            // One redraw after every triple is added.
            adapter.refresh()
        } else {
            // Also hides the status view through toastMessage.
            toastMessage("无日志信息！")
        }
    }

    override fun appendWorkLogs(workLogList: ArrayList<WorkLog>) {
        // Stores the caller's list reference without copying it, so later changes by the caller
        // show up in item clicks.
        workLogs = workLogList
    }

    override fun showCount(count: Int) {
        // The value is only forwarded when a log is opened.
        logWriteLimit = count
    }

    override fun onResume() {
        // Runs on every return to the screen, for example back from the content screen, so the
        // shown day is reloaded with the loading view up.
        super.onResume()
        (binding as ActivityWorkLogBinding).statusView.showLoading()
        (presenter as WorkLogListPresenter).loadWorkLogs(
            currentDate.toString(),
            currentDate.toString(),
            userId
        )
    }

    /** The calendar checked another day: its logs are loaded. */
    fun onCalendarDateChanged(date: LocalDate) {
        // Stored first, so the next onResume reloads this day rather than the old one.
        currentDate = date
        (binding as ActivityWorkLogBinding).workLogView.setCurrentDate(date)
        (binding as ActivityWorkLogBinding).statusView.showLoading()
        (presenter as WorkLogListPresenter).loadWorkLogs(currentDate.toString(), currentDate.toString(), userId)
    }

    /** The calendar folded or unfolded: the arrow turns with it. */
    fun onCalendarStateChanged(state: CalendarState) {
        (binding as ActivityWorkLogBinding).ivUnfoldCalendar.rotation = if (state == CalendarState.MONTH) 180f else 0f
    }

    /**
     * Hiding the status view keeps the loading indicator from staying on screen after a message.
     */
    override fun toastMessage(message: String) {
        ToastUtils.showShort(message)
        (binding as ActivityWorkLogBinding).statusView.hideView()
    }

    /**
     * start and launch do the same thing, and neither asks for a result.
     */
    companion object Launcher {
        const val DEFAULT_VALUE = 0

        /**
         * Delegates straight to launch.
         */
        fun start(activity: Activity, userId: String) = launch(activity, userId)

        /**
         * The to-do extras and FROM are sent as empty strings, which initView keeps as they are.
         */
        fun launch(activity: Activity, userId: String) {
            activity.run {
                startActivity(
                    Intent(
                        this,
                        WorkLogActivity::class.java
                    )
                        .putExtra("J_To_DO_ID", "")
                        .putExtra("J_To_DO_NAME", "")
                        .putExtra("USER_ID", userId)
                        .putExtra("FROM", "")
                )
            }
        }

        /**
         * A null from is stored as a null extra, and initView turns it into an empty string.
         */
        fun startForResult(
            activity: InternalMatterActivity,
            jToDoId: String,
            jToDoName: String,
            userId: String,
            from: String?,
            requestCode: Int
        ) {
            activity.startActivityForResult(
                Intent(activity, WorkLogActivity::class.java)
                    .putExtra("J_To_DO_ID", jToDoId)
                    .putExtra("J_To_DO_NAME", jToDoName)
                    .putExtra("USER_ID", userId)
                    .putExtra("FROM", from),
                requestCode
            )
        }

        /**
         * A device without a vibrator gets no call at all. API 26 and above uses a one-shot
         * VibrationEffect at default amplitude, and older releases use the plain duration
         * overload.
         */
        @SuppressLint("MissingPermission")
        fun vibrate(activity: WorkLogActivity, milliseconds: Long) {
            val vibratorService = activity.getSystemService(Context.VIBRATOR_SERVICE)
            val vibrator =
                vibratorService as Vibrator
            if (vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val vibrationEffect = VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE)
                    vibrator.vibrate(vibrationEffect)
                } else {
                    vibrator.vibrate(milliseconds)
                }
            }
        }
    }
}
