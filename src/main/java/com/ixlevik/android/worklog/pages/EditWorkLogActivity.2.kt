package com.ixlevik.android.worklog.pages

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.k1_2
import androidx.appcompat.widget.l1_2
import androidx.databinding.d_2
import app.worklog.EditWorkLogPresenter
import app.worklog.EditWorkLogView
import app.worklog.ItemChooseClickListener
import common.Pair2
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.bean.WorkContactBean
import com.ixlevik.android.worklog.bean.WorkLogDetail
import com.ixlevik.android.worklog.bean.WorkProjectBean
import com.ixlevik.android.worklog.bean.WorkServiceBean
import com.eldero.android.base.BaseActivity
import com.eldero.android.complat.DoubleClickUtils
import com.eldero.android.complat.SPUtils
import com.eldero.android.extensions.gone
import com.eldero.android.extensions.isVisible
import com.eldero.android.extensions.visible
import com.eldero.android.http.common.HttpCommonUtils
import datetime.DateUtils
import org.json.JSONObject
import picker.PickerDialog
import worklogui.EditWorkLogBinding

class EditWorkLogActivity : BaseActivity<EditWorkLogBinding, EditWorkLogPresenter>(), EditWorkLogView {

    private var workLogDetail: WorkLogDetail? = null

    private var noInfo: String? = null

    private var isEditMode = false

    private lateinit var jToDoId: String
    private var jToDoName: String? = null
    private var from: String? = null
    private lateinit var userId: String

    private var retryCount = 5
    private lateinit var endTimePicker: PickerDialog
    private lateinit var percentPicker: PickerDialog
    private var selectedItems = ArrayList<Pair2<String, String>>()
    private val typeOptions = ArrayList<Pair2<Int, String>>()

    // 所属角色OptionsPicker的选项
    private var taskOptions = ArrayList<Pair2<String, String>>()

    private val idNamePairs = ArrayList<Pair2<Int, String>>()

    // 任务OptionsPicker的选项
    private var nameValuePairs = ArrayList<Pair2<String, String>>()

    // 迭代OptionsPicker的选项
    private var iterationItems = ArrayList<Pair2<String, String>>()

    // 当前选择的工作类别
    private var selectedWorkType = Pair2("", "")

    // 当前选择的所属角色类型
    private var selectedRoleType = Pair2("", "")

    // 当前选择的任务类型
    private var selectedTaskType = Pair2("", "")

    // 当前选择的迭代
    private var iterationPair = Pair2("", "")

    /**
     * Prompt texts in the order work type, role, task, iteration, matching the strings the submit
     * checks compare against.
     */
    private val choiceLabels = arrayOf("请选择工作类别", "请选择所属角色", "请选择任务", "请选择迭代")

    private var projectBean = WorkProjectBean()

    //=======================大客户销售经理
    private var taskTypeId = ""
    private var taskTypeIdList = ""
    private var taskTypeName = ""
    private var weekTaskId = ""
    private var customerId = ""
    private var crmPlanId = ""
    private var opportunityId = ""
    private var contactId = ""
    private var contactBean = WorkContactBean()
    private var needWeekPlan = ""

    private var serviceBean = WorkServiceBean()

