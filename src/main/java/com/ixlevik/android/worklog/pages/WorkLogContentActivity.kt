/*
 * Shows one work-log entry as a list of label/value rows and lets the user delete it or go to
 * other screens from it. On each resume the entry id from the intent is fetched through the
 * presenter's repository, and the callback returns the result to showWorkLogDetail. That method
 * picks a row set by the entry's service code, rebuilds detailItems and pushes it into the
 * adapter. The status view is shared by loading, delete, toast and error paths: it is shown while
 * a request runs and hidden when a result or toast arrives. initView must run before any detail is
 * shown, because it creates the adapter.
 */
package com.ixlevik.android.worklog.pages

import androidx.viewbinding.ViewBindings

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.calendar.ClickDispatcher
import app.calendar.WorkLogContentAdapter
import com.ixlevik.android.worklog.config.WorkLogConfig
import app.decor.DividerItemDecoration
import app.link.DetailLinkClickListener
import com.ixlevik.android.worklog.bean.enum_.RoleType
import com.ixlevik.android.worklog.bean.enum_.ServiceCode
import app.worklog.ActionClickListener2
import app.worklog.BooleanResponseCallback
import app.worklog.DeleteRequest
import app.worklog.DetailCallBack
import app.worklog.DetailCountCallBack
import app.worklog.WorkLogApi
import app.worklog.WorkLogDetailPresenter
import app.worklog.WorkLogDetailView
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.bean.WorkLogDetail
import com.eldero.android.base.BaseActivity
import com.eldero.android.complat.ToastUtils
import com.eldero.android.http.HttpUtils
import com.eldero.android.widget.JmStatusView
import com.ixlevik.android.worklog.extensions.drawable
import datetime.DateUtils
import org.joda.time.LocalDate
import java.util.Date
import com.ixlevik.android.worklog.databinding.ActivityWorkLogContentBinding

class WorkLogContentActivity : BaseActivity<WorkLogDetailPresenter, ActivityWorkLogContentBinding>(), WorkLogDetailView {

    /**
     * DEFAULT_CODE is the work-log id treated as "no entry", which onResume compares against the
     * WORK_LOG_ID extra.
     */
    companion object {
        const val DEFAULT_CODE = 0

        /**
         * An entry with id 0 cannot be deleted. A toast is shown instead, and toastMessage also
         * hides the status view. Otherwise a form POST carrying the id as "iid" is sent. The
         * result reaches the presenter through DeleteRequest and ends in onDeleteResult.
         */
        @JvmStatic
        fun deleteWorkLog(activity: WorkLogContentActivity, ssDate: Long, userId: String, detailType: String?) {
            val presenter = activity.presenter as WorkLogDetailPresenter
            if (ssDate == 0L) {
                presenter.attachedView()?.toastMessage("当前日志不可删除！")
            } else {
                HttpUtils.post("${WorkLogConfig.WORK_LOG_URL}work_log/removeWorkLog")
                    .upForms("iid", ssDate.toString())
                    .execute(BooleanResponseCallback(DeleteRequest(presenter)))
                (activity.`binding` as ActivityWorkLogContentBinding).statusView.showLoading()
            }
        }
    }

    /**
     * lateinit and only assigned in initView, so calling refreshAdapter earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: WorkLogContentAdapter

    /**
     * Filled from the USER_ID extra in initView, and an empty string when that extra is absent.
     */
    var userId: String = ""

    /**
     * The rows backing the list, as (label, value) pairs. They are cleared and rebuilt on every
     * showWorkLogDetail, so an entry is never appended to the previous one.
     */
    private val detailItems: ArrayList<Pair<String, String>> = arrayListOf()

    /**
     * Copy of the last entry shown. Each service branch replaces it before building rows, and some
     * rows read roleType from this copy.
     */
    var workLogDetail: WorkLogDetail = WorkLogDetail()

    /**
     * Number of past days a log may be written for. It is read from the intent in initData and can
     * be replaced through setLogWriteLimit.
     */
    private var logWriteLimit: Int = 5

