package com.ixlevik.android.worklog.pages

import android.view.View
import androidx.appcompat.widget.k1_2
import app.worklog.EditWorkLogItemClickListener
import app.worklog.EditWorkLogPresenter
import worklog.EditWorkLogView
import app.worklog.IterationListCallback
import app.worklog.LoadIterationCallBack
import app.worklog.LoadRoleCallBack
import app.worklog.LoadTaskNameCallBack
import app.worklog.ProjectClickListener
import app.worklog.RoleListCallback
import app.worklog.TaskNameListCallback
import com.ixlevik.android.worklog.bean.WorkLogDetail
import com.ixlevik.android.worklog.bean.WorkServiceBean
import com.eldero.android.base.BaseActivity
import com.eldero.android.extensions.isVisible
import com.eldero.android.http.HttpUtils
import com.eldero.android.http.common.HttpCommonUtils
import com.eldero.android.widget.dialog.JmBottomSheetDialog
import common.Pair2
import datetime.DateUtils
import com.ixlevik.android.worklog.config.WorkLogConfig
import worklogui.EditWorkLogBinding
import org.json.JSONObject
import java.util.ArrayList

/**
 * Screen for editing an existing work log: it loads the choice lists, checks the form and sends
 * the changes through the presenter.
 */
class EditWorkLogActivity : BaseActivity<EditWorkLogPresenter, EditWorkLogBinding>(), EditWorkLogView {
    private var isEditMode: Boolean = false

    private lateinit var selectedWorkType: Pair2<String, String>

    private lateinit var selectedRoleType: Pair2<String, String>

    private lateinit var selectedTaskType: Pair2<String, String>

    private lateinit var iterationPair: Pair2<String, String>

    private lateinit var taskOptions: ArrayList<Pair2<String, String>>
    private lateinit var nameValuePairs: ArrayList<Pair2<String, String>>
    private var retryCount = 5

    private lateinit var workLogDetail: WorkLogDetail
    private lateinit var serviceBean: WorkServiceBean
    private var selectedItems = arrayListOf<Pair2<String, String>>()
    private lateinit var userId: String

    private var jToDoId: String? = null

    private var jToDoName: String? = null
    private lateinit var iterationItems: ArrayList<Pair2<String, String>>

    override fun setRoleTypeItems(items: ArrayList<Pair2<String, String>>) {
        taskOptions = items
    }

    private lateinit var choiceLabels: Array<String>

    private var taskTypeId: String? = null
    private var weekTaskId: String? = null
    private var customerId: String? = null
    private var crmPlanId: String? = null
    private var opportunityId: String? = null
    private var contactId: String? = null
    private var needWeekPlan: String? = null

    private lateinit var scopeChoices: ArrayList<Pair2<Int, String>>

    private fun bindListeners() {
        val afterSalesLayout = binding.content.afterSales
        afterSalesLayout.button.setOnClickListener(
            ProjectClickListener(
                this,
                2
            )
        )
    }

    /**
     * The screen closes only on success, so after a failure the user stays here and can try again.
     */
    override fun onCompleteResult(isSuccess: Boolean) {
        if (isSuccess) {
            toastMessage("个人待办办结成功！")
            finish()
        } else {
            toastMessage("个人待办办结失败！")
        }
    }

    /**
     * userId must be assigned before this call. The finish flag is passed on to the callback that
     * reports the loaded iterations to the presenter.
     */
    private fun loadIterations(finish: Boolean) {
        binding.loading.showLoading()
        val callback = LoadIterationCallBack(
            presenter,
            finish
        )
        HttpUtils.post(WorkLogConfig.WORK_LOG_URL + "work_log/findIterationByUserId")
            .upForms("userId", userId)
            .execute(IterationListCallback(callback))
    }

    /**
     * Only enabled role types ("Y") for the given work type are requested. The loading view stays
     * up until onDataLoaded hides it.
     */
    fun loadRoleTypes(id: String, loadMore: Boolean, isRefreshing: Boolean) {
        binding.loading.showLoading()
        val callback = LoadRoleCallBack(
            presenter, isRefreshing, loadMore
        )
        HttpUtils.post(WorkLogConfig.WORK_LOG_URL + "work_log/findRoleType")
            .upForms("workTypeId", id)
            .upForms("enableStatus", "Y")
            .execute(RoleListCallback(callback))
    }

    /**
     * Loading is hidden only once the needed lists have data. When canFinish is false, taskOptions
     * and nameValuePairs must already be assigned if selectedItems is non-empty, or the lateinit
     * read throws.
     */
    override fun onDataLoaded(canFinish: Boolean) {
        if (canFinish) {
            if (selectedItems.isNotEmpty()) {
                binding.loading.hideView()
            }
        } else {
            if (selectedItems.isNotEmpty() && taskOptions.isNotEmpty() && nameValuePairs.isNotEmpty()) {
                binding.loading.hideView()
            }
        }
    }

