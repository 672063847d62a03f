package com.ixlevik.android.worklog.pages

import android.view.View
import app.calendar.ClickDispatcher
import app.worklog.ActionClickListener
import app.worklog.AfterSaleTaskTypeClickListener
import app.worklog.DateChooseClickListener
import app.worklog.DateClickListener
import app.worklog.DateFieldClickListener
import app.worklog.EditWorkLogClickListener
import app.worklog.EditWorkLogView
import app.worklog.EndTimeClickListener
import app.worklog.InPlanContactClickListener
import app.worklog.InPlanCustomerClickListener
import app.worklog.InPlanTaskClickListener
import app.worklog.RoleClickListener
import app.worklog.SaveClickListener
import app.worklog.ServiceNameClickListener
import app.worklog.SpecTextWatcher
import app.worklog.SubmitClickListener
import app.worklog.TaskClickListener
import app.worklog.TaskTypeClickListener
import app.worklog.TimeChooseClickListener
import app.worklog.TimeRangeClickListener
import app.worklog.WeekPlanClickListener
import app.worklog.WorkTypeClickListener
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.bean.WorkServiceBean
import com.eldero.android.base.BaseActivity
import com.eldero.android.complat.SPUtils
import com.eldero.android.extensions.visible
import common.Pair2
import datetime.DateUtils
import org.json.JSONObject
import pickerview.EditWorkLogPresenter
import wheelbuilder.WheelDialogBuilder
import worklogui.EditWorkLogBinding
import java.util.ArrayList
import java.util.Date

/**
 * Screen with three form layouts (shiftLayoutA, shiftLayoutB, workLogLayout) that share one submit
 * button.
 */
class EditWorkLogActivity : BaseActivity<EditWorkLogBinding>(), EditWorkLogView {

    // ====== 数据 ======
    private lateinit var selectedWorkType: Pair2<String, String>
    /**
     * Replaced, not filled, by setServiceItems; holds the caller's list itself.
     */
    private var serviceItems = ArrayList<Pair2<String, String>>()
    private lateinit var selectedItems: ArrayList<Pair2<String, String>>
    private lateinit var roleTypes: ArrayList<Pair2<String, String>>

    /**
     * Parsed same-day draft; null when no draft was saved today or it was cleared.
     */
    private var draftJson: JSONObject? = null

    private lateinit var taskTypeId:String
    private lateinit var taskTypeIdList:String
    private lateinit var taskTypeName:String
    private lateinit var customerId:String
    private lateinit var contactId :String
    private lateinit var chanceId :String

    private lateinit var opportunityId:String
    private lateinit var crmPlanId:String

    private lateinit var weekTaskId:String
    private lateinit var needWeekPlan:String
    private lateinit var startTimePicker: EditWorkLogPresenter
    private lateinit var endTimePicker: EditWorkLogPresenter

    private lateinit var dateText: String
    private lateinit var startTimeText: String
    private lateinit var endTimeText: String

    /**
     * Starts at 5 until setSelectedIndex is called.
     */
    private var selectionIndex = 5

    private lateinit var selectedServiceBean: WorkServiceBean

    /**
     * Mutates the builder's style object in place. Call it before the dialog is built so the
     * colours and sizes apply.
     */
    fun applyOldUiTitleStyle(builder: WheelDialogBuilder) {
        val style = builder.style
        style.primaryColor = resources.getColor(R.color.color_1677FF, null)
        style.titleColor = resources.getColor(R.color.color_1677FF, null)
        style.selectedTextColor = resources.getColor(R.color.color_333333, null)
        style.unselectedTextColor = resources.getColor(R.color.color_AFAFAF, null)
        style.dividerColor = resources.getColor(R.color.color_E5E5E5, null)
        style.textSize = 15
        style.indicatorWidth = 21
        style.topMargin = 0
        style.indicatorHeight = 2f
    }

    override fun setSelectedIndex(index: Int) {
        selectionIndex = index
    }

