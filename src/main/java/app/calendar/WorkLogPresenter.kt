/*
 * Fills the views of a day timeline of work logs from the entries in items. bindView fills a
 * placed log block and bindEdit fills the edit view, and both pick the title, category and task
 * text by the WorkLog's serviceCode. Both also collapse a block to its title alone when its span
 * is short. bindCreate shows the prompt for a new log, vibration requests pass to listener, and
 * updateWorkLoad recomputes hours from the edit view's periods. After items change, call refresh
 * so the view redraws and scrolls to the first entry.
 */
package app.calendar

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.ixlevik.android.worklog.bean.WorkLog
import com.ixlevik.android.worklog.widget.WorkLogEdit
import com.ixlevik.android.worklog.widget.WorkLogItem
import com.ixlevik.android.worklog.widget.WorkLogView
import com.ixlevik.android.worklog.bean.enum_.ServiceCode
import com.ixlevik.android.worklog.extensions.dp
import com.ixlevik.android.worklog.extensions.toLocalTime
import com.ixlevik.android.worklog.listener.OnWorkLogEditMovingListener
import org.joda.time.LocalTime
import org.joda.time.Period

/**
 * Each entry in items is a Triple of start Period, end Period and WorkLog. The bind
 * methods and refresh cast to exactly these types and throw ClassCastException otherwise.
 */
class WorkLogPresenter constructor(val view: WorkLogView) : WorkLogView.Presenter() {
    /**
     * Filled by callers; getItem and getItemCount read it, and refresh calls notifyDataChanged so
     * the view picks up changes.
     */
    val items = ArrayList<Any>()
    /**
     * Nullable, so vibrate and shortVibrate do nothing while no listener is set.
     */
    var listener: OnWorkLogEditMovingListener? = null
    /**
     * Shows only the one-line prompt to tap again to create a log, and hides the detail block.
     */
    override fun bindCreate(view: WorkLogEdit) {
        view.tvSimpleContent.text = "再次点击新建日志"
        view.llFullContent.visibility = View.GONE
        view.tvSimpleContent.visibility = View.VISIBLE
    }

