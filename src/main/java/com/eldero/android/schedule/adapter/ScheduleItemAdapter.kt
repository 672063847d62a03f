/*
 * Feeds the day's schedules to a WorkLogView, which pulls them through getItemCount, getItem and
 * bindView. bindEdit and bindCreate fill the editing box and the new-schedule box. The caller
 * fills list and then calls notifyAllChange for a new date, or notifyItemChange after one entry
 * changes.
 */
package com.eldero.android.schedule.adapter

import android.view.View
import com.eldero.android.schedule.bean.ScheduleBean
import com.ixlevik.android.worklog.extensions.toLocalTime
import com.ixlevik.android.worklog.widget.WorkLogEdit
import com.ixlevik.android.worklog.widget.WorkLogItem
import com.ixlevik.android.worklog.widget.WorkLogView
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.Period

/**
 * The day's schedules on the time line: each entry is (start, end, ScheduleBean), the times
 * without a date. A schedule shows its title, its time and, once known, its meeting.
 */
class ScheduleItemAdapter(private val view: WorkLogView) : WorkLogView.Presenter() {
    /**
     * The third element is typed Any, but bindView and bindEdit cast it to ScheduleBean, so any
     * other type fails with ClassCastException.
     */
    val list = ArrayList<Triple<Period, Period, Any>>()

    override fun getItemCount(): Int = list.size

    override fun getItem(index: Int): Any = list[index]

    override fun bindView(item: Any, view: WorkLogItem) {
        item as Triple<*, *, *>
        val bean = item.third as ScheduleBean
        view.startPeriod = item.first as Period
        view.endPeriod = item.second as Period
        view.tvTitle.text = bean.title
        // Both times are turned into times of day and formatted, for example 09:30-10:15.
        view.tvWorkType.text = "时间：" + view.startPeriod.toLocalTime().toString("HH:mm") + "-" +
                view.endPeriod.toLocalTime().toString("HH:mm")
        // A null or empty meeting name hides the meeting row instead of showing an empty label.
        view.tvWorkName.text = if (bean.meetingName.isNullOrEmpty()) "" else "会议：" + bean.meetingName
        view.tvWorkName.visibility = if (bean.meetingName.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.tvWorkDuration.visibility = View.GONE
        view.tvSimpleContent.text = bean.title
        // Schedules of half an hour or less only show the title
        val timePeriod = view.endPeriod.minus(view.startPeriod)
        val short = timePeriod.hours * 60 + timePeriod.minutes <= 30
        view.tvSimpleContent.visibility = if (short) View.VISIBLE else View.GONE
        view.llFullContent.visibility = if (short) View.GONE else View.VISIBLE
    }

    override fun bindEdit(item: Any, view: WorkLogEdit) {
        item as Triple<*, *, *>
        view.tvTitle.text = (item.third as ScheduleBean).title
        view.llFullContent.visibility = View.VISIBLE
        view.tvSimpleContent.visibility = View.GONE
    }

    override fun bindCreate(view: WorkLogEdit) {
        view.tvSimpleContent.text = "再次点击新建日程"
        view.llFullContent.visibility = View.GONE
        view.tvSimpleContent.visibility = View.VISIBLE
    }

    /** Redraws every schedule of date and scrolls to the first, or to 09:00 when there is none. */
    fun notifyAllChange(date: LocalDate) {
        // An open edit box is cancelled so it does not carry over onto the new date.
        if (view.editView.isEditing()) {
            view.cancelEdit()
        }
        view.setCurrentDate(date)
        view.notifyDataChanged()
        // Scrolls to the first entry's start, which is the earliest schedule only if the caller
        // sorted the list.
        view.scrollToTime(if (list.isNotEmpty()) list[0].first.toLocalTime() else LocalTime.parse("09:00"))
    }

    /** Redraws after the entry at position changed (its meeting became known). */
    fun notifyItemChange(position: Int) {
        // An out-of-range position is ignored; a valid one still redraws every entry.
        if (position in list.indices) {
            view.notifyDataChanged()
        }
    }
}