    /**
     * Fills shiftLayoutA with the given date and times, and points the shared submit button at
     * SaveClickListener.
     */
    fun bindShiftLayoutA(
        date: Date,
        start: Date,
        end: Date,
        taskId: String,
        crmPlanId: String
    ) {
        val p = binding.shiftLayoutA

        // ==== 日期区 ====
        p.tvDate.text = DateUtils.formatDate("yyyy年MM月dd日", date)
        p.tvDate.setTextColor(p.tvDate.resources.getColor(R.color.color_333333, null))
        p.llChooseDate.setOnClickListener(DateChooseClickListener(this, date, p, 5))

        // ==== 上班时间 ====
        p.tvStartTime.text = DateUtils.formatDate("HH:mm", start)
        p.tvStartTime.setTextColor(p.tvStartTime.resources.getColor(R.color.color_333333, null))

        p.llChooseStartTime.setOnClickListener(TimeChooseClickListener(this, start, p, 2))

        // ==== 下班时间 ====
        p.tvEndTime.text = DateUtils.formatDate("HH:mm", end)
        p.tvEndTime.setTextColor(p.tvEndTime.resources.getColor(R.color.color_333333, null))
        p.llChooseEndTime.setOnClickListener(DateFieldClickListener(this, end, p, 0))

        // ==== 任务信息（可点击）====
        p.tvTask.text = crmPlanId
        p.tvTask.setTextColor(p.tvTask.resources.getColor(R.color.color_999999, null))
        p.llChooseTask.setOnClickListener(ActionClickListener(1, this, p))

        val etRemarks = p.etRemarks
        etRemarks.addTextChangedListener(SpecTextWatcher(this, etRemarks))
        binding.btnSubmit.setOnClickListener(SaveClickListener(this, taskId, crmPlanId, 2))
    }


    /**
     * Same layout fields as bindShiftLayoutA, but with different listeners and a role row; submit
     * goes to EditWorkLogClickListener.
     */
    fun bindShiftLayoutB(
        date: Date,
        start: Date,
        end: Date,
        taskId: String,
        crmPlanId: String) {


        val p = binding.shiftLayoutB

        // ==== 日期区 ====

        p.tvDate.text = DateUtils.formatDate("yyyy年MM月dd日", date)
        p.tvDate.setTextColor(p.tvDate.resources.getColor(R.color.color_333333, null))
        p.llChooseDate.setOnClickListener(DateClickListener(this, date, p, 0))

        // ==== 上班时间 ====
        p.tvStartTime.text = DateUtils.formatDate("HH:mm", start)
        p.tvStartTime.setTextColor(p.tvStartTime.resources.getColor(R.color.color_333333, null))
        p.llChooseStartTime.setOnClickListener(TimeRangeClickListener(this, start, p, 1))
        // ==== 下班时间 ====
        p.tvEndTime.text = DateUtils.formatDate("HH:mm", end)
        p.tvEndTime.setTextColor(p.tvEndTime.resources.getColor(R.color.color_333333, null))
        p.llChooseEndTime.setOnClickListener(DateChooseClickListener(this, end, p, 1))

        // ==== 任务信息（可点击）====
        p.tvTask.text = crmPlanId
        p.tvTask.setTextColor(p.tvTask.resources.getColor(R.color.color_999999, null))
        p.llChooseTask.setOnClickListener(TaskClickListener(0, this, p))

        // ==== 所属角色 ====
        p.tvRole.text = "请选择所属角色"
        p.tvRole.setTextColor(p.tvRole.resources.getColor(R.color.color_999999, null))
        // roleTypes must already be initialised here; clearing it drops any roles loaded for a
        // previous selection.
        roleTypes.clear()
        p.llChooseRole.setOnClickListener(ClickDispatcher(2, this, p))

        val etRemarks = p.etRemarks
        etRemarks.addTextChangedListener(SpecTextWatcher(this, etRemarks))
        binding.btnSubmit.setOnClickListener(EditWorkLogClickListener(this, taskId, crmPlanId, 0))
    }
    override fun setServiceItems(serviceItemsBean: ArrayList<Pair2<String, String>>) {
        // Keeps the reference, so later changes the caller makes to the list show here.
        serviceItems = serviceItemsBean
    }

    override fun setSelectedItems(items: ArrayList<Pair2<String, String>>) {
        selectedItems = items

    }