    /**
     * A date passes when it is strictly after midnight of (today − limit − 1) and not after
     * today's midnight. With limit 5 the lower bound is midnight six days ago, so five days ago
     * passes and six days ago fails. A Date carrying a time later than today's midnight counts as
     * after today and fails.
     */
    fun isDateAllowed(date: Date): Boolean {
        val selectedTime = date
        var permissionEnd = LocalDate()
        //往前推 logWriteLimit + 1 天
        val days = -(logWriteLimit + 1)
        // days is 0 only when logWriteLimit is −1, and then the bound stays at today.
        if (days != 0) {
            permissionEnd = permissionEnd.plusDays(days)
        }
        val permissionEndTime = permissionEnd.toDate()
        val todayTime = LocalDate().toDate()

        return permissionEndTime.before(selectedTime) && !selectedTime.after(todayTime)
    }

    //刷新adapter数据
    fun refreshAdapter() {
        // The adapter gets the same list instance each time, so notifyDataSetChanged redraws every
        // row from the current detailItems.
        mAdapter.contents = this.detailItems
        mAdapter.notifyDataSetChanged()
    }

    //view
    override fun setLogWriteLimit(limit: Int) {
        this.logWriteLimit = limit
    }

    /**
     * On success the page closes after the toast. On failure it stays open so the user can retry.
     */
    override fun onDeleteResult(result: Boolean) {
        (`binding` as ActivityWorkLogContentBinding).statusView.hideView()
        if (result) {
            toastMessage("删除成功！")
            this.finish()
        } else {
            toastMessage("删除失败！")
        }
    }

