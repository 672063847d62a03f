/*
 * Draws one day as absolutely placed children of a FrameLayout, each positioned by top and left
 * margins computed with yOf. showItems rebuilds the slot views from the adapter's list and inserts
 * them beneath the other children. placeEdit positions the edited range across every column, and
 * the touch handlers move or resize it, then report the result when the finger lifts. While the
 * view is attached, a ticker re-places the current-time line once a minute. initVerticalLine
 * should run before slots are shown, because column widths stay 0 until it does.
 */
package com.eldero.android.schedule.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.eldero.android.schedule.R
import com.eldero.android.schedule.adapter.ConflictItemAdapter
import com.eldero.android.schedule.bean.ConflictScheduleBean
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.Period

/**
 * One day of the free/busy screen: a column per participant with their busy slots, the edited
 * range across all columns (dragged to move, its top and bottom edges to resize, in 15-minute
 * steps) and, on today, the current-time line. 54dp per hour from an 8dp top offset, as the
 * screen's time scale.
 */
class ConflictScheduleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The edited range: times of day, with the title, time labels and handles of its layout. */
    inner class EditView(val view: View) {
        /**
         * Period(hours, minutes, seconds, millis), so the default range is 09:00 to 10:00.
         */
        var startPeriod: Period = Period(9, 0, 0, 0)
        var endPeriod: Period = Period(10, 0, 0, 0)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)!!
        val startTimeView: TextView = view.findViewById(R.id.tv_start_time)!!
        val endTimeView: TextView = view.findViewById(R.id.tv_end_time)!!
        /**
         * Set by initEditView; showItems only scrolls to the range once this is true.
         */
        var isShow = false
    }

    /** The current-time line and its label. */
    inner class CurrentTime(val view: View) {
        val timeView: TextView = view.findViewById(R.id.tv_current_time)!!
    }

    private val hourHeight = dp(54f)
    private val topOffset = dp(8f)
    private var columnCount = 1
    /**
     * Stays 0 until initVerticalLine runs, so slots and the range placed earlier have no width.
     */
    private var columnWidth = 0
    /**
     * Tracks only the slot views, so showItems can remove them while keeping the edit and
     * current-time views.
     */
    private val itemViews = ArrayList<View>()
    private var editItemChangeListener: ((EditView) -> Unit)? = null
    private var currentTimeUpdateListener: (() -> Unit)? = null
    private val ticker = DispatchRunnable(0, this)

    /**
     * Changing the date re-checks whether the current-time line belongs on this day.
     */
    var currentDate: LocalDate = LocalDate()
        set(value) {
            field = value
            updateCurrentTime()
        }

    val editView: EditView = EditView(
        LayoutInflater.from(context).inflate(R.layout.layout_conflicts_item_edit, this, false)
    )

    val currentTime: CurrentTime = CurrentTime(
        LayoutInflater.from(context).inflate(R.layout.layout_conflicts_current_time, this, false)
    )

    init {
        // 24 hours plus an offset above and below: at density 2 that is 108 px × 24 + 32 = 2624
        // px.
        minimumHeight = (hourHeight * 24 + topOffset * 2).toInt()
        editView.view.visibility = GONE
        // The slots are later added at index 0, so these two views always stay above them.
        addView(editView.view)
        addView(currentTime.view)
        initEditTouch()
        updateCurrentTime()
    }

    fun setAdapter(adapter: ConflictItemAdapter) {
        // The view keeps no reference to the adapter; this only draws the adapter's current list
        // once.
        adapter.notifyAllChange(false)
    }

    fun setOnEditItemChangeListener(listener: (EditView) -> Unit) {
        editItemChangeListener = listener
    }

    fun setOnCurrentTimeUpdateListener(listener: () -> Unit) {
        currentTimeUpdateListener = listener
    }

    /** count columns of width columnWidth px. */
    fun initVerticalLine(count: Int, columnWidth: Int) {
        columnCount = maxOf(count, 1)
        this.columnWidth = columnWidth
        // Existing layout params are reused; the width is for example 4 columns × 200 px = 800 px.
        layoutParams = (layoutParams ?: ViewGroup.LayoutParams(0, 0)).also {
            it.width = columnCount * columnWidth
            it.height = (hourHeight * 24 + topOffset * 2).toInt()
        }
        placeEdit()
        placeCurrentTime()
        // Slot views already shown take the new column width.
        itemViews.forEach { it.layoutParams = (it.layoutParams as LayoutParams).also { p -> p.width = columnWidth } }
        requestLayout()
    }

    fun initEditView(start: Period, end: Period) {
        editView.startPeriod = start
        editView.endPeriod = end
        editView.isShow = true
        editView.view.visibility = VISIBLE
        placeEdit()
    }

    fun scrollToTime(time: LocalTime) {
        // For example, 09:30 is 570 minutes, which is 8 + 570 × 54 / 60 = 521 dp from the top.
        val y = yOf(time.hourOfDay * 60 + time.minuteOfHour).toInt()
        // Walks up to the nearest vertical scroller and posts the scroll so it runs after layout;
        // with no such ancestor nothing happens.
        var ancestor = parent
        while (ancestor != null) {
            val scroller = ancestor
            if (scroller is NestedScrollView) {
                scroller.post { scroller.scrollTo(0, y) }
                return
            }
            if (scroller is ScrollView) {
                scroller.post { scroller.scrollTo(0, y) }
                return
            }
            ancestor = ancestor.parent
        }
    }

    internal fun showItems(list: List<Triple<Period, Period, ConflictScheduleBean>>, scroll: Boolean) {
        itemViews.forEach { removeView(it) }
        itemViews.clear()
        val inflater = LayoutInflater.from(context)
        list.forEach { (start, end, bean) ->
            val item = inflater.inflate(R.layout.layout_conflicts_item, this, false)
            val top = yOf(minutes(start))
            // A 12 dp floor keeps very short, zero-length or inverted slots visible.
            val height = maxOf(yOf(minutes(end)) - top, dp(12f))
            item.layoutParams = LayoutParams(columnWidth, height.toInt()).also {
                // Column by participant index: index 2 with 200 px columns starts at 400 px.
                it.leftMargin = bean.index * columnWidth
                it.topMargin = top.toInt()
            }
            // A slot that overlaps the edited range is marked red, any other grey.
            item.setBackgroundColor(if (bean.beClash == 1) Color.parseColor("#F55656") else Color.parseColor("#CFD8DC"))
            item.findViewById<TextView>(R.id.tv_title)?.text = bean.title ?: ""
            itemViews.add(item)
            // Index 0 places the slot beneath the edit range and the current-time line.
            addView(item, 0)
        }
        if (scroll && editView.isShow) {
            scrollToTime(LocalTime.MIDNIGHT.plus(editView.startPeriod))
        }
    }

    /**
     * Only the hours and minutes fields count: Period(9, 30, 0, 0) gives 570.
     */
    private fun minutes(period: Period) = period.hours * 60 + period.minutes

    private fun yOf(minutes: Int) = topOffset + minutes * hourHeight / 60

    private fun placeEdit() {
        val start = minutes(editView.startPeriod)
        val end = minutes(editView.endPeriod)
        // Spans every column; the height is the pixel distance between the start and the end.
        editView.view.layoutParams = LayoutParams(columnCount * columnWidth, (yOf(end) - yOf(start)).toInt()).also {
            it.topMargin = yOf(start).toInt()
        }
        // Adding the period to midnight wraps around, so an end of 24:00 is labelled 00:00.
        editView.startTimeView.text = LocalTime.MIDNIGHT.plus(editView.startPeriod).toString("HH:mm")
        editView.endTimeView.text = LocalTime.MIDNIGHT.plus(editView.endPeriod).toString("HH:mm")
        editView.view.bringToFront()
    }

    private fun placeCurrentTime() {
        // The line always uses the wall-clock time and is shown only when currentDate is today.
        val now = LocalTime()
        currentTime.view.layoutParams = LayoutParams(columnCount * columnWidth, LayoutParams.WRAP_CONTENT).also {
            it.topMargin = yOf(now.hourOfDay * 60 + now.minuteOfHour).toInt()
        }
        currentTime.timeView.text = now.toString("HH:mm")
        currentTime.view.visibility = if (currentDate == LocalDate()) VISIBLE else GONE
    }

    private fun updateCurrentTime() {
        placeCurrentTime()
        currentTimeUpdateListener?.invoke()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The first tick comes a minute after attaching and is not aligned to the start of a
        // minute.
        postDelayed(ticker, 60_000L)
    }

    override fun onDetachedFromWindow() {
        // Removing the pending tick stops updates while the view is off screen; reattaching starts
        // them again.
        removeCallbacks(ticker)
        super.onDetachedFromWindow()
    }

    /** Drag the range to move it, its top or bottom handle to resize it; reported on release. */
    @SuppressLint("ClickableViewAccessibility")
    private fun initEditTouch() {
        val step = 15
        // mode 0 moves the whole range, 1 drags the start and 2 drags the end, matching the three
        // touch areas below.
        fun handler(mode: Int) = OnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // rawY is in screen coordinates, so the drag distance is unaffected by the
                    // range moving under the finger.
                    dragY = event.rawY
                    dragStart = minutes(editView.startPeriod)
                    dragEnd = minutes(editView.endPeriod)
                    // Keeps an enclosing scroller from taking over the drag.
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    // Pixels are turned into minutes and truncated toward zero in 15-minute steps.
                    // With 108 px per hour, a 50 px drag is 27 minutes, which becomes 15; drags of
                    // less than 15 minutes do nothing in either direction.
                    val delta = ((event.rawY - dragY) * 60 / hourHeight).toInt() / step * step
                    var start = dragStart
                    var end = dragEnd
                    when (mode) {
                        0 -> { start += delta; end += delta }
                        // The start stays at least one step before the end: with 09:00 to 10:00
                        // and a delta of +75, min(615, 585) gives 09:45.
                        1 -> start = minOf(dragStart + delta, dragEnd - step)
                        else -> end = maxOf(dragEnd + delta, dragStart + step)
                    }
                    // A move that would cross either midnight is skipped, and the range stays
                    // where it last fitted; the end may reach exactly 24:00.
                    if (start >= 0 && end <= 24 * 60) {
                        // Minutes are split back into hours and minutes, for example 585 becomes 9
                        // hours 45 minutes.
                        editView.startPeriod = Period(start / 60, start % 60, 0, 0)
                        editView.endPeriod = Period(end / 60, end % 60, 0, 0)
                        placeEdit()
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    parent?.requestDisallowInterceptTouchEvent(false)
                    // The listener is called on every release or cancel, even when the range did
                    // not move.
                    editItemChangeListener?.invoke(editView)
                }
            }
            // Every event is consumed so the handle keeps receiving the whole gesture.
            true
        }
        editView.view.findViewById<View>(R.id.edit_touch)?.setOnTouchListener(handler(0))
        editView.view.findViewById<View>(R.id.top_touch)?.setOnTouchListener(handler(1))
        editView.view.findViewById<View>(R.id.bottom_touch)?.setOnTouchListener(handler(2))
    }

    /**
     * Shared by all three handlers, and set again at each ACTION_DOWN.
     */
    private var dragY = 0f
    private var dragStart = 0
    private var dragEnd = 0

    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    companion object {
        /** The minute tick: moves the current-time line, tells the screen, and ticks again. */
        @JvmStatic
        fun runCallback(view: ConflictScheduleView) {
            view.updateCurrentTime()
            view.postDelayed(view.ticker, 60_000L)
        }
    }
}