    /**
     * Loads today's draft if present, fills workLogLayout from it, then wires every picker and the
     * submit button. Listeners are attached whether or not a draft exists.
     */
    fun restoreWorkLog(date: Date, start: Date, end: Date) {
        // 只恢复当天保存的草稿，过期草稿清空
        val spDate = SPUtils.init().getLong("workLog_timestamp", 0L)
        // Formatting now as "yyyy-MM-dd" and parsing it back cuts the time to 00:00 of the current
        // day, giving the cut-off for the check below.
        val nowDate = DateUtils.strParseDate(DateUtils.formatDate("yyyy-MM-dd", Date()), "yyyy-MM-dd").time
        // A draft survives only if its timestamp is at or after today's local midnight. Saved at
        // 09:30 today, it is restored. Saved yesterday, or with no timestamp (default 0), it is
        // dropped.
        if (spDate >= nowDate) {
            var quickWorkLog = SPUtils.init().getString("workLog", "")
            // An empty string means no draft. A non-empty string that is not valid JSON makes the
            // JSONObject constructor throw.
            if (quickWorkLog.isNotEmpty()) {
                draftJson = JSONObject(quickWorkLog)
            }
        } else {
            // Only the draft body is blanked; the "workLog_timestamp" entry is left as it is.
            SPUtils.init().put("workLog", "")
        }


        // ==== 日期区 ====

        val shiftConversionClickListener = binding.workLogLayout
        shiftConversionClickListener.tvDate.text = DateUtils.formatDate("yyyy年MM月dd日", date)
        shiftConversionClickListener.tvDate.setTextColor(
            shiftConversionClickListener.tvDate.resources.getColor(
                R.color.color_333333,
                null
            )
        )
        shiftConversionClickListener.llChooseDate.setOnClickListener(
            DateFieldClickListener(this, date, shiftConversionClickListener, 1)
        )

        // ==== 上班时间 ====
        shiftConversionClickListener.tvStartTime.text = DateUtils.formatDate("HH:mm", start)
        shiftConversionClickListener.tvStartTime.setTextColor(
            shiftConversionClickListener.tvStartTime.resources.getColor(
                R.color.color_333333,
                null
            )
        )
        shiftConversionClickListener.llChooseStartTime.setOnClickListener(EditWorkLogClickListener(this, start, shiftConversionClickListener, 2))
        // ==== 下班时间 ====
        shiftConversionClickListener.tvEndTime.text = DateUtils.formatDate("HH:mm", end)
        shiftConversionClickListener.tvEndTime.setTextColor(
            shiftConversionClickListener.tvEndTime.resources.getColor(
                R.color.color_333333,
                null
            )
        )
        shiftConversionClickListener.llChooseEndTime.setOnClickListener(EndTimeClickListener(this, end, shiftConversionClickListener, 1))
        // Copied to a local val so the null check smart-casts; draftJson is a mutable property.
        val itemData = draftJson
        if (itemData != null) {

            shiftConversionClickListener.tvWorkType.setTextColor(
                shiftConversionClickListener.tvWorkType.resources.getColor(
                    R.color.color_333333,
                    null
                )
            )
            shiftConversionClickListener.tvWorkType.text = itemData.optString("workTypeName", "")
            selectedWorkType = Pair2(
                itemData.optString("workTypeId", ""),
                itemData.optString("workTypeName", "")
            )
            val needWeekPlan = itemData.optString("needWeekPlan", "")
            val workTypeId = itemData.optString("workTypeId", "")
            // Called with the draft's workTypeId, which is "" when the key is absent.
            loadRoleTypes(workTypeId, true,true)
           // Only "Y" counts as in-plan; an empty or unknown value shows the out-of-plan label.
           shiftConversionClickListener.tvNeedWeekPlan.text =  if (needWeekPlan == "Y") "周计划内任务" else "周计划外任务"
           val isInPlan = needWeekPlan == "Y"

            val inPlan = shiftConversionClickListener.inPlanLayout
            val outPlan = shiftConversionClickListener.outPlanLayout

            if (isInPlan) {
                inPlan.rootView.visibility = View.VISIBLE
                outPlan.rootView.visibility = View.GONE
                inPlan.tvTaskName.text = itemData.optString("taskName","")
                inPlan.tvTaskType.text = itemData.optString("taskTypeName","")
                inPlan.tvCustomerName.text = itemData.optString("customerName","")
                inPlan.tvContactName.text = itemData.optString("contactName","")
                // These lateinit ids are assigned only when a draft is restored. Without a draft
                // they stay unset until something else assigns them.
                taskTypeIdList = itemData.optString("taskTypeIdList","")
                taskTypeName = itemData.optString("taskTypeNameList","")
                taskTypeId = itemData.optString("taskTypeId","")
                opportunityId = itemData.optString("opportunityId","")

                crmPlanId = itemData.optString("crmPlanId","")
                customerId = itemData.optString("customerId","")
                contactId = itemData.optString("contactId","")
                weekTaskId = itemData.optString("weekTaskId","")
                // The property is set here, separate from the local needWeekPlan read above.
                this.needWeekPlan = itemData.optString("needWeekPlan","")
            } else {
                // Three cases: "Y" is in-plan, "N" is out-of-plan, and any other value (including
                // empty) falls through to the after-sale check.
                if (needWeekPlan == "N") {

                    taskTypeId = itemData.optString("taskTypeId","")
                    opportunityId = itemData.optString("opportunityId","")

                    crmPlanId = itemData.optString("crmPlanId","")
                    customerId = itemData.optString("customerId","")
                    contactId = itemData.optString("contactId","")
                    weekTaskId = itemData.optString("weekTaskId","")
                    this.needWeekPlan = itemData.optString("needWeekPlan","")
                    inPlan.rootView.visibility = View.GONE
                    outPlan.rootView.visibility = View.VISIBLE
                    outPlan.tvTaskName.text = itemData.optString("taskName","")
                    val selectedItem = outPlan.tvTaskName.text
                    // 培训、会议、请假类任务不需要客户信息
                    val hasCustomer = !(
                            selectedItem == "培训/赋能" ||
                                    selectedItem == "工作会议/例会" ||
                                    selectedItem == "请假"
                            )

                    val rowCustomer = outPlan.llCustomerInfo
                    if (hasCustomer) {
                        rowCustomer.visibility = View.VISIBLE
                        outPlan.tvCustomerName.text = itemData.optString("customerName","")
                        outPlan.tvContactName.text = itemData.optString("contactName","")
                        outPlan.tvTaskType.text = itemData.optString("taskTypeName","")
                        // The chance id is read from the "tempIid" key.
                        chanceId = itemData.optString("tempIid","")
                    } else {
                        // Clears customer and opportunity ids so values from another task type are
                        // not kept for these task types.
                        rowCustomer.visibility = View.GONE
                        customerId = ""
                        contactId = ""

                        chanceId = ""
                        opportunityId = ""
                        crmPlanId = ""

                    }
                } else if (selectedWorkType.second == "售后") {
                    shiftConversionClickListener.llChooseServiceName.visible()
                    shiftConversionClickListener.llChooseAfterSaleTaskType.visible()

                    val projectInfo = itemData.optString("projectName", "")
                    val hotLineInfo = itemData.optString("name", "")
                    // projectName wins over name. If both are empty, selectedServiceBean is left
                    // unchanged.
                    if (projectInfo.isNotEmpty()) {
                        // selectedServiceBean must already be initialised by the time a draft
                        // reaches this branch; otherwise the lateinit access throws.
                        selectedServiceBean.serviceName = projectInfo
                        selectedServiceBean.startEarlyId =
                            itemData.optInt("startEarlyId")
                        selectedServiceBean.customerName =
                            itemData.optString("customerName")
                        shiftConversionClickListener.tvServiceName.text = projectInfo
                    } else if (hotLineInfo.isNotEmpty()) {
                        selectedServiceBean.serviceName = hotLineInfo
                        selectedServiceBean.contractId = itemData.optInt("contractId")
                        selectedServiceBean.serviceName =
                            itemData.optString("serviceName")
                        selectedServiceBean.serviceId =
                            itemData.optString("serviceId")
                        shiftConversionClickListener.tvServiceName.text = hotLineInfo
                    }
                }
            }
        }

        // Listeners are set after the draft is applied, so they see the restored ids.
        shiftConversionClickListener.llChooseServiceName.setOnClickListener(ServiceNameClickListener(1, this, shiftConversionClickListener))

        shiftConversionClickListener.llChooseWorkType.setOnClickListener(WorkTypeClickListener(this, shiftConversionClickListener, 0))

        shiftConversionClickListener.llChooseAfterSaleTaskType.setOnClickListener(AfterSaleTaskTypeClickListener(this, 3))
        shiftConversionClickListener.llChooseWeekPlan.setOnClickListener(WeekPlanClickListener(this, 0))
        shiftConversionClickListener.llChooseRole.setOnClickListener(RoleClickListener(this, 2))

        shiftConversionClickListener.llChooseTaskType.setOnClickListener(TaskTypeClickListener(this, 2))

        binding.workLogLayout.inPlanLayout.llChooseTask.setOnClickListener(
            InPlanTaskClickListener(this, 3)
        )
        binding.workLogLayout.inPlanLayout.llChooseCustomer.setOnClickListener(InPlanCustomerClickListener(this, 2))
        binding.workLogLayout.inPlanLayout.llChooseContact.setOnClickListener(
            InPlanContactClickListener(this, 2)
        )
        initViewGroupListeners()
        initClickListenerC()
        bindRoleSelector()
        initClickListenerE()
        val etContent = shiftConversionClickListener.etRemarks
        etContent.addTextChangedListener(SpecTextWatcher(this, etContent))
        // A View holds a single click listener, so this replaces any submit listener set by
        // bindShiftLayoutA or bindShiftLayoutB. Whichever bind method runs last decides what
        // submit does.
        val roleSelectListener = SubmitClickListener(this, 2)
        binding.btnSubmit.setOnClickListener(roleSelectListener)
    }
}
