/*
 * Shows a one-row week or a full month as rebuilt rows of day TextViews, with columns from Sunday
 * to Saturday. pivotDate chooses the page and checkedDate the highlighted day. A horizontal fling
 * pages, and a tap or jumpDate checks an available date. Each of these rebuilds the whole grid and
 * then tells the change listener.
 */
package com.ixlevik.android.worklog.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import com.ixlevik.android.worklog.bean.enum_.CalendarState
import com.ixlevik.android.worklog.bean.enum_.CheckModel
import com.ixlevik.android.worklog.bean.enum_.DateChangeBehavior
import com.ixlevik.android.worklog.listener.OnCalendarChangedListener
import com.ixlevik.android.worklog.listener.OnCalendarStateChangedListener
import com.ixlevik.android.worklog.painter.DatePainter
import org.joda.time.LocalDate
import kotlin.math.abs

/**
 * 周/月日历：周视图一行，月视图整月；左右滑动翻周或翻月，点击选中日期。
 * 列从周日开始，与 WorkLogWeekBar 对齐。
 */
class WorkLogCalendar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseCalendar(context, attrs) {

    /**
     * Decides for each date whether it is a holiday, a workday and available; unavailable dates
     * are dimmed and cannot be checked.
     */
    val calendarPainter = DatePainter()

    var calendarState: CalendarState = CalendarState.WEEK
        private set

    private var checkModel = CheckModel.SINGLE_DEFAULT_CHECKED
    private var onCalendarChangedListener: OnCalendarChangedListener? = null
    private var onCalendarStateChangedListener: OnCalendarStateChangedListener? = null

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // When e1 is null the distance counts as zero and the fling is ignored.
            val dx = e2.x - (e1?.x ?: e2.x)
            val dy = e2.y - (e1?.y ?: e2.y)
            // Only mostly horizontal flings longer than 50 pixels page, and a leftward one moves
            // forward: dx −120 with dy 30 gives page(1).
            if (abs(dx) > abs(dy) && abs(dx) > 50) {
                page(if (dx < 0) 1 else -1)
                return true
            }
            return false
        }
    })

    init {
        orientation = VERTICAL
        checkedDate = LocalDate()
        rebuild()
    }

    fun setCheckMode(model: CheckModel) {
        checkModel = model
        // Modes other than SINGLE_DEFAULT_CHECKED start with nothing checked, and notifyChanged
        // then reports pivotDate as the date.
        checkedDate = if (model == CheckModel.SINGLE_DEFAULT_CHECKED) LocalDate() else null
        pivotDate = LocalDate()
        rebuild()
    }

    fun setOnCalendarChangedListener(listener: OnCalendarChangedListener) {
        onCalendarChangedListener = listener
        // Posted, so the first INITIALIZE report runs on a later pass of the message queue rather
        // than inside the caller's setup.
        post { notifyChanged(DateChangeBehavior.INITIALIZE) }
    }

    fun setOnCalendarStateChangedListener(listener: OnCalendarStateChangedListener) {
        onCalendarStateChangedListener = listener
    }

    fun toMonth() {
        setState(CalendarState.MONTH)
    }

    fun toWeek() {
        setState(CalendarState.WEEK)
    }

    /** Checks date, as a tap on it would, and shows its week or month. */
    fun jumpDate(date: LocalDate) {
        select(date, DateChangeBehavior.API)
    }

    private fun setState(state: CalendarState) {
        // Setting the current state again neither rebuilds nor notifies; a switch keeps pivotDate,
        // so month view opens on the pivot's month.
        if (calendarState == state) return
        calendarState = state
        rebuild()
        onCalendarStateChangedListener?.onCalendarStateChange(state)
    }

    private fun page(step: Int) {
        val next = if (calendarState == CalendarState.WEEK) pivotDate.plusWeeks(step) else pivotDate.plusMonths(step)
        // The check follows the page only when the new date is available. For example, Jan 31 plus
        // one month lands on the last day of February because joda clamps the day. Otherwise the
        // check stays behind on the old page.
        if (checkModel == CheckModel.SINGLE_DEFAULT_CHECKED && calendarPainter.isAvailable(next)) {
            checkedDate = next
        }
        pivotDate = next
        rebuild()
        notifyChanged(DateChangeBehavior.PAGE)
    }

    private fun select(date: LocalDate, behavior: DateChangeBehavior) {
        // An unavailable date is ignored entirely: no state change, no rebuild and no callback.
        if (!calendarPainter.isAvailable(date)) return
        checkedDate = date
        pivotDate = date
        rebuild()
        notifyChanged(behavior)
    }

    private fun notifyChanged(behavior: DateChangeBehavior) {
        val date = checkedDate ?: pivotDate
        // Year and month are the page's, taken from pivotDate, while date is the checked day; they
        // can fall in different months after a page that left the check behind.
        onCalendarChangedListener?.onCalendarChange(this, pivotDate.year, pivotDate.monthOfYear, date, behavior)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every event reaches the detector before the children see it, so a fling that starts on a
        // clickable day cell still pages. Its result is ignored, so taps still reach the cells.
        gestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Example: a pivot on a Wednesday (dayOfWeek 3) steps back 3 days to Sunday, and a Sunday (7 %
     * 7 = 0) stays put.
     */
    private fun firstShownDay(): LocalDate {
        val anchor = if (calendarState == CalendarState.WEEK) pivotDate else pivotDate.withDayOfMonth(1)
        // joda counts Monday as 1 and Sunday as 7; columns start on Sunday
        return anchor.minusDays(anchor.dayOfWeek % 7)
    }

    private fun rebuild() {
        removeAllViews()
        var day = firstShownDay()
        val rows = if (calendarState == CalendarState.WEEK) 1 else {
            val last = pivotDate.dayOfMonth().withMaximumValue()
            // Counts the week starts from the first shown Sunday up to the month's last day; a
            // 31-day month that starts on a Saturday gets 6 rows.
            var count = 0
            var d = day
            while (!d.isAfter(last)) {
                count++
                d = d.plusWeeks(1)
            }
            count
        }
        val today = LocalDate()
        for (r in 0 until rows) {
            val row = LinearLayout(context).apply { orientation = HORIZONTAL }
            for (c in 0 until 7) {
                val date = day
                val checked = date == checkedDate
                val otherMonth = calendarState == CalendarState.MONTH && date.monthOfYear != pivotDate.monthOfYear
                row.addView(TextView(context).apply {
                    // Holiday is tested first, so it wins when a date is both a holiday and a
                    // workday.
                    text = when {
                        calendarPainter.isHoliday(date) -> "${date.dayOfMonth}休"
                        calendarPainter.isWorkday(date) -> "${date.dayOfMonth}班"
                        else -> date.dayOfMonth.toString()
                    }
                    gravity = Gravity.CENTER
                    textSize = 15f
                    minHeight = (36 * resources.displayMetrics.density).toInt()
                    setTextColor(
                        when {
                            checked -> Color.WHITE
                            date == today -> Color.parseColor("#1677FF")
                            otherMonth -> Color.parseColor("#BBBBBB")
                            else -> Color.parseColor("#333333")
                        }
                    )
                    if (checked) {
                        background = GradientDrawable().apply {
                            shape = GradientDrawable.OVAL
                            setColor(Color.parseColor("#1677FF"))
                        }
                    }
                    // Dimmed cells keep their click listener, and select then rejects the tap.
                    alpha = if (calendarPainter.isAvailable(date)) 1f else 0.3f
                    setOnClickListener { select(date, DateChangeBehavior.CLICK) }
                }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                day = day.plusDays(1)
            }
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