    override fun bindEdit(item: Any, view: WorkLogEdit) {
        item as Triple<*, *, *>
        view.llFullContent.visibility = View.VISIBLE
        view.tvSimpleContent.visibility = View.GONE
        val title =
            when (ServiceCode.valueOf((item.third as WorkLog).serviceCode)) {
                ServiceCode.workLog -> (item.third as WorkLog).title
                ServiceCode.dmsTransact -> (item.third as WorkLog).transactName
                ServiceCode.weekPlan -> (item.third as WorkLog).title
                ServiceCode.dmsSale -> (item.third as WorkLog).title
                ServiceCode.pms -> (item.third as WorkLog).title
                ServiceCode.afterSales -> (item.third as WorkLog).title
                ServiceCode.jtodo -> (item.third as WorkLog).jtodoName
                ServiceCode.workflow->(item.third as WorkLog).applyName
            }
        view.tvTitle.text = title
        view.tvWorkType.text = "工作类别：" + (
                when (ServiceCode.valueOf((item.third as WorkLog).serviceCode)) {
                    ServiceCode.workLog -> (item.third as WorkLog).typeName
                    ServiceCode.dmsTransact -> "办公管理"
                    ServiceCode.weekPlan -> "销售管理"
                    ServiceCode.dmsSale -> "销售管理"
                    ServiceCode.pms -> "项目管理"
                    ServiceCode.afterSales -> "售后管理"
                    ServiceCode.jtodo -> "待办管理"
                    ServiceCode.workflow ->(item.third as WorkLog).typeName
                }
                );
        view.tvWorkName.text = when (ServiceCode.valueOf((item.third as WorkLog).serviceCode)) {
            // Prefers defaultTaskName, then taskName, and shows the placeholder 无 when both are
            // empty.
            ServiceCode.workLog, ServiceCode.weekPlan, ServiceCode.dmsSale -> "任务名称：" + ((item.third as WorkLog).defaultTaskName.ifEmpty {
                (item.third as WorkLog).taskName.ifEmpty {
                    "无"
                }
            })
            ServiceCode.dmsTransact -> "办件名称：" + (item.third as WorkLog).transactName
            // Falls back to tempTaskName with no placeholder, so if both are empty only the label
            // remains.
            ServiceCode.pms -> "任务名称：" + ((item.third as WorkLog).taskName.ifEmpty {
                (item.third as WorkLog).tempTaskName
            })
            ServiceCode.afterSales -> "任务名称：" + (item.third as WorkLog).transactName
            ServiceCode.jtodo -> "待办名称：" + (item.third as WorkLog).jtodoName
            // Workflow is the only case that yields empty text; every other branch starts with a
            // label, so only workflow hides the task line below.
            ServiceCode.workflow->""
        }
        if (view.tvWorkName.text == "") {
            view.tvWorkName.visibility = View.GONE
        } else {
            view.tvWorkName.visibility = View.VISIBLE
        }
        view.tvWorkDuration.text = "工作量：" + (item.third as WorkLog).workload + "小时"
        view.startPeriod = item.first as Period
        view.endPeriod = item.second as Period
        // Joda's Period.minus subtracts field by field without normalizing, and summing
        // hours*60+minutes below still gives total minutes. For example, 10h10m minus 9h45m is
        // 1h-35m, which gives 60-35=25 minutes.
        val timePeriod = view.endPeriod.minus(view.startPeriod)
        // Entries of half an hour or less only show the title
        if (timePeriod.hours * 60 + timePeriod.minutes <= 30) {
            view.tvSimpleContent.visibility = View.VISIBLE
            view.tvSimpleContent.text = view.tvTitle.text
            view.llFullContent.visibility = View.GONE
        } else {
            view.tvSimpleContent.visibility = View.GONE
            view.llFullContent.visibility = View.VISIBLE
        }
    }