    //逐个查找布局中的控件，缺少任一控件时抛出异常
    override fun getBinding(inflater: LayoutInflater): ActivityWorkLogContentBinding {
        // id always holds the last id looked up. The first missing view therefore ends the nested
        // checks, and its resource name appears in the exception.
        val view = inflater.inflate(R.layout.activity_work_log_content, null, false)
        var id = R.id.img_left_back
        val imgLeftBack = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
        if (imgLeftBack != null) {
            id = R.id.iv_delete
            val ivDelete = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
            if (ivDelete != null) {
                id = R.id.iv_edit
                val ivEdit = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                if (ivEdit != null) {
                    id = R.id.rl_top
                    // The top bar is only checked for presence; it has no local variable because
                    // the generated binding fetches it itself in bind.
                    if (ViewBindings.findChildViewById(view, id) as RelativeLayout? != null) {
                        id = R.id.rv_work_log_content
                        val rvWorkLogContent = ViewBindings.findChildViewById(view, id) as RecyclerView?
                        if (rvWorkLogContent != null) {
                            id = R.id.status_view
                            val statusView = ViewBindings.findChildViewById(view, id) as JmStatusView?
                            if (statusView != null) {
                                id = R.id.txt_title
                                val txtTitle = ViewBindings.findChildViewById(view, id) as TextView?
                                if (txtTitle != null) {
                                    return ActivityWorkLogContentBinding.bind(view)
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

    override fun initData() {
        // Defaults to 5, matching the field's initial value, when the caller passes no limit.
        logWriteLimit = intent.getIntExtra("LOG_WRITE_LIMIT", 5)
        WorkLogApi.fetchConfig(DetailCountCallBack(presenter as WorkLogDetailPresenter))
    }

    override fun initView() {
        userId = intent.getStringExtra("USER_ID").orEmpty()
        // The adapter wraps the same list that showWorkLogDetail fills, and refreshAdapter hands
        // it back explicitly.
        mAdapter = WorkLogContentAdapter(detailItems)
        with((`binding` as ActivityWorkLogContentBinding).rvWorkLogContent) {
            layoutManager = LinearLayoutManager(this@WorkLogContentActivity)
            adapter = mAdapter
            val divider = DividerItemDecoration(this@WorkLogContentActivity)
            this@WorkLogContentActivity.drawable(R.drawable.divider_work_log_rv)
            addItemDecoration(divider)
        }

        (`binding` as ActivityWorkLogContentBinding).imgLeftBack.setOnClickListener(DetailLinkClickListener(1, this))

        with(`binding` as ActivityWorkLogContentBinding) {
            //配置工作日志页面
            txtTitle.text = when ((intent.getSerializableExtra("WORK_LOG_SERVICE_CODE") ?: ServiceCode.workLog) as ServiceCode) {
                ServiceCode.weekPlan -> "查看日志"
                ServiceCode.dmsTransact -> {
                    ivDelete.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.color_999999, null))
                    ivEdit.setVisibility(View.GONE)
                    ivDelete.setVisibility(View.GONE)
                    "查看日志"
                }
                ServiceCode.dmsSale -> {
                    ivDelete.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.color_999999, null))
                    ivEdit.setVisibility(View.GONE)
                    ivDelete.setVisibility(View.GONE)
                    "查看日志"
                }
                ServiceCode.jtodo -> "更新进度"
                ServiceCode.workflow -> "查看日志"
                ServiceCode.afterSales -> {
                    ivEdit.setVisibility(View.VISIBLE)
                    ivDelete.setVisibility(View.VISIBLE)
                    "查看日志"
                }
                ServiceCode.pms -> {
                    ivDelete.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.color_999999, null))
                    ivEdit.setVisibility(View.GONE)
                    ivDelete.setVisibility(View.GONE)
                    "查看日志"
                }
                ServiceCode.workLog -> {
                    ivEdit.setVisibility(View.VISIBLE)
                    ivDelete.setVisibility(View.VISIBLE)
                    "查看日志"
                }
            }
            //编辑日志
            ivEdit.setOnClickListener(ClickDispatcher(5, this@WorkLogContentActivity, this@with))
            //删除日志
            ivDelete.setOnClickListener(ActionClickListener2(2, this@WorkLogContentActivity, this@with))
        }
    }

    /**
     * The request runs on every resume, not once, so the rows are reloaded whenever the page comes
     * back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        (presenter as WorkLogDetailPresenter).let {
            val workLogId = intent.getLongExtra("WORK_LOG_ID", 0L)
            // An id of 0 skips the network and passes a freshly built WorkLogDetail straight to
            // showWorkLogDetail, with no loading state.
            if (workLogId == DEFAULT_CODE.toLong()) {
                it.attachedView()?.showWorkLogDetail(WorkLogDetail())
            } else {
                it.repository.fetchWorkLogDetail(workLogId.toString(), DetailCallBack(it))
                //加载中
                (`binding` as ActivityWorkLogContentBinding).statusView.showLoading()
            }
        }

    }

    /**
     * The status view is hidden first so a loading overlay from onResume never stays over the
     * rows.
     */
    override fun showWorkLogDetail(workLogDetail: WorkLogDetail) {
        //隐藏页面
        (`binding` as ActivityWorkLogContentBinding).statusView.hideView()

        //处理异常
        if (workLogDetail.serviceCode.isEmpty()) {
            showEmptyView()
            return
        }

        //配置日志详情
        when (ServiceCode.valueOf(workLogDetail.serviceCode)) {
            ServiceCode.weekPlan -> {
                this.workLogDetail = workLogDetail.copy()
                detailItems.clear()
                // Each time value is formatted with its source pattern, then reformatted to the
                // display pattern: a full date for the day, hours and minutes for start and end.
                detailItems.add(Pair("日期", DateUtils.reformatDate("yyyy年MM月dd日", DateUtils.formatDate(workLogDetail.currentDate, "yyyy-MM-dd"))))
                detailItems.add(Pair("开始时间", DateUtils.reformatDate("HH:mm", DateUtils.formatDate(workLogDetail.startTime, "yyyy-MM-dd HH:mm"))))
                detailItems.add(Pair("截止时间", DateUtils.reformatDate("HH:mm", DateUtils.formatDate(workLogDetail.endTime, "yyyy-MM-dd HH:mm"))))
                detailItems.add(Pair("工作类别", workLogDetail.workTypeName))
                detailItems.add(Pair("所属角色", workLogDetail.roleTypeName))
                detailItems.add(Pair("任务名称", workLogDetail.taskTypeName))
                // The iteration row appears only when all three conditions hold. The role name
                // must equal the listed role. The task name must be none of the three listed
                // tasks. iterationId must be non-empty.
                if (workLogDetail.roleTypeName == "项目经理") {
                    when(workLogDetail.taskTypeName){
                        "请假","客户会议/工作会议/例会","培训/赋能"->{}
                        else -> if (workLogDetail.iterationId.isNotEmpty())
                            detailItems.add(Pair("迭代名称", workLogDetail.iterationName))
                    }
                }
                detailItems.add(Pair("备注", workLogDetail.spec))
                refreshAdapter()
            }
            ServiceCode.dmsTransact -> {
                this.workLogDetail = workLogDetail.copy()
                detailItems.clear()
                detailItems.add(Pair("日期", DateUtils.reformatDate("yyyy年MM月dd日", DateUtils.formatDate(workLogDetail.currentDate, "yyyy-MM-dd"))))
                detailItems.add(Pair("开始时间", DateUtils.reformatDate("HH:mm", DateUtils.formatDate(workLogDetail.startTime, "yyyy-MM-dd HH:mm"))))
                detailItems.add(Pair("截止时间", DateUtils.reformatDate("HH:mm", DateUtils.formatDate(workLogDetail.endTime, "yyyy-MM-dd HH:mm"))))
                detailItems.add(Pair("办件名称", this.workLogDetail.transactName))
                // The role value comes from roleType on the stored copy, not from the display name
                // field used by other branches.
                detailItems.add(Pair("所属角色", RoleType.valueOf(this.workLogDetail.roleType)))
                // Builds the percentage text by appending "%" to the number; a percent of 60 gives
                // "60%".
                detailItems.add(Pair("完成比例", StringBuilder().run {
                    append(workLogDetail.percent)
                    append("%")
                    toString()
                }))
                detailItems.add(Pair("备注", this.workLogDetail.spec))
                refreshAdapter()
            }
            ServiceCode.dmsSale -> {
                this.workLogDetail = workLogDetail.copy()
                detailItems.clear()
                detailItems.add(Pair("日期", DateUtils.reformatDate("yyyy年MM月dd日", DateUtils.formatDate(workLogDetail.currentDate, "yyyy-MM-dd"))))
                detailItems.add(Pair("开始时间", DateUtils.reformatDate("HH:mm", DateUtils.formatDate(workLogDetail.startTime, "yyyy-MM-dd HH:mm"))))
                detailItems.add(Pair("截止时间", DateUtils.reformatDate("HH:mm", DateUtils.formatDate(workLogDetail.endTime, "yyyy-MM-dd HH:mm"))))
                detailItems.add(Pair("客户名称", workLogDetail.customerName))
                detailItems.add(Pair("联系人", workLogDetail.contactName))
                detailItems.add(Pair("机会/计划/其他", workLogDetail.opportunityName))
                detailItems.add(Pair("任务名称", workLogDetail.taskTypeName))
                detailItems.add(Pair("备注", workLogDetail.spec))
                refreshAdapter()
            }
            ServiceCode.jtodo -> {
                this.workLogDetail = workLogDetail.copy()
                detailItems.clear()
                detailItems.add(Pair("日期", DateUtils.reformatDate("yyyy年MM月dd日", DateUtils.formatDate(workLogDetail.currentDate, "yyyy-MM-dd"))))
                detailItems.add(Pair("开始时间", DateUtils.reformatDate("HH:mm", DateUtils.formatDate(workLogDetail.startTime, "yyyy-MM-dd HH:mm"))))
                detailItems.add(Pair("截止时间", DateUtils.reformatDate("HH:mm", DateUtils.formatDate(workLogDetail.endTime, "yyyy-MM-dd HH:mm"))))
                detailItems.add(Pair("待办名称", this.workLogDetail.jtodoName))
                detailItems.add(Pair("完成比例", StringBuilder().run {
                        append(workLogDetail.percent)
                        append("%")
                        toString()
                    }))
                detailItems.add(Pair("备注", this.workLogDetail.spec))
                refreshAdapter()
            }
            ServiceCode.workflow -> {
                this.workLogDetail = workLogDetail.copy()
                detailItems.clear()
                detailItems.add(Pair("日期", DateUtils.reformatDate("yyyy年MM月dd日", DateUtils.formatDate(workLogDetail.currentDate, "yyyy-MM-dd"))))
                detailItems.add(Pair("开始时间", DateUtils.reformatDate("HH:mm", DateUtils.formatDate(workLogDetail.startTime, "yyyy-MM-dd HH:mm"))))
                detailItems.add(Pair("截止时间", DateUtils.reformatDate("HH:mm", DateUtils.formatDate(workLogDetail.endTime, "yyyy-MM-dd HH:mm"))))
                detailItems.add(Pair("任务名称", this.workLogDetail.applyName))
                detailItems.add(Pair("完成比例", StringBuilder().run {
                        append(workLogDetail.percent)
                        append("%")
                        toString()
                    }))
                detailItems.add(Pair("所属角色", RoleType.valueOf(this@WorkLogContentActivity.workLogDetail.roleType)))
                detailItems.add(Pair("备注", this.workLogDetail.spec))
                refreshAdapter()
            }
            ServiceCode.afterSales -> {
                with(workLogDetail) {
                    this@WorkLogContentActivity.workLogDetail = copy()
                    detailItems.clear()
                    detailItems.add(Pair("日期", DateUtils.reformatDate("yyyy年MM月dd日", DateUtils.formatDate(currentDate, "yyyy-MM-dd"))))
                    detailItems.add(Pair("开始时间", DateUtils.reformatDate("HH:mm", DateUtils.formatDate(startTime, "yyyy-MM-dd HH:mm"))))
                    detailItems.add(Pair("截止时间", DateUtils.reformatDate("HH:mm", DateUtils.formatDate(endTime, "yyyy-MM-dd HH:mm"))))
                    detailItems.add(Pair("工作类别", typeName))
                    // When logAttachEntity is null, the service, related-service and task-type
                    // rows are all skipped. An empty service name shows the fallback label. The
                    // related-service row appears only when that name is non-empty.
                    logAttachEntity?.let { attach ->
                        detailItems.add(Pair("服务名称", attach.serviceName.ifEmpty { "无" }))
                        if (attach.relatedServiceName.isNotEmpty())
                            detailItems.add(Pair("关联服务", attach.relatedServiceName))
                        // The four codes "1" to "4" map to fixed labels; any other value shows the
                        // same fallback as an empty service name.
                        detailItems.add(Pair("任务类型", when (attach.jasTaskType) {
                                "1" -> "服务范围内工作"
                                "2" -> "服务范围外工作"
                                "3" -> "寄存工作"
                                "4" -> "超期工作"
                                else -> "无"
                            }))
                    }
                    detailItems.add(Pair("所属角色", roleTypeName))
                    detailItems.add(Pair("任务名称", taskTypeName))
                    detailItems.add(Pair("备注", spec))
                }
                refreshAdapter()
            }
            ServiceCode.pms -> {
                workLogDetail.run {
                    this@WorkLogContentActivity.workLogDetail = this.copy()
                    detailItems.clear()
                    detailItems.add(Pair("日期", DateUtils.reformatDate("yyyy年MM月dd日", DateUtils.formatDate(currentDate, "yyyy-MM-dd"))))
                    detailItems.add(Pair("开始时间", DateUtils.reformatDate("HH:mm", DateUtils.formatDate(startTime, "yyyy-MM-dd HH:mm"))))
                    detailItems.add(Pair("截止时间", DateUtils.reformatDate("HH:mm", DateUtils.formatDate(endTime, "yyyy-MM-dd HH:mm"))))
                    detailItems.add(Pair("项目名称", projectName))
                    // An empty taskName falls back to tempTaskName.
                    detailItems.add(Pair("任务名称", taskName.ifEmpty { tempTaskName }))
                    detailItems.add(Pair("完成比例", StringBuilder().run {
                            append(percent)
                            append("%")
                            toString()
                        }))
                    detailItems.add(Pair("所属角色", RoleType.valueOf(this@WorkLogContentActivity.workLogDetail.roleType)))
                    detailItems.add(Pair("备注", spec))
                }
                refreshAdapter()
            }
            ServiceCode.workLog -> {
                workLogDetail.run {
                    this@WorkLogContentActivity.workLogDetail = this.copy()
                    detailItems.clear()
                    detailItems.add(Pair("日期", DateUtils.reformatDate("yyyy年MM月dd日", DateUtils.formatDate(currentDate, "yyyy-MM-dd"))))
                    detailItems.add(Pair("开始时间", DateUtils.reformatDate("HH:mm", DateUtils.formatDate(startTime, "yyyy-MM-dd HH:mm"))))
                    detailItems.add(Pair("截止时间", DateUtils.reformatDate("HH:mm", DateUtils.formatDate(endTime, "yyyy-MM-dd HH:mm"))))
                    detailItems.add(Pair("工作类别", workTypeName))
                    detailItems.add(Pair("所属角色", roleTypeName))
                    // Only "Y" counts as inside the weekly plan; every other value, including "N",
                    // gets the outside-plan label.
                    detailItems.add(
                        Pair(
                            "任务类型",
                            if (needWeekPlan == "Y")
                                "周计划内任务"
                            else
                                "周计划外任务"
                        )
                    )

                    // For in-plan entries the plan row prefers crmPlanName and uses
                    // opportunityName when crmPlanName is the empty string. Customer and contact
                    // rows then follow the task name.
                    if (needWeekPlan == "Y"){
                        if (crmPlanName != "")
                            detailItems.add(Pair("所属机会/计划/项目", crmPlanName))
                        else
                            detailItems.add(Pair("所属机会/计划/项目", opportunityName))
                    }
                    detailItems.add(Pair("任务名称", taskTypeName))
                    if(needWeekPlan == "Y") {
                        detailItems.add(Pair("客户名称", customerName))
                        detailItems.add(Pair("联系人", contactName))
                    }
                    // The customer, contact and plan rows for out-of-plan entries need
                    // needWeekPlan to be exactly "N" and a task other than the three listed. For
                    // example, "N" with a leave task yields eight rows: three time rows, category,
                    // role, type, task and remarks. A value that is neither "Y" nor "N" gets none
                    // of the optional rows.
                    if (needWeekPlan == "N" && taskTypeName != "培训/赋能" && taskTypeName != "工作会议/例会" && taskTypeName != "请假") {
                        detailItems.add(Pair("客户名称", customerName))
                        detailItems.add(Pair("联系人", contactName))
                        if (crmPlanName != "")
                            detailItems.add(Pair("机会/计划", crmPlanName))
                        else
                            detailItems.add(Pair("机会/计划", opportunityName))
                    }
                    detailItems.add(Pair("备注", spec))
                }
                refreshAdapter()
            }
        }
    }

    /**
     * The base class uses this presenter, and every cast of presenter in this class assumes this
     * exact type.
     */
    override fun setPresenter() {
        presenter = WorkLogDetailPresenter()
    }

    override fun showEmptyView() {
        (`binding` as ActivityWorkLogContentBinding).statusView.showEmpty()
    }

    override fun showErrorView() {
        (`binding` as ActivityWorkLogContentBinding).statusView.showError()
    }

    /**
     * Showing any toast also hides the status view, so a toast ends a loading state started by
     * delete or fetch.
     */
    override fun toastMessage(message: String) {
        ToastUtils.showShort(message)
        (`binding` as ActivityWorkLogContentBinding).statusView.hideView()
    }
}
