/*
 * Binds work-log records onto the items of a WorkLogView day timeline. Each entry pairs a start
 * and end Period with its WorkLog. bindView fills a placed item and bindEdit fills the edit
 * overlay with title, type, name and workload text, and both collapse to a one-line title for
 * short spans. bindCreate shows the placeholder for a new entry, notifyAllChange refreshes and
 * scrolls the timeline, and the vibrate and workload hooks forward feedback from editing.
 */
package com.ixlevik.android.worklog.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

import com.ixlevik.android.worklog.bean.WorkLog
import com.ixlevik.android.worklog.bean.enum_.ServiceCode
import com.ixlevik.android.worklog.extensions.dp
import com.ixlevik.android.worklog.extensions.toLocalTime
import com.ixlevik.android.worklog.listener.OnWorkLogEditMovingListener
import com.ixlevik.android.worklog.widget.WorkLogEdit
import com.ixlevik.android.worklog.widget.WorkLogItem
import com.ixlevik.android.worklog.widget.WorkLogView

import org.joda.time.LocalTime
import org.joda.time.Period

/**
 * In each Triple, first is the start Period, second is the end Period and third is the record to
 * display.
 */
class WorkLogAdapter(private val view: WorkLogView) : WorkLogView.Adapter<Triple<Period, Period, WorkLog>>() {
    /**
     * Items are read by position from this list; notifyAllChange refreshes the view after the list
     * changes.
     */
    var list: MutableList<Triple<Period, Period, WorkLog>> = ArrayList()

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Triple<Period, Period, WorkLog> {
        return list[position]
    }

    override fun bindView(item: Triple<Period, Period, WorkLog>, view: WorkLogItem) {
        // The background must be a GradientDrawable, or this cast throws. The drawable is changed
        // in place and then reassigned.
        val gradientDrawable = view.background as GradientDrawable
        // An empty color falls back to the default blue, and the stroke and fill use the same
        // color. Any other string Color.parseColor cannot read throws.
        gradientDrawable.setStroke(1, Color.parseColor(item.third.color.ifEmpty { "#1677FF" }))
        gradientDrawable.cornerRadius = view.resources.dp(4)
        gradientDrawable.color = ColorStateList.valueOf(Color.parseColor(item.third.color.ifEmpty { "#1677FF" }))
        view.background = gradientDrawable
        view.llFullContent.visibility = View.VISIBLE
        view.tvSimpleContent.visibility = View.GONE
        // Text is white so that it reads on the filled background.
        view.tvSimpleContent.setTextColor(Color.WHITE)
        // ServiceCode.valueOf throws when serviceCode names no constant. Every ServiceCode
        // constant must have a branch in each of these when expressions, because they have no
        // else.
        view.tvTitle.text = when (ServiceCode.valueOf(item.third.serviceCode)) {
            //工作日志、项目管理、销售管理、售后管理、周计划
            ServiceCode.workLog,
            ServiceCode.pms,
            ServiceCode.dmsSale,
            ServiceCode.afterSales,
            ServiceCode.weekPlan -> item.third.title

            //办公管理
            ServiceCode.dmsTransact -> item.third.transactName

            //待办管理模块
            ServiceCode.jtodo -> item.third.jtodoName
        }
        view.tvWorkType.text = when (ServiceCode.valueOf(item.third.serviceCode)) {
            //工作日志：工作类别取日志类型
            ServiceCode.workLog -> "工作类别：${item.third.typeName}"

            //办公管理：工作类别：办公管理
            ServiceCode.dmsTransact -> "工作类别：办公管理"

            //项目管理：工作类别：项目管理
            ServiceCode.pms -> "工作类别：项目管理"

            //销售管理：工作类别：销售管理
            ServiceCode.dmsSale -> "工作类别：销售管理"

            //售后管理：工作类别：售后
            ServiceCode.afterSales -> "工作类别：售后"

            //待办管理：工作类别：待办管理
            ServiceCode.jtodo -> "工作类别：待办管理"

            //周计划：工作类别：销售管理
            ServiceCode.weekPlan -> "工作类别：销售管理"
        }

        // If both default and task names are empty, the text shows 无. Other types fall back from
        // their primary name field.
        view.tvWorkName.text = when (ServiceCode.valueOf(item.third.serviceCode)) {
            //工作日志、销售管理、周计划：默认任务名称，其次任务名称，都为空时显示无
            ServiceCode.workLog,
            ServiceCode.dmsSale,
            ServiceCode.weekPlan -> "任务名称：${item.third.defaultTaskName.ifEmpty { item.third.taskName.ifEmpty { "无" } }}"

            //办公管理：办件名称
            ServiceCode.dmsTransact -> "办件名称：${item.third.transactName}"

            //项目管理：任务名称为空时取TempTaskName
            ServiceCode.pms -> "任务名称：${item.third.taskName.ifEmpty { item.third.tempTaskName }}"

            //售后管理：合同名称为空时取StartEarlyName
            ServiceCode.afterSales -> "合同名称：${if (item.third.contractName.isNullOrEmpty()) item.third.startEarlyName else item.third.contractName}"

            //待办管理：待办名称
            ServiceCode.jtodo -> "待办名称：${item.third.jtodoName}"
        }

        // workload is shown as stored; it is not derived from the span.
        view.tvWorkDuration.text = "工作量：${item.third.workload}小时"

        view.startPeriod = item.first
        view.endPeriod = item.second
        // Period minus subtracts field by field without normalizing. So 9h30m to 10h15m gives 1h
        // and -15m, which comes to 45 minutes. Days and larger fields are ignored.
        val minutes = (view.endPeriod - view.startPeriod).let { it.hours * 60 + it.minutes }
        // Spans under 30 minutes show only the title line, so exactly 30 minutes still gets the
        // full layout here.
        if (minutes < 30) {
            view.tvSimpleContent.visibility = View.VISIBLE
            view.tvSimpleContent.text = view.tvTitle.text
            view.llFullContent.visibility = View.GONE
        } else {
            view.tvSimpleContent.visibility = View.GONE
            view.llFullContent.visibility = View.VISIBLE
        }
    }