    private fun submitWorkLog(activity: EditWorkLogActivity) {
        // A second tap inside the double-click window does nothing, so one tap cannot submit
        // twice.
        if (DoubleClickUtils.isDoubleClick()) {
        } else {
            binding.content.let { views ->
                if (k1_2.k(views.tvDate, "请选择日期")) {
                    toastMessage("请选择日期")
                } else {
                    val startTimeView = views.tvStartTime
                    val endTimeView = views.tvEndTime

                    if (k1_2.k(startTimeView, "请选择开始时间")) {
                        toastMessage("请选择开始时间")
                    } else if (k1_2.k(endTimeView, "请选择截止时间")) {
                        toastMessage("请选择截止时间")
                    } else if (!isEndTimeAfterStart(
                            startTimeView.text.toString(),
                            endTimeView.text.toString()
                        )
                    ) {
                        toastMessage("结束时间不可先于开始时间！")
                    } else if (!isIntervalValid(
                            startTimeView.text.toString(),
                            endTimeView.text.toString()
                        )
                    ) {
                        toastMessage("间隔不可小于 30 分钟或大于 3 小时！")
                    } else if (k1_2.k(views.tvWorkType, "请选择工作类别")) {
                        toastMessage("请选择工作类别")
                    } else if (k1_2.k(views.tvRoleType, "请选择所属角色")) {
                        toastMessage("请选择所属角色")
                    } else if (k1_2.k(views.tvTask, "请选择任务") && "大客户销售经理" != views.tvRoleType.text.toString()) {
                        toastMessage("请选择任务")
                    } else {
                        // The iteration is required only while its row is visible. Both the prompt
                        // text and "无" count as no selection.
                        if (views.llIteration.visibility == View.VISIBLE) {
                            if (k1_2.k(views.tvIteration, "请选择迭代") || k1_2.k(views.tvIteration, "无")) {
                                toastMessage("请选择迭代")
                                return
                            }
                        }

                        // The literal "请填写" is treated as an empty remark. Otherwise the remark
                        // must be at least 20 UTF-16 characters, so 19 Chinese characters are
                        // rejected.
                        if (views.etRemark.text.toString()=="请填写"){
                            toastMessage("请填写备注")
                        } else if (views.etRemark.text.toString().length < 20) {
                            toastMessage("备注内容至少20个字！")
                        } else {
                            if ("大客户销售经理" == views.tvRoleType.text.toString()) {
                                // needWeekPlan "Y" validates the week-plan sub-form (week task,
                                // task, contact). Any other value validates the client sub-form
                                // instead.
                                if ("Y" == needWeekPlan) {
                                    val weekTaskView = views.layoutWeekPlan.tvWeekTask
                                    val taskView = views.layoutWeekPlan.tvTask
                                    val contactView = views.layoutWeekPlan.tvContact
                                    if (k1_2.k(weekTaskView, "")) {
                                        toastMessage("请选择周任务")
                                        return
                                    }
                                    if (k1_2.k(taskView, "")) {
                                        toastMessage("请选择任务")
                                        return
                                    }
                                    if (k1_2.k(contactView, "")) {
                                        toastMessage("请选择联系人")
                                        return
                                    }
                                } else {
                                    // The local names do not match the views. taskTypeView holds
                                    // tvCustomer, clientTextView holds tvContact and
                                    // contactTextView holds tvOpportunity, which is why their
                                    // toasts ask for customer, contact and opportunity/plan.
                                    val taskView = views.layoutClient.tvTask
                                    val taskTypeView = views.layoutClient.tvCustomer
                                    val clientTextView = views.layoutClient.tvContact
                                    val contactTextView = views.layoutClient.tvOpportunity
                                    if (k1_2.k(taskView, "")) {
                                        toastMessage("请选择任务")
                                        return
                                    }
                                    // These three tasks need no customer, contact or opportunity,
                                    // so only the task itself is required for them.
                                    when (taskView.text) {
                                        "培训/赋能", "工作会议/例会", "请假" -> {
                                        }

                                        else -> {
                                            if (k1_2.k(taskTypeView, "")) {
                                                toastMessage("请选择客户名称")
                                                return
                                            }
                                            if (k1_2.k(clientTextView, "")) {
                                                toastMessage("请选择联系人")
                                                return
                                            }
                                            if (k1_2.k(contactTextView, "")) {
                                                toastMessage("请选择机会/计划")
                                                return
                                            }
                                        }
                                    }
                                }
                                // The date label is reparsed from "yyyy年MM月dd日" into "yyyy-MM-dd"
                                // before sending. The start and end views are then added under
                                // "startTime" and "endTime".
                                val jsonObject = HttpCommonUtils.putViewText(
                                    views.tvEndTime,
                                    HttpCommonUtils.putViewText(
                                        views.tvStartTime,
                                        JSONObject()
                                            .put(
                                                "currentDate",
                                                DateUtils.formatDate("yyyy-MM-dd", DateUtils.parseDate(views.tvDate.text.toString(), "yyyy年MM月dd日"))
                                            ),
                                        "startTime"
                                    ),
                                    "endTime"
                                )
                                    .put("workTypeId", selectedWorkType.first)
                                    .put("roleTypeId", selectedRoleType.first)
                                    .put("taskTypeId", activity.taskTypeId)
                                    .put("iterationId", iterationPair.first)
                                    .put("spec", views.etRemark.text.toString())
                                    .put("typeId", 3)
                                    .put("roleType", 3)
                                    .put("serviceCode", "weekPlan")
                                    .put("userId", userId)
                                    .put("crmPlanId", crmPlanId)
                                    .put("opportunityId", opportunityId)
                                    .put("customerId", customerId)
                                    .put("contactId", contactId)
                                    .put("weekTaskId", weekTaskId)
                                    .put("needWeekPlan", needWeekPlan)
                                binding.loadingView.showLoading()
                                // The request body is serialized here, before the display names
                                // below are added, so workTypeName, roleTypeName, taskName and the
                                // other name keys go only to the locally cached copy, never to the
                                // server call.
                                presenter.addWorkLog(jsonObject.toString())
                                jsonObject.put("workTypeName", views.tvWorkType.text)
                                jsonObject.put("roleTypeName", views.tvRoleType.text)
                                if ("Y" == needWeekPlan) {
                                    jsonObject.put("taskName", views.layoutWeekPlan.tvWeekTask.text)
                                    jsonObject.put("taskTypeName", views.layoutWeekPlan.tvTask.text)
                                    jsonObject.put("customerName", views.layoutWeekPlan.tvCustomer.text)
                                    jsonObject.put("contactName", views.layoutWeekPlan.tvContact.text)
                                    jsonObject.put("taskTypeIdList", taskTypeIdList)
                                    jsonObject.put("taskTypeNameList", taskTypeName)
                                } else {
                                    jsonObject.put("taskName", views.layoutClient.tvTask.text)
                                    // The name keys follow the same three-task exemption as the
                                    // validation above. Note that taskTypeName takes the customer
                                    // text, customerName the contact text and contactName the
                                    // opportunity text.
                                    when (views.layoutClient.tvTask.getText()) {
                                        "培训/赋能", "工作会议/例会", "请假" -> {
                                        }
                                        else -> {
                                            jsonObject.put("taskTypeName", views.layoutClient.tvCustomer.text)
                                            jsonObject.put("customerName", views.layoutClient.tvContact.text)
                                            jsonObject.put("contactName", views.layoutClient.tvOpportunity.text)
                                            // tempIid prefers the opportunity ID and falls back to
                                            // the CRM plan ID when no opportunity was chosen.
                                            jsonObject.put("tempIid", if (opportunityId == "") crmPlanId else opportunityId)
                                        }
                                    }
                                }
                                // The cached copy holds the submitted IDs plus the readable names.
                                // It is stored under "workLog", with a millisecond timestamp saved
                                // alongside under its own key.
                                SPUtils.init().put("workLog", jsonObject.toString())
                                SPUtils.init().put("workLog_timestamp", System.currentTimeMillis())
                            } else {
                                val jsonObject: JSONObject
                                // For after-sales work, the service and task-type views are
                                // checked for empty text rather than for a prompt string.
                                if (selectedWorkType.second == "售后") {
                                    if (views.tvServiceName.text.toString().isEmpty()) {
                                        toastMessage("请选择服务名称")
                                        return
                                    } else if (views.tvAfterSaleTaskType.text.toString().isEmpty()) {
                                        toastMessage("请选择任务类型")
                                        return
                                    }
                                    jsonObject = HttpCommonUtils.putViewText(
                                        views.tvEndTime,
                                        HttpCommonUtils.putViewText(
                                            views.tvStartTime,
                                            JSONObject()
                                                .put(
                                                    "currentDate",
                                                    DateUtils.formatDate("yyyy-MM-dd", DateUtils.parseDate(views.tvDate.text.toString(), "yyyy年MM月dd日"))
                                                ),
                                            "startTime"
                                        ),
                                        "endTime"
                                    )
                                        .put("workTypeId", selectedWorkType.first)
                                        .put("roleTypeId", selectedRoleType.first)
                                        .put("taskTypeId", selectedTaskType.first)
                                        .put("iterationId", iterationPair.first)
                                        .put("spec", views.etRemark.text.toString())
                                        .put("typeId", 3)
                                        .put("roleType", 3)
                                        .put("serviceCode", "afterSales")
                                        .put("userId", userId)
                                        .put("serviceId", serviceBean.getServiceId())
                                        .put("serviceName", serviceBean.getServiceName())
                                    // An early-start service is sent as itemType "N" with its
                                    // startEarlyId and customer name. Otherwise it is sent as "Y"
                                    // with the contract ID.
                                    if (serviceBean.isStartEarly()) {
                                        jsonObject.put("itemType", "N")
                                            .put("startEarlyId", serviceBean.getStartEarlyId())
                                            .put("customerName", serviceBean.getCustomerName())
                                    } else {
                                        jsonObject.put("itemType", "Y")
                                            .put("contractId", serviceBean.getContractId())
                                    }

                                    // accumulateStatus follows the related-service row. When the
                                    // row is visible it is "Y" and the related service is
                                    // included; when the row is hidden it is "N".
                                    if (views.llRelatedService.isVisible()) {
                                        jsonObject.put("relatedServiceId", serviceBean.getRelatedServiceId())
                                            .put("relatedServiceName", serviceBean.getRelatedServiceName())
                                            .put("accumulateStatus", "Y")
                                    } else {
                                        jsonObject.put("accumulateStatus", "N")
                                    }
                                    // Maps the after-sales task-type label to a code: in scope 1,
                                    // out of scope 2, deposited 3, overdue 4. Any other text keeps
                                    // the default 1.
                                    var number = 1
                                    when (views.tvAfterSaleTaskType.getText()) {
                                        "服务范围内工作" -> {
                                            number = 1
                                        }

                                        "服务范围外工作" -> {
                                            number = 2
                                        }

                                        "寄存工作" -> {
                                            number = 3
                                        }

                                        "超期工作" -> {
                                            number = 4
                                        }
                                    }
                                   jsonObject.put("jasTaskType", number)
                                } else {
                                    jsonObject = HttpCommonUtils.putViewText(
                                        views.tvEndTime,
                                        HttpCommonUtils.putViewText(
                                            views.tvStartTime,
                                            JSONObject()
                                                .put(
                                                    "currentDate",
                                                    DateUtils.formatDate("yyyy-MM-dd", DateUtils.parseDate(views.tvDate.text.toString(), "yyyy年MM月dd日"))
                                                ),
                                            "startTime"
                                        ),
                                        "endTime"
                                    )
                                        .put("workTypeId", selectedWorkType.first)
                                        .put("roleTypeId", selectedRoleType.first)
                                        .put("taskTypeId", selectedTaskType.first)
                                        .put("iterationId", iterationPair.first)
                                        .put("spec", views.etRemark.text.toString())
                                        .put("typeId", 3)
                                        .put("roleType", 3)
                                        .put("serviceCode", "workLog")
                                        .put("userId", userId)
                                }
                                binding.loadingView.showLoading()
                                // As in the sales-manager branch, the body is sent before the four
                                // name fields below are added, so those names exist only in the
                                // cached copy.
                                presenter.addWorkLog(jsonObject.toString())
                                jsonObject.put("workTypeName", selectedWorkType.second)
                                jsonObject.put("roleTypeName", selectedRoleType.second)
                                jsonObject.put("taskTypeName", selectedTaskType.second)
                                jsonObject.put("iterationName", iterationPair.second)
                                SPUtils.init().put("workLog", jsonObject.toString())
                                SPUtils.init().put("workLog_timestamp", System.currentTimeMillis())
                            }
                        }
                    }
                }
            }
        }
    }


