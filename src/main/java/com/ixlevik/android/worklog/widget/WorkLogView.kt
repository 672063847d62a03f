/*
 * Lays out one day as a fixed-height 24-hour timeline: onDraw draws the hour lines and labels, and
 * each log is a WorkLogItem child whose top margin and height come from its minutes since midnight
 * through yOf. An Adapter fills the items in notifyDataChanged. One lazily added WorkLogEdit frame
 * is reused both for a new span and for editing an existing item, and its editing flag and
 * position tell the two apart. onTouchEvent turns taps and drags into framing, moving or resizing
 * that frame in 10-minute steps, and then creates or commits through the listeners.
 */
package com.ixlevik.android.worklog.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import com.ixlevik.android.worklog.R
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.Period
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 日志时间线：一天 24 小时自上而下排列，日志按开始、结束时刻摆放。
 * 点击空白处框出一小时（拖动则框出拖过的时段），再点一次框即新建；长按日志进入编辑，拖动框体
 * 平移、拖动上下边改时段，点击空白处结束编辑。
 */
class WorkLogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Binds the items to their views. Presenter is the untyped form the work-log screen uses.
     */
    abstract class Adapter<T> {
        abstract fun getItemCount(): Int
        abstract fun getItem(index: Int): T
        /**
         * bindView must set the item's start and end periods, since notifyDataChanged places the
         * item from them as soon as it returns.
         */
        abstract fun bindView(item: T, view: WorkLogItem)
        abstract fun bindEdit(item: T, view: WorkLogEdit)
        /**
         * Called when a new frame appears after the frame was hidden or held an edited item, not
         * again while the same new frame is dragged.
         */
        open fun bindCreate(view: WorkLogEdit) {}
        /**
         * Called by every showEdit, so it runs on each move step of a drag too.
         */
        open fun updateWorkLoad(view: WorkLogEdit) {}
        open fun vibrate() {}
        open fun shortVibrate() {}
    }

    abstract class Presenter : Adapter<Any>()

    /**
     * 60dp per hour gives one dp per minute; yOf and minutesAt convert on this scale.
     */
    private val hourHeight = dp(60f)
    private val labelWidth = dp(52f)
    private val verticalPadding = dp(10f)
    /**
     * Drag results snap to multiples of this many minutes, and a framed or resized span is never
     * shorter than it.
     */
    private val minuteStep = 10
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val linePaint = Paint().apply {
        color = Color.parseColor("#E5E5E5")
        strokeWidth = 1f
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
    }

    private var adapter: Adapter<Any?>? = null
    private val itemViews = ArrayList<WorkLogItem>()
    private var onCreateClickListener: OnClickListener? = null
    private var onItemClickListener: ((WorkLogItem, Int) -> Unit)? = null
    private var onItemChangeListener: ((WorkLogItem, Int) -> Unit)? = null
    private var currentDate: LocalDate = LocalDate()

    /**
     * Added as a child on first access. notifyDataChanged triggers that through isEditing, so the
     * frame normally follows the first items until showEdit brings it to the front.
     */
    val editView: WorkLogEdit by lazy {
        (LayoutInflater.from(context).inflate(R.layout.layout_work_log_item_edit, this, false) as WorkLogEdit).also {
            it.visibility = View.GONE
            addView(it)
        }
    }

    private val currentTimeView: WorkLogCurrentTime by lazy {
        (LayoutInflater.from(context).inflate(R.layout.layout_work_log_current_time, this, false) as WorkLogCurrentTime).also {
            addView(it)
        }
    }

    // touch state
    private var downY = 0f
    private var dragging = false
    private var dragMode = 0 // 0 none, 1 create, 2 move edit, 3 resize top, 4 resize bottom
    private var dragStartMinutes = 0
    private var dragEndMinutes = 0

    init {
        setWillNotDraw(false)
    }

    fun setAdapter(adapter: Adapter<*>) {
        @Suppress("UNCHECKED_CAST")
        this.adapter = adapter as Adapter<Any?>
        notifyDataChanged()
    }

    fun setOnCreateClickListener(listener: OnClickListener) {
        onCreateClickListener = listener
    }

    fun setOnItemClickListener(listener: (WorkLogItem, Int) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnItemChangeListener(listener: (WorkLogItem, Int) -> Unit) {
        onItemChangeListener = listener
    }

    /** The day shown; the current-time line shows only on today. */
    fun setCurrentDate(date: LocalDate) {
        currentDate = date
        updateCurrentTime()
    }

    fun reload() {
        notifyDataChanged()
    }

    /** Rebuilds every item view from the adapter. */
    fun notifyDataChanged() {
        // Old item views are removed first, including one hidden by startEdit; the edit frame is
        // not in itemViews and survives.
        itemViews.forEach { removeView(it) }
        itemViews.clear()
        val adapter = adapter ?: return
        val inflater = LayoutInflater.from(context)
        for (i in 0 until adapter.getItemCount()) {
            val item = inflater.inflate(R.layout.layout_work_log_item, this, false) as WorkLogItem
            adapter.bindView(adapter.getItem(i), item)
            // The index is looked up at click time, so it matches the current list; it is -1 once
            // the view has left itemViews.
            item.setOnClickListener { onItemClickListener?.invoke(item, itemViews.indexOf(item)) }
            item.setOnLongClickListener {
                startEdit(itemViews.indexOf(item))
                true
            }
            itemViews.add(item)
            addView(item)
            place(item, minutesOf(item.startPeriod), minutesOf(item.endPeriod))
        }
        if (editView.isEditing) {
            editView.bringToFront()
        }
        updateCurrentTime()
    }

    fun cancelEdit() {
        editView.setEditing(false)
        editView.setPosition(-1)
        editView.visibility = View.GONE
        itemViews.forEach { it.visibility = View.VISIBLE }
    }

    fun scrollToTime(time: LocalTime) {
        // Scrolls so the time sits one hour below the top, never above 0. It is posted so it runs
        // after a pending layout, and it does nothing unless the direct parent is a
        // NestedScrollView.
        val y = yOf(time.hourOfDay * 60 + time.minuteOfHour).toInt()
        (parent as? NestedScrollView)?.let { scroll -> scroll.post { scroll.smoothScrollTo(0, max(0, y - hourHeight.toInt())) } }
    }

    /** A tap on the edit frame: a framed new log is created, an edited log is committed. */
    internal fun onEditClick() {
        if (!editView.isEditing) return
        val position = editView.position
        // A negative position means a new span: the create listener receives the frame view, whose
        // periods hold the span, and the frame closes afterwards.
        if (position < 0) {
            onCreateClickListener?.onClick(editView)
            cancelEdit()
        } else {
            commitEdit()
        }
    }

    private fun startEdit(position: Int) {
        val adapter = adapter ?: return
        if (position < 0) return
        // Clears any earlier edit first, so an item hidden by it becomes visible again.
        cancelEdit()
        val item = itemViews[position]
        adapter.bindEdit(adapter.getItem(position), editView)
        editView.startPeriod = item.startPeriod
        editView.endPeriod = item.endPeriod
        editView.setPosition(position)
        editView.setEditing(true)
        // INVISIBLE keeps the item's space while the frame stands in its place.
        item.visibility = View.INVISIBLE
        showEdit()
        adapter.vibrate()
    }

    private fun commitEdit() {
        val position = editView.position
        if (position in itemViews.indices) {
            val item = itemViews[position]
            item.startPeriod = editView.startPeriod
            item.endPeriod = editView.endPeriod
            // The item is updated and placed again before the listener runs, so the listener sees
            // the new times with the frame already hidden.
            place(item, minutesOf(item.startPeriod), minutesOf(item.endPeriod))
            cancelEdit()
            onItemChangeListener?.invoke(item, position)
        } else {
            cancelEdit()
        }
    }

    private fun frameNew(startMinutes: Int, endMinutes: Int) {
        val adapter = adapter
        // Rebinding happens only when switching into new-span mode, so the many calls during one
        // create drag keep the first binding.
        if (!editView.isEditing || editView.position >= 0) {
            cancelEdit()
            adapter?.bindCreate(editView)
        }
        editView.setPosition(-1)
        editView.setEditing(true)
        editView.startPeriod = periodOf(startMinutes)
        editView.endPeriod = periodOf(endMinutes)
        showEdit()
    }

    private fun showEdit() {
        editView.visibility = View.VISIBLE
        // bringToFront keeps the frame above the items and the current-time marker.
        editView.bringToFront()
        place(editView, minutesOf(editView.startPeriod), minutesOf(editView.endPeriod))
        adapter?.updateWorkLoad(editView)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val minutes = minutesAt(event.y)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                dragging = false
                dragMode = when {
                    // On the frame, the top and bottom 12dp grab its edges. At density 1, a frame
                    // from y 400 to 500 takes a touch at 405 as resize-top and one at 450 as move.
                    // Anywhere else starts a new span.
                    editView.isEditing && inEdit(event.y) -> when {
                        event.y < editView.top + dp(12f) -> 3
                        event.y > editView.bottom - dp(12f) -> 4
                        else -> 2
                    }
                    else -> 1
                }
                // The span is captured at the down event and each move applies an offset from it,
                // so rounding does not build up over a drag.
                dragStartMinutes = minutesOf(editView.startPeriod)
                dragEndMinutes = minutesOf(editView.endPeriod)
                // the page's scroll view takes a move at the same slop: a touch on the frame is kept from it at once
                if (dragMode != 1) parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // A drag starts only after the touch moves more than the system slop; from then on
                // the parent may not intercept, so the scroll view no longer takes the gesture.
                if (!dragging && abs(event.y - downY) > touchSlop) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                    adapter?.shortVibrate()
                }
                if (dragging) {
                    // Offset in minutes on the one-dp-per-minute scale, snapped: a 47-minute move
                    // gives round(4.7) × 10 = 50.
                    val delta = snap(((event.y - downY) * 60 / hourHeight).toInt())
                    when (dragMode) {
                        1 -> {
                            val start = snap(minutesAt(downY))
                            val end = snap(minutes)
                            // The span runs from the earlier to the later snapped point and lasts
                            // at least 10 minutes: a down point and a current point both at 540
                            // give 540 to 550.
                            frameNew(min(start, end), max(max(start, end), min(start, end) + minuteStep))
                        }
                        2 -> {
                            val length = dragEndMinutes - dragStartMinutes
                            // The length is kept and the start clamped so the span stays within
                            // the day; a 90-minute span can start no later than 1350 (22:30).
                            val start = (dragStartMinutes + delta).coerceIn(0, 24 * 60 - length)
                            editView.startPeriod = periodOf(start)
                            editView.endPeriod = periodOf(start + length)
                            showEdit()
                        }
                        3 -> {
                            editView.startPeriod = periodOf((dragStartMinutes + delta).coerceIn(0, dragEndMinutes - minuteStep))
                            showEdit()
                        }
                        4 -> {
                            // The end stays at least 10 minutes after the start and no later than
                            // 1440.
                            editView.endPeriod = periodOf((dragEndMinutes + delta).coerceIn(min(dragStartMinutes + minuteStep, 24 * 60), 24 * 60))
                            showEdit()
                        }
                    }
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                if (!dragging) {
                    if (editView.isEditing && inEdit(event.y)) {
                        onEditClick()
                    } else if (editView.isEditing && editView.position >= 0) {
                        // A tap outside the frame while an existing item is edited commits that
                        // edit instead of starting a new span.
                        commitEdit()
                    } else {
                        // A plain tap frames one hour from the half hour at or before it: 587
                        // (9:47) gives 570 to 630, and at 23:40 the end is cut to 1440.
                        val start = (minutes / 30) * 30
                        frameNew(start, min(start + 60, 24 * 60))
                    }
                }
                dragging = false
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is fixed at 24 hours plus padding at top and bottom, whatever the parent
        // offers; the width follows the parent's spec.
        val height = (verticalPadding * 2 + hourHeight * 24).toInt()
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 25 lines, 00:00 through 24:00; each label's baseline sits a third of the text size below
        // its line, near its centre.
        for (hour in 0..24) {
            val y = yOf(hour * 60)
            canvas.drawLine(labelWidth, y, width.toFloat(), y, linePaint)
            val label = String.format("%02d:00", hour)
            canvas.drawText(label, dp(8f), y + textPaint.textSize / 3, textPaint)
        }
    }

    private fun updateCurrentTime() {
        // The marker moves only when this runs, from setCurrentDate or notifyDataChanged; nothing
        // here refreshes it as time passes.
        if (currentDate == LocalDate()) {
            val now = LocalTime()
            currentTimeView.visibility = View.VISIBLE
            currentTimeView.tvCurrentTime?.text = now.toString("HH:mm")
            val minutes = now.hourOfDay * 60 + now.minuteOfHour
            val params = currentTimeView.layoutParams as LayoutParams
            params.topMargin = yOf(minutes).toInt() - dp(8f).toInt()
            currentTimeView.layoutParams = params
        } else {
            currentTimeView.visibility = View.GONE
        }
    }

    private fun place(view: View, startMinutes: Int, endMinutes: Int) {
        val params = (view.layoutParams as? LayoutParams) ?: LayoutParams(LayoutParams.MATCH_PARENT, 0)
        params.width = LayoutParams.MATCH_PARENT
        params.leftMargin = labelWidth.toInt()
        params.topMargin = yOf(startMinutes).toInt()
        // A span shorter than 12dp, even one of 0 minutes, still gets a 12dp height.
        params.height = max((yOf(endMinutes) - yOf(startMinutes)).toInt(), dp(12f).toInt())
        view.layoutParams = params
    }

    /**
     * Tests against the frame's periods, not its laid-out bounds, and always fails while the frame
     * is hidden.
     */
    private fun inEdit(y: Float): Boolean =
        editView.visibility == View.VISIBLE && y >= yOf(minutesOf(editView.startPeriod)) && y <= yOf(minutesOf(editView.endPeriod))

    private fun yOf(minutes: Int): Float = verticalPadding + minutes * hourHeight / 60

    /**
     * Clamped to 0..1440, so touches in the padding map to the ends of the day.
     */
    private fun minutesAt(y: Float): Int = (((y - verticalPadding) * 60 / hourHeight).toInt()).coerceIn(0, 24 * 60)

    /**
     * Rounds to the nearest step, with halves going up: 25 becomes 30 and −25 becomes −20.
     */
    private fun snap(minutes: Int): Int = Math.round(minutes.toFloat() / minuteStep) * minuteStep

    /**
     * Ignores days and larger fields, so a period must carry its time as hours and minutes, as
     * periodOf builds it.
     */
    private fun minutesOf(period: Period): Int = period.hours * 60 + period.minutes

    /**
     * 1440 becomes 24h 0m, which minutesOf turns back into 1440.
     */
    private fun periodOf(minutes: Int): Period = Period(minutes / 60, minutes % 60, 0, 0)

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    companion object {
        /** Clicks on the edit frame arrive here (ViewClickListener kind 2). */
        @JvmStatic
        fun onViewClick(workLogView: WorkLogView, view: View) {
            workLogView.onEditClick()
        }
    }
}
