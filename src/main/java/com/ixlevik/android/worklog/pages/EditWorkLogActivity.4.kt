package com.ixlevik.android.worklog.pages

import android.content.Intent
import android.text.method.LinkMovementMethod
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.bean.WorkLogDetail
import com.ixlevik.android.worklog.bean.WorkProjectBean
import com.ixlevik.android.worklog.bean.WorkServiceBean
import com.eldero.android.base.BaseActivity
import com.eldero.android.complat.DoubleClickUtils
import com.eldero.android.complat.SpannableUtils
import com.eldero.android.extensions.gone
import com.eldero.android.extensions.isVisible
import com.eldero.android.extensions.visible
import common.Pair2
import datetime.DateUtils
import org.json.JSONObject
import picker.BasePicker
import text.stripSeparator
import worklog.EditWorkLogPresenter
import worklog.EditWorkLogView
import worklogui.EditWorkLogBinding
import java.util.Calendar

class EditWorkLogActivity :
    BaseActivity<EditWorkLogBinding>(),
    EditWorkLogView {

    private var retryCount = 5

    private lateinit var startTimePicker: BasePicker
    private lateinit var endTimePicker: BasePicker
    private lateinit var percentPicker: BasePicker
    private lateinit var projectBean: WorkProjectBean
    private var selectedItems = ArrayList<Pair2<String, String>>()
    private val typeOptions = ArrayList<Pair2<Int, String>>()
    private lateinit var taskOptions: ArrayList<Pair2<String, String>>
    private val idNamePairs = ArrayList<Pair2<Int, String>>()
    private lateinit var nameValuePairs: ArrayList<Pair2<String, String>>
    private lateinit var iterationPair: Pair2<String, String>
    private var roleTypePair = Pair2(0, "")
    private lateinit var iterationItems: ArrayList<Pair2<String, String>>
    private lateinit var mWorkLogDetail: WorkLogDetail
    private val choiceLabels = arrayOf("保存", "修改")
    private val minuteOptions = arrayListOf<String>()
    private lateinit var userId: String
    private lateinit var jToDoId: String

    private lateinit var currentDate: String
    private lateinit var weekTaskId: String
    private var customerId = ""
    private lateinit var crmPlanId: String
    private lateinit var opportunityId: String
    private var chanceId = ""
    private var contactId = ""
    private var serviceBean = WorkServiceBean()
    private lateinit var workTypePair: Pair2<String, String>
    private var roleTypePairAfterSales = Pair2("", "")
    private var afterSalesTaskPair = Pair2("", "")

    object Launcher {
        // userId may be null. The other extras are always put.
        fun start(
            activity: BaseActivity<*>,
            workLogDetail: WorkLogDetail,
            jToDoId: String,
            jToDoName: String,
            userId: String?,
            from: String
        ) {
            val intent = Intent(activity, EditWorkLogActivity::class.java).apply {
                putExtra("WORK_LOG_DETAIL", workLogDetail)
                putExtra("J_To_DO_ID", jToDoId)
                putExtra("J_To_DO_NAME", jToDoName)
                putExtra("USER_ID", userId)
                putExtra("FROM", from)
            }
            activity.startActivity(intent)
        }
    }

    private fun checkWorkService(code: Int) {
        val service = serviceBean

        val isOverdue = service.dueStatus == "Y"
        // Overrun only when actual work is strictly greater than contract work. Equal totals keep
        // the tip hidden.
        val isOverrun = service.accumulatedActualWork > service.accumulatedContractWork
        // The code picks which form is updated: 707 targets llWorkLogForm and 727 targets
        // llAfterSaleWorkLog. Any other code changes nothing.
        when (code) {
            707 -> {
                binding.llWorkLogForm.apply {
                    if (isOverdue) {
                        tvWorkType.apply {
                            text = "超期工作"
                            setTextColor(resources.getColor(R.color.color_999999, null))
                        }
                        // An overdue service fixes the work type to "超期工作". The row stops taking
                        // clicks, so the user can't pick another type.
                        llWorkType.isClickable = false
                    } else {
                        tvWorkType.apply {
                            text = "服务范围内工作"
                            setTextColor(resources.getColor(R.color.color_333333, null))
                        }
                        llWorkType.isClickable = true
                    }
                    if (isOverrun) {
                        llRelatedServiceTip.visible()
                        // The movement method lets the clickable span inside the tip text receive
                        // taps.
                        tvRelatedServiceTip.movementMethod = LinkMovementMethod()
                        tvRelatedServiceTip.text = SpannableUtils.getSpannable(
                            "该服务工作量已超过合同规定工作量，建议关联工作量至其他服务 关联服务项目",
                            arrayOf("关联服务项目"),
                            { _, _ ->
                                openServiceProjectActivity(weakContext, llRelatedService)
                            }
                        ) {}
                    } else {
                        // Without overrun, the related service text is cleared and its row hidden.
                        // Submit reads that row's visibility to decide whether related service ids
                        // are sent.
                        llRelatedServiceTip.gone()
                        tvRelatedService.text = ""
                        llRelatedService.gone()
                    }

                }
            }
            727 -> {
                binding.llAfterSaleWorkLog.apply {
                    if (isOverdue) {
                        tvWorkType.apply {
                            text = "超期工作"
                            setTextColor(resources.getColor(R.color.color_999999, null))
                        }
                        llWorkType.isClickable = false
                    } else {
                        tvWorkType.apply {
                            text = "服务范围内工作"
                            setTextColor(resources.getColor(R.color.color_333333, null))
                        }
                        llWorkType.isClickable = true
                    }

                    if (isOverrun) {
                        llRelatedServiceTip.visible()
                        tvRelatedServiceTip.movementMethod = LinkMovementMethod()
                        tvRelatedServiceTip.text = SpannableUtils.getSpannable(
                            "该服务工作量已超过合同规定工作量，建议关联工作量至其他服务 关联服务项目",
                            arrayOf("关联服务项目"),
                            { _, _ ->
                                openServiceProjectActivity(weakContext, llRelatedService)
                            }
                        ) {}
                    } else {
                        llRelatedServiceTip.gone()
                        tvRelatedService.text = ""
                        llRelatedService.gone()
                    }


                }
            }
        }

    }

    /**
     * Service, customer, contact, order and task text are cleared together with their ids. This
     * keeps an old id from being submitted with new choices. It also gives the lateinit ids a
     * value.
     */
    private fun resetForm() {

        binding.llWorkLogForm.tvServiceName.text = ""
        serviceBean = WorkServiceBean()
        binding.llWorkLogForm.customerInfo.tvTask.text = ""
        binding.llWorkLogForm.customerInfo.tvCustomer.text = ""
        binding.llWorkLogForm.customerInfo.tvContact.text = ""
        binding.llWorkLogForm.customerInfo.tvOrder.text = ""
        binding.llWorkLogForm.afterSalesTask.tvWeekTask.text = ""
        binding.llWorkLogForm.afterSalesTask.tvTask.text = ""
        binding.llWorkLogForm.afterSalesTask.tvItemDetail.text = ""
        binding.llWorkLogForm.afterSalesTask.tvItem.text = ""
        crmPlanId = ""
        opportunityId = ""
        customerId = ""
        contactId = ""
        weekTaskId = ""
        chanceId = ""


    }

    private fun isIntervalValid(start: String, end: String): Boolean {
        // 解析结束时间
        val endDate = DateUtils.parse(end, "HH:mm")
        val endCalendar = DateUtils.toCalendar(endDate)

        val startDate = DateUtils.parse(start, "HH:mm")
        val startCalendar = DateUtils.toCalendar(startDate)
        // Both times are turned into minutes since midnight, so the date is ignored. For example,
        // 09:00 to 10:30 gives 630 - 540 = 90. The 30 and 180 bounds are inclusive, so exactly 30
        // minutes or 3 hours passes.
        val interval =
            endCalendar.get(Calendar.HOUR_OF_DAY) * 60 + endCalendar.get(Calendar.MINUTE) - (startCalendar.get(
                Calendar.HOUR_OF_DAY
            ) * 60 + startCalendar.get(Calendar.MINUTE))
        if (interval < 30 || interval > 180) {
            return false  // 如果间隔小于30分钟或大于180分钟，则验证失败
        }
        return true  // 间隔在30到180分钟之间，验证通过
    }

    private fun isEndTimeAfterStart(start: String, end: String): Boolean {
        // 解析结束时间

        val endDate = DateUtils.parse(end, "HH:mm")
        val endCalendar = DateUtils.toCalendar(endDate)
        // Minutes since midnight, so an interval that crosses midnight (23:30 to 00:30) counts as
        // ending before it starts. Equal times also fail, because the test is strict.
        val endMinutes = endCalendar.get(Calendar.HOUR_OF_DAY) * 60 + endCalendar.get(Calendar.MINUTE)

        // 解析开始时间

        val startDate = DateUtils.parse(start, "HH:mm")
        val startCalendar = DateUtils.toCalendar(startDate)
        val startMinutes = startCalendar.get(Calendar.HOUR_OF_DAY) * 60 + startCalendar.get(Calendar.MINUTE)

        // 比较时间
        return endMinutes > startMinutes
    }

    private fun onIterationSelected(iterations: ArrayList<Pair2<String, String>>, item: String, position: Int) {
        binding.llWorkLogForm.tvIteration.apply {
            text = item
            setTextColor(resources.getColor(R.color.color_333333, null))
        }
        // The position indexes the list that was passed in, and the item is only the shown label.
        // Both must come from the same list.
        iterationPair = iterations[position]
    }

    private fun onAfterSalesTaskClick(){
        // Repeated taps in quick succession are dropped so the chooser opens only once.
        if (DoubleClickUtils.isDoubleClick()) return
        // "无" means there is no item, so the tap is ignored. A week task and then a task must be
        // picked before the item list opens.
        if (binding.llWorkLogForm.afterSalesTask.tvItem.text != "无" ){
            if (binding.llWorkLogForm.afterSalesTask.tvWeekTask.text.toString() == ""){
                this@EditWorkLogActivity.toastMessage("请选择周任务")
            }else if (binding.llWorkLogForm.afterSalesTask.tvTask.text.toString() == ""){
                this@EditWorkLogActivity.toastMessage("请选择任务")
            }else{
                WorkChoiceProjectActivity.start(
                    this@EditWorkLogActivity,
                    3,
                    userId,
                    customerId,
                    binding.llWorkLogForm.afterSalesTask.tvItem.text.toString() + contactId,
                    requestCode = 507
                )
            }
        }

    }

    private fun openChancePicker() {
        if (DoubleClickUtils.isDoubleClick()) return
        val form = binding.llWorkLogForm
        val project = form.customerInfo.tvTask.text.toString()
        val client = form.customerInfo.tvCustomer.text.toString()
        val contact = form.customerInfo.tvContact.text.toString()
        val orderType = form.customerInfo.tvOrder.text.toString()

        // Task, customer and contact are checked in that order, and only the first missing one is
        // reported.
        when {
            project.isEmpty() -> toastMessage("请选择任务")
            client.isEmpty() -> toastMessage("请选择客户名称")
            contact.isEmpty() -> toastMessage("请选择联系人")
            else -> {
                // Order type text and chanceId are joined into one string for the chooser. 609 is
                // the request code for the result.
                val cancel = orderType + chanceId
                WorkChoiceProjectActivity.start(this, 1, userId, customerId, cancel, 609)
            }
        }

    }

    private fun submitPmsWorkLog() {
        val pms = binding.llPmsWorkLog
        // Unset fields still show their placeholder text, so the checks compare against those
        // exact strings. The order of checks sets which message the user sees first.
        if (pms.tvStartTime.text.toString() == "请选择开始时间") {
            toastMessage("请选择开始时间")
        } else if (pms.tvEndTime.text.toString() == "请选择截止时间") {
            toastMessage("请选择截止时间")
        } else if (!isEndTimeAfterStart(pms.tvStartTime.text.toString(), pms.tvEndTime.text.toString())) {
            toastMessage("结束时间不可先于开始时间！")
        } else if (!isIntervalValid(pms.tvStartTime.text.toString(), pms.tvEndTime.text.toString())) {
            toastMessage("间隔不可小于 30 分钟或大于 3 小时！")
        } else if (pms.tvPercent.text.toString() == "请选择完成比例") {
            toastMessage("请选择完成比例")
        } else if (pms.tvRole.text.toString() == "请选择所属角色") {
            toastMessage("请选择所属角色")
        } else if (pms.etRemark.text.toString() == "请填写") {
            toastMessage("请填写备注")
        } else if (pms.etRemark.text.toString().length < 20) {
            toastMessage("备注内容至少20个字！")
        } else {
            val json = with(binding.llPmsWorkLog) {
                JSONObject()
                    .put(
                        "currentDate",
                        DateUtils.format(
                            "yyyy-MM-dd",
                            DateUtils.parse(tvDate.text.toString(), "yyyy年MM月dd日")
                        )
                    )
                    .put("startTime", tvStartTime.text.toString())
                    .put("endTime", tvEndTime.text.toString())
                    .put("spec", etRemark.text.toString())
                    .put("percent", stripSeparator("%", tvPercent.text.toString()).toInt())
                    .put("typeId", mWorkLogDetail.typeId)
                    // 未选择角色时沿用原日志的角色
                    .put("roleType", if (roleTypePair.first == 0) mWorkLogDetail.roleType else roleTypePair.first)
                    .put("serviceCode", "pms")
                    .put("userId", userId)
                    .put("iid", mWorkLogDetail.iid)
                    .toString()
            }
            (presenter as EditWorkLogPresenter).modifyWorkLog(json)
        }

    }

    private fun submitAfterSalesWorkLog() {
        val afterSale = binding.llAfterSaleWorkLog
        if (afterSale.tvStartTime.text.toString() == "请选择开始时间") {
            toastMessage("请选择开始时间")
        } else if (afterSale.tvEndTime.text.toString() == "请选择截止时间") {
            toastMessage("请选择截止时间")
        } else if (!isEndTimeAfterStart(afterSale.tvStartTime.text.toString(), afterSale.tvEndTime.text.toString())) {
            toastMessage("结束时间不可先于开始时间！")
        } else if (!isIntervalValid(afterSale.tvStartTime.text.toString(), afterSale.tvEndTime.text.toString())) {
            toastMessage("间隔不可小于 30 分钟或大于 3 小时！")
        } else if (afterSale.tvRole.text.toString() == "请选择所属角色") {
            toastMessage("请选择所属角色")
        } else if (afterSale.etRemark.text.toString() == "请填写") {
            toastMessage("请填写备注")
        } else if (afterSale.etRemark.text.toString().length < 20) {
            toastMessage("备注内容至少20个字！")
        } else {
            val json = with(binding.llAfterSaleWorkLog) {
                val jsonObject = JSONObject()
                    .put(
                        "currentDate",
                        DateUtils.format(
                            "yyyy-MM-dd",
                            DateUtils.parse(tvDate.text.toString(), "yyyy年MM月dd日")
                        )
                    )
                    .put("startTime", tvStartTime.text.toString())
                    .put("endTime", tvEndTime.text.toString())
                    .put("spec", etRemark.text.toString())
                    .put("workTypeId", mWorkLogDetail.workTypeId)
                    .put("roleTypeId", roleTypePairAfterSales.first)
                    .put("taskTypeId", afterSalesTaskPair.first)
                    .put("typeId", mWorkLogDetail.typeId)
                    // 未选择角色时沿用原日志的角色
                    .put("roleType", if (roleTypePair.first == 0) mWorkLogDetail.roleType else roleTypePair.first)
                    .put("serviceCode", "afterSales")
                    .put("userId", userId)
                    .put("iid", mWorkLogDetail.iid)
                    .put("serviceId", serviceBean.serviceId)
                    .put("serviceName", serviceBean.serviceName)
                // Early-start services send startEarlyId and customerName with itemType "N". All
                // others send contractId with itemType "Y".
                if (serviceBean.isStartEarly) {
                    jsonObject.put("itemType", "N").put("startEarlyId", serviceBean.startEarlyId)
                        .put("customerName", serviceBean.customerName)
                } else {
                    jsonObject.put("itemType", "Y").put("contractId", serviceBean.contractId)
                }
                // The related service is sent, with accumulateStatus "Y", only while its row is
                // visible. The visibility is set by the overrun check.
                if (llRelatedService.isVisible()) {
                    jsonObject.put("relatedServiceId", serviceBean.relatedServiceId)
                        .put("relatedServiceName", serviceBean.relatedServiceName)
                        .put("accumulateStatus", "Y")
                } else {
                    jsonObject.put("accumulateStatus", "N")
                }
                // 根据工作类型文字确定任务类型
                val jasTaskType = when (tvWorkType.text) {
                    "服务范围内工作" -> 1
                    "服务范围外工作" -> 2
                    "寄存工作" -> 3
                    "超期工作" -> 4
                    else -> 1
                }
                jsonObject.put("jasTaskType", jasTaskType)
                jsonObject.toString()
            }
            (presenter as EditWorkLogPresenter).modifyWorkLog(json)
        }

    }
}