    object Launcher {
        fun start(
            activity: BaseActivity<*, *>,
            workLogDetail: WorkLogDetail,
            jToDoId: String,
            jToDoName: String,
            userId: String?,
            from: String
        ) {
            // The extras keys must match the ones this screen reads back. userId may be null here.
            activity.startActivity(
                Intent(activity, EditWorkLogActivity::class.java)
                    .putExtra("WORK_LOG_DETAIL", workLogDetail)
                    .putExtra("J_To_DO_ID", jToDoId)
                    .putExtra("J_To_DO_NAME", jToDoName)
                    .putExtra("USER_ID", userId)
                    .putExtra("FROM", from)
            )
        }
    }

    /**
     * 任务类型单选框选择了变化
     */
    private fun onTaskTypeSelected(
        activity: EditWorkLogActivity,
        taskTypes: ArrayList<Pair2<String, String>>,
        item: String,
        position: Int
    ) {
        // Choosing the task that is already selected does nothing, so the iteration list is not
        // reloaded.
        if (activity.selectedTaskType.first != taskTypes[position].first) {
            binding.content.let {
                it.tvTask.let { workTypeTextView ->
                    workTypeTextView.setTextColor(l1_2.e(workTypeTextView, item, "resources").getColor(R.color.color_333333, null))
                }

                activity.selectedTaskType = taskTypes[position]

                // Only the 项目经理 role uses iterations, and even then these three tasks hide the
                // row. For other tasks the previous iteration is cleared and the list is reloaded.
                if ("项目经理" == activity.selectedRoleType.second) {
                    when (activity.selectedTaskType.second) {
                        "客户会议/工作会议/例会", "请假", "培训/赋能" -> {
                            it.llIteration.visibility = View.GONE
                        }

                        else -> {
                            it.llIteration.visibility = View.VISIBLE
                            it.llIteration.setOnClickListener(ItemChooseClickListener(activity, it, 1))
                            it.tvIteration.let { iterationTextView ->
                                iterationTextView.setTextColor(
                                    l1_2.e(iterationTextView, "请选择迭代", "resources")
                                        .getColor(R.color.color_999999, null)
                                )
                            }
                            activity.iterationItems.clear()
                            activity.iterationPair = Pair2("", "")
                            activity.loadIterations(true)
                        }
                    }
                } else {
                    it.llIteration.visibility = View.GONE
                }

                activity.selectedTaskType = taskTypes[position]
                // The header shows the chosen task name.
                activity.binding.header.tvTaskType.setText(taskTypes[position].second)
            }
        }
    }