    /**
     * This mirrors bindView for the edit overlay but leaves its background unchanged. Its
     * after-sales text uses different fields and labels.
     */
    override fun bindEdit(item: Triple<Period, Period, WorkLog>, view: WorkLogEdit) {
        view.llFullContent.visibility = View.VISIBLE
        view.tvSimpleContent.visibility = View.GONE
        view.tvTitle.text = when (ServiceCode.valueOf(item.third.serviceCode)) {
            //工作日志、项目管理、销售管理、售后管理、周计划
            ServiceCode.workLog,
            ServiceCode.pms,
            ServiceCode.dmsSale,
            ServiceCode.afterSales,
            ServiceCode.weekPlan -> item.third.title

            //办公管理
            ServiceCode.dmsTransact -> item.third.transactName

            //待办管理模块
            ServiceCode.jtodo -> item.third.jtodoName
        }
        view.tvWorkType.text = when (ServiceCode.valueOf(item.third.serviceCode)) {
            //工作日志：工作类别取日志类型
            ServiceCode.workLog -> "工作类别：${item.third.typeName}"

            //办公管理：工作类别：办公管理
            ServiceCode.dmsTransact -> "工作类别：办公管理"

            //项目管理：工作类别：项目管理
            ServiceCode.pms -> "工作类别：项目管理"

            //销售管理：工作类别：销售管理
            ServiceCode.dmsSale -> "工作类别：销售管理"

            //售后管理：工作类别：售后管理
            ServiceCode.afterSales -> "工作类别：售后管理"

            //待办管理：工作类别：待办管理
            ServiceCode.jtodo -> "工作类别：待办管理"

            //周计划：工作类别：销售管理
            ServiceCode.weekPlan -> "工作类别：销售管理"
        }

        view.tvWorkName.text = when (ServiceCode.valueOf(item.third.serviceCode)) {
            //工作日志、销售管理、周计划：默认任务名称，其次任务名称，都为空时显示无
            ServiceCode.workLog,
            ServiceCode.dmsSale,
            ServiceCode.weekPlan -> "任务名称：${item.third.defaultTaskName.ifEmpty { item.third.taskName.ifEmpty { "无" } }}"

            //办公管理：办件名称
            ServiceCode.dmsTransact -> "办件名称：${item.third.transactName}"

            //项目管理：任务名称为空时取TempTaskName
            ServiceCode.pms -> "任务名称：${item.third.taskName.ifEmpty { item.third.tempTaskName }}"

            //售后管理：任务名称取办件名称
            ServiceCode.afterSales -> "任务名称：${item.third.transactName}"

            //待办管理：待办名称
            ServiceCode.jtodo -> "待办名称：${item.third.jtodoName}"
        }

        view.tvWorkDuration.text = "工作量：${item.third.workload}小时"

        view.startPeriod = item.first
        view.endPeriod = item.second
        val minutes = (view.endPeriod - view.startPeriod).let { it.hours * 60 + it.minutes }
        // The edit overlay collapses at 30 minutes or less, one minute earlier than bindView.
        if (minutes <= 30) {
            view.tvSimpleContent.visibility = View.VISIBLE
            view.tvSimpleContent.text = view.tvTitle.text
            view.llFullContent.visibility = View.GONE
        } else {
            view.tvSimpleContent.visibility = View.GONE
            view.llFullContent.visibility = View.VISIBLE
        }
    }

    /**
     * Shown before an entry exists, so only the single prompt line is visible.
     */
    override fun bindCreate(view: WorkLogEdit) {
        view.tvSimpleContent.text = "再次点击新建日志"
        view.llFullContent.visibility = View.GONE
        view.tvSimpleContent.visibility = View.VISIBLE
    }

    /**
     * An open edit is cancelled first, so the overlay does not stay over items that have been
     * rebound.
     */
    fun notifyAllChange() {
        if (view.editView.isShow) {
            view.cancelEdit()
        }
        view.notifyAllItem()
        // Scrolls to the start of the list's first entry, or to 09:00 when the list is empty.
        if (list.size > 0) {
            val period = list[0].first
            view.scrollToTime(period.toLocalTime())
        } else {
            view.scrollToTime(LocalTime.parse("09:00"))
        }

    }

    /**
     * Stays null until set, and the vibrate hooks do nothing until then.
     */
    private var onWorkLogEditMovingListener: OnWorkLogEditMovingListener? = null

    fun setOnWorkLogEditMovingListener(listener: OnWorkLogEditMovingListener) {
        onWorkLogEditMovingListener = listener
    }

    override fun vibrate() {
        onWorkLogEditMovingListener?.vibrate()
    }

    override fun shortVibrate() {
        onWorkLogEditMovingListener?.shortVibrate()
    }

    /**
     * Integer division by 6 gives whole tenths of an hour, then dividing by 10.0 gives hours. So
     * 95 minutes becomes 15 and then 1.5.
     */
    override fun updateWorkLoad(view: WorkLogEdit) {
        // Hours rounded down to one decimal place
        view.tvWorkDuration.text = "工作量：${(view.endPeriod.toStandardMinutes().minutes - view.startPeriod.toStandardMinutes().minutes) / 6 / 10.0}小时"
    }
}