    /**
     * Only enabled task types ("Y") for the given role type are requested, with the same loading
     * handling as loadRoleTypes.
     */
    fun loadTaskTypes(id: String, loadMore: Boolean, isRefreshing: Boolean) {
        binding.loading.showLoading()
        val callback = LoadTaskNameCallBack(
            presenter, isRefreshing, loadMore
        )
        HttpUtils.post(WorkLogConfig.WORK_LOG_URL + "work_log/findTaskType")
            .upForms("roleTypeId", id)
            .upForms("enableStatus", "Y")
            .execute(TaskNameListCallback(callback))
    }

    private fun submitWorkLog() {
        val content = binding.content
        // Each check returns at the first missing or invalid field, so only one message is shown
        // per attempt.
        if (k1_2.k(content.startTime, "请选择开始时间")) {
            toastMessage("请选择开始时间")
            return
        }
        if (k1_2.k(content.endTime, "请选择截止时间")) {
            toastMessage("请选择截止时间")
            return
        }
        if (!content.startTime.text.toString().isEndTimeAfterStart(content.endTime.text.toString())) {
            toastMessage("结束时间不可先于开始时间！")
            return
        }
        // The message states the allowed window of 30 minutes to 3 hours. This runs only after the
        // end time is known not to be earlier than the start time.
        if (!content.startTime.text.toString()
                .isIntervalValid(content.endTime.text.toString())
        ) {
            toastMessage("间隔不可小于 30 分钟或大于 3 小时！")
            return
        }
        if (k1_2.k(content.workType, "请选择工作类别")) {
            toastMessage("请选择工作类别")
            return
        }
        val roleType = content.roleType
        if (k1_2.k(roleType, "请选择所属角色")) {
            toastMessage("请选择所属角色")
            return
        }
        // The key-account sales manager role is exempt here because that branch checks its own
        // task fields further down.
        if (k1_2.k(content.task, "请选择任务") && roleType.text.toString() != "大客户销售经理") {
            toastMessage("请选择任务")
            return
        }
        // The iteration is required only while its row is shown, and "无" counts as no choice.
        if (content.iterationLayout.visibility == View.VISIBLE) {
            val iteration = content.iteration
            if (k1_2.k(iteration, "请选择迭代") || k1_2.k(iteration, "无")) {
                toastMessage("请选择迭代")
                return
            }
        }
        val remark = content.remark
        // The placeholder text "请填写" counts as an empty remark.
        if (remark.text.toString() == "请填写") {
            toastMessage("请填写备注")
            return
        }
        if (remark.text.toString().length < 20) {
            // The remark length check heads the chain of branches below, so a remark under 20
            // characters only shows this message and nothing is submitted.
            toastMessage("备注内容至少20个字！")
        } else if (roleType.text.toString() == "大客户销售经理") {
            // With a week plan ("Y"), the week task, task and contact from the client section are
            // required. Any other value falls through to the after-sales fields.
            if ("Y" == needWeekPlan) {
                val clientSection = content.clientSection
                if (k1_2.k(clientSection.weekTask, "")) {
                    toastMessage("请选择周任务")
                    return
                }
                if (k1_2.k(clientSection.task, "")) {
                    toastMessage("请选择任务")
                    return
                }
                if (k1_2.k(clientSection.contact, "")) {
                    toastMessage("请选择联系人")
                    return
                }
            } else {
                val afterSalesLayout = content.afterSales
                if (k1_2.k(afterSalesLayout.taskType, "")) {
                    toastMessage("请选择任务")
                    return
                }
                val text = afterSalesLayout.taskType.text
                // Training, meetings and leave need no customer details
                if (text != "培训/赋能"
                    && text != "工作会议/例会"
                    && text != "请假"
                ) {
                    if (k1_2.k(afterSalesLayout.customerName, "")) {
                        toastMessage("请选择客户名称")
                        return
                    }
                    if (k1_2.k(afterSalesLayout.contactName, "")) {
                        toastMessage("请选择联系人")
                        return
                    }
                    if (k1_2.k(afterSalesLayout.opportunityName, "")) {
                        toastMessage("请选择机会/计划")
                        return
                    }
                }
            }
            // The week-plan payload takes taskTypeId from the field rather than selectedTaskType,
            // and it adds the CRM ids, which may be null.
            val presenter = presenter
            presenter.modifyWorkLog(
                HttpCommonUtils.putViewText(
                    content.endTime,
                    HttpCommonUtils.putViewText(
                        content.startTime,
                        JSONObject()
                            .put(
                                "currentDate",
                                DateUtils.formatDate(
                                    "yyyy-MM-dd",
                                    DateUtils.parseDate(content.date.text.toString(), "yyyy年MM月dd日")
                                )
                            ),
                        "startTime"
                    ),
                    "endTime"
                ).put("workTypeId", selectedWorkType.first)
                    .put("roleTypeId", selectedRoleType.first)
                    .put("taskTypeId", taskTypeId)
                    .put("iterationId", iterationPair.first)
                    .put("spec", content.remark.text.toString())
                    .put("typeId", workLogDetail.typeId)
                    .put("roleType", workLogDetail.roleType)
                    .put("serviceCode", "weekPlan")
                    .put("userId", userId)
                    .put("iid", workLogDetail.iid)
                    .put("crmPlanId", crmPlanId)
                    .put("opportunityId", opportunityId)
                    .put("customerId", customerId)
                    .put("contactId", contactId)
                    .put("weekTaskId", weekTaskId)
                    .put("needWeekPlan", needWeekPlan).toString()
            )
        } else {
            // Branching is on the display name (second) of the selected work type, not on its id.
            if ("售后" == selectedWorkType.second) {
                if (content.serviceName.text.toString().isEmpty()) {
                    toastMessage("请选择服务名称")
                    return
                }
                if (content.taskTypeView.text.toString().isEmpty()) {
                    toastMessage("请选择任务类型")
                    return
                }
                val presenter = presenter
                presenter.modifyWorkLog(
                    HttpCommonUtils.putViewText(
                        content.endTime,
                        HttpCommonUtils.putViewText(
                            content.startTime,
                            JSONObject()
                                .put(
                                    "currentDate",
                                    DateUtils.formatDate(
                                        "yyyy-MM-dd",
                                        DateUtils.parseDate(content.date.text.toString(), "yyyy年MM月dd日")
                                    )
                                ),
                            "startTime"
                        ),
                        "endTime"
                    )
                        .put("workTypeId", selectedWorkType.first)
                        .put("roleTypeId", selectedRoleType.first)
                        .put("taskTypeId", selectedTaskType.first)
                        .put("iterationId", iterationPair.first)
                        .put("spec", content.remark.text.toString())
                        .put("typeId", workLogDetail.typeId)
                        .put("roleType", workLogDetail.roleType)
                        .put("serviceCode", "afterSales")
                        .put("userId", userId)
                        .put("iid", workLogDetail.iid)
                        .put("serviceId", serviceBean.serviceId)
                        .put("serviceName", serviceBean.serviceName)
                        .apply {
                            // An early-start service is sent as item type "N" with its early-start
                            // id and customer name. A contracted service is sent as "Y" with its
                            // contract id.
                            if (serviceBean.isStartEarly) {
                                put("itemType", "N")
                                put("startEarlyId", serviceBean.startEarlyId)
                                put("customerName", serviceBean.customerName)
                            } else {
                                put("itemType", "Y")
                                put("contractId", serviceBean.contractId)
                            }
                            // Related-service fields are sent only while that row is visible.
                            // Whether the row is visible also sets accumulateStatus to "Y" or "N".
                            if (content.relatedServiceLayout.isVisible()) {
                                put("relatedServiceId", serviceBean.relatedServiceId)
                                put("relatedServiceName", serviceBean.relatedServiceName)
                                put("accumulateStatus", "Y")
                            } else {
                                put("accumulateStatus", "N")
                            }
                            val text = content.taskTypeView.text
                            // Numeric code of the selected task type, 1 when unmatched
                            put("jasTaskType", when (text) {
                                "服务范围内工作" -> {
                                    1
                                }
                                "服务范围外工作" -> {
                                    2
                                }
                                "超期工作" -> {
                                    4
                                }
                                "寄存工作" -> {
                                    3
                                }
                                else -> 1
                            })
                        }.toString()
                )
            } else {
                val presenter = presenter
                presenter.modifyWorkLog(
                    HttpCommonUtils.putViewText(
                        content.endTime,
                        HttpCommonUtils.putViewText(
                            content.startTime,
                            JSONObject()
                                .put(
                                    "currentDate",
                                    DateUtils.formatDate(
                                        "yyyy-MM-dd",
                                        DateUtils.parseDate(content.date.text.toString(), "yyyy年MM月dd日")
                                    )
                                ),
                            "startTime"
                        ),
                        "endTime"
                    )
                        .put("workTypeId", selectedWorkType.first)
                        .put("roleTypeId", selectedRoleType.first)
                        .put("taskTypeId", selectedTaskType.first)
                        .put("iterationId", iterationPair.first)
                        .put("spec", content.remark.text.toString())
                        .put("typeId", workLogDetail.typeId)
                        .put("roleType", workLogDetail.roleType)
                        .put("serviceCode", "workLog")
                        .put("userId", userId)
                        .put("iid", workLogDetail.iid)
                        .toString()
                )
            }
        }
    }


    private fun showTaskTypeDialog(isAfterSales: Boolean) {
        // This local list shadows the choiceLabels field. It keeps the order of scopeChoices, so a
        // position in the dialog matches the same index in scopeChoices.
        val choiceLabels = ArrayList<String>().apply {
            scopeChoices.forEach {
                add(it.second)
            }
        }

        JmBottomSheetDialog.Builder(this)
            .setTitle("请选择任务类型")
            .addItems(choiceLabels.toTypedArray())
            .setItemClickListener(EditWorkLogItemClickListener(this, isAfterSales))
            .create()
            .show()
    }

}