    //打开项目选择活动
    private fun openProjectPicker(activity: EditWorkLogActivity) {
        if (DoubleClickUtils.isDoubleClick()) {
        } else {
            // The client task text and taskTypeId are joined into one string for the picker.
            val name = binding.content.layoutClient.tvTask.text.toString()
            WorkChoiceProjectActivity.start(
                activity, 4, userId,
                selectedRoleType.first,
                d_2.i(name)
                    .append(taskTypeId)
                    .toString(), 606
            )
        }
    }

    /**
     * 工作类别单选框选择了变化
     */
    private fun onWorkTypeSelected(
        activity: EditWorkLogActivity,
        workTypes: ArrayList<Pair2<String, String>>,
        item: String,
        position: Int
    ) {
        // Role, task and iteration options depend on the work type, so a new work type clears all
        // three choices and their lists before the roles are reloaded.
        if (activity.selectedWorkType.first != workTypes[position].first) {
            binding.content.let {
                it.tvRoleType
                    .let { roleTypeTextView ->
                        roleTypeTextView.setTextColor(
                            l1_2.e(
                                roleTypeTextView, "请选择所属角色", "resources"
                            ).getColor(R.color.color_999999, null)
                        )
                    }

                activity.taskOptions.clear()
                activity.selectedRoleType = Pair2("", "")
                it.tvTask.let { taskTextView ->
                    taskTextView.setTextColor(
                        l1_2.e(taskTextView, "请选择任务", "resources").getColor(R.color.color_999999, null)
                    )
                }

                activity.nameValuePairs.clear()
                activity.selectedTaskType = Pair2("", "")
                // The iteration is reset only when its row was showing.
                if (it.llIteration.visibility == View.VISIBLE) {
                    it.tvIteration.let { iterationTextView ->
                        iterationTextView.setTextColor(
                            l1_2.e(
                                iterationTextView, "请选择迭代", "resources"
                            ).getColor(R.color.color_999999, null)
                        )
                        activity.iterationItems.clear()
                        iterationTextView.visibility = View.GONE
                    }
                    activity.iterationPair = Pair2("", "")
                }

                it.tvWorkType.setTextColor(l1_2.e(it.tvWorkType, item, "resources").getColor(R.color.color_333333, null))
                activity.selectedWorkType = workTypes[position]
                // 售后 adds the service and after-sales task-type rows. Any other work type hides
                // them.
                if ("售后" == activity.selectedWorkType.second) {
                    it.llChooseService.visibility = View.VISIBLE
                    it.llChooseAfterSaleTaskType.visible()
                    it.tvAfterSaleTaskType.setTextColor(
                        l1_2.e(it.tvAfterSaleTaskType, "请选择任务类型", "resources")
                            .getColor(R.color.color_999999, null)
                    )
                } else {
                    it.llChooseService.visibility = View.GONE
                    it.llChooseAfterSaleTaskType.gone()
                }

                activity.loadRoleTypes(workTypes[position].first, true, false)

                // After a work-type change the sales sub-forms are hidden and the plain task row
                // is shown. resetForm then runs on the fresh selection.
                it.layoutWeekPlan.root.visibility = View.GONE
                it.layoutClient.root.visibility = View.GONE
                it.llTask.visibility = View.VISIBLE
                it.llExtraInfo.visibility = View.GONE
                activity.resetForm()
            }
        }
    }
}