    override fun bindView(item: Any, view: WorkLogItem) {
        item as Triple<*, *, *>
        // The cast throws ClassCastException unless the item's background is a GradientDrawable,
        // which is then changed in place and set back.
        var gradientDrawable=view.background as GradientDrawable
        // Stroke and fill both use the log's color, falling back to #1677FF when the string is
        // empty; Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        gradientDrawable.setStroke(1, Color.parseColor((item.third as WorkLog).color.ifEmpty { "#1677FF" }))
        gradientDrawable.cornerRadius=view.resources.dp(4)
        gradientDrawable.color=ColorStateList.valueOf(Color.parseColor((item.third as WorkLog).color.ifEmpty { "#1677FF" }))
        view.background=gradientDrawable


        view.llFullContent.visibility = View.VISIBLE
        view.tvSimpleContent.visibility = View.GONE
        // White text keeps the collapsed title readable on the colored fill.
        view.tvSimpleContent.setTextColor(Color.WHITE)
        view.tvTitle.text =
            when (ServiceCode.valueOf((item.third as WorkLog).serviceCode)) {
                ServiceCode.workLog -> (item.third as WorkLog).title
                ServiceCode.dmsTransact -> (item.third as WorkLog).transactName
                ServiceCode.weekPlan -> (item.third as WorkLog).title
                ServiceCode.dmsSale -> (item.third as WorkLog).title
                ServiceCode.pms -> (item.third as WorkLog).title
                ServiceCode.afterSales -> (item.third as WorkLog).title
                ServiceCode.jtodo -> (item.third as WorkLog).jtodoName
                ServiceCode.workflow->(item.third as WorkLog).applyName
            }
        view.tvWorkType.text = "工作类别：" + (
                when (ServiceCode.valueOf((item.third as WorkLog).serviceCode)) {
                    ServiceCode.workLog -> (item.third as WorkLog).typeName
                    ServiceCode.dmsTransact -> "办公管理"
                    ServiceCode.weekPlan -> "销售管理"
                    ServiceCode.dmsSale -> "销售管理"
                    ServiceCode.pms -> "项目管理"
                    // This afterSales label differs from the one bindEdit shows for the same code.
                    ServiceCode.afterSales -> "售后"
                    ServiceCode.jtodo -> "待办管理"
                    ServiceCode.workflow->(item.third as WorkLog).typeName
                }
                )
        view.tvWorkName.text = when (ServiceCode.valueOf((item.third as WorkLog).serviceCode)) {
            ServiceCode.workLog, ServiceCode.weekPlan, ServiceCode.dmsSale -> "任务名称：" + ((item.third as WorkLog).defaultTaskName.ifEmpty {
                (item.third as WorkLog).taskName.ifEmpty {
                    "无"
                }
            })
            ServiceCode.dmsTransact -> "办件名称：" + (item.third as WorkLog).transactName
            ServiceCode.pms -> "任务名称：" + ((item.third as WorkLog).taskName.ifEmpty {
                (item.third as WorkLog).tempTaskName
            })
            // For afterSales this view shows the contract name, using startEarlyName when
            // contractName is null or empty, whereas bindEdit shows transactName for this code.
            ServiceCode.afterSales -> "合同名称：" + ((item.third as WorkLog).let {
                if (it.contractName.isNullOrEmpty()) it.startEarlyName else it.contractName
            })
            ServiceCode.jtodo -> "待办名称：" + (item.third as WorkLog).jtodoName
            ServiceCode.workflow->""
        }
        if (view.tvWorkName.text == "") {
            view.tvWorkName.visibility = View.GONE
        } else {
            view.tvWorkName.visibility = View.VISIBLE
        }
        view.tvWorkDuration.text = "工作量：" + (item.third as WorkLog).workload + "小时"
        view.startPeriod = item.first as Period
        view.endPeriod = item.second as Period
        val timePeriod = view.endPeriod.minus(view.startPeriod)
        // Entries shorter than half an hour only show the title
        if (timePeriod.hours * 60 + timePeriod.minutes < 30) {
            view.tvSimpleContent.visibility = View.VISIBLE
            view.tvSimpleContent.text = view.tvTitle.text
            view.llFullContent.visibility = View.GONE
        } else {
            view.tvSimpleContent.visibility = View.GONE
            view.llFullContent.visibility = View.VISIBLE
        }
    }

    override fun getItem(index: Int): Any {
        // Casts before returning, so an entry that is not a Triple throws here instead of later in
        // a bind method.
        return items[index] as Triple<*, *, *>
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun vibrate() {
        listener?.vibrate()
    }

    override fun shortVibrate() {
        listener?.shortVibrate()
    }

    /**
     * Joda's toStandardMinutes converts each period to total minutes and throws
     * UnsupportedOperationException if a period holds months or years. The integer division by 6
     * truncates, so 95 minutes gives 15 and shows 1.5, and any leftover below 6 minutes is
     * dropped.
     */
    override fun updateWorkLoad(view: WorkLogEdit) {
        // The difference is counted in whole tenths of an hour and then divided by 10. For example,
        // a difference of 90 shows 1.5.
        view.tvWorkDuration.text = "工作量：" + (view.endPeriod.toStandardMinutes().minutes - view.startPeriod.toStandardMinutes().minutes) / 6 / 10.0 + "小时"
    }

    fun refresh() {
        // An edit in progress is cancelled before the data is redrawn.
        if (view.editView.isEditing()) {
            view.cancelEdit()
        }
        view.notifyDataChanged()
        // Scroll to the first entry's start, or to 09:00 when there are no entries
        if (items.size > 0) {
            // Uses items[0] as it stands; this class never sorts items, so this scrolls to the
            // earliest log only if callers keep items ordered by start.
            view.scrollToTime(((items[0] as Triple<*, *, *>).first as Period).toLocalTime())
        } else {
            view.scrollToTime(LocalTime.parse("09:00"))
        }
    }
}
