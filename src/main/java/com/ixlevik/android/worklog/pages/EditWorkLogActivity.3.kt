package com.ixlevik.android.worklog.pages

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.k1_2
import androidx.appcompat.widget.l1_2
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.bean.WorkLogDetail
import com.ixlevik.android.worklog.bean.WorkProjectBean
import com.ixlevik.android.worklog.bean.WorkServiceBean
import com.eldero.android.base.BaseActivity
import com.eldero.android.complat.DoubleClickUtils
import com.eldero.android.http.common.c_2
import common.Pair2
import datetime.DateUtils
import java.util.ArrayList
import app.worklog.EditWorkLogClickListener
import mvp.EditWorkLogPresenter
import mvp.EditWorkLogView
import app.worklog.ProjectClickListener
import mvp.SalesManagerClickListener
import app.worklog.SaveClickListener
import org.json.JSONObject
import picker.PickerDialog
import text.removeDelimiter
import worklogui.EditWorkLogBinding

class EditWorkLogActivity : BaseActivity<EditWorkLogPresenter, EditWorkLogBinding>(), EditWorkLogView {

    var projectBean: WorkProjectBean? = null
    var jsonObject: JSONObject? = null
    var datePicker: PickerDialog? = null
    var startTimePicker: PickerDialog? = null
    var endTimePicker: PickerDialog? = null
    lateinit var userId: String
    var fromPage: String? = null
    lateinit var mWorkLogDetail: WorkLogDetail
    var editable = false
    var state = 5
    var workTypeList = ArrayList<Pair2<String, String>>()
    val percentList: ArrayList<Pair2<Int, String>>
    var roleList: ArrayList<Pair2<String, String>>
    val roleTypeList: ArrayList<Pair2<Int, String>>
    var nameValuePairs: ArrayList<Pair2<String, String>>
    var iterationItems: ArrayList<Pair2<String, String>>
    var selectedWorkType: Pair2<String, String>
    var selectedRoleType: Pair2<String, String>
    var selectedTaskType: Pair2<String, String>
    var iterationPair: Pair2<String, String>
    var roleTypePair: Pair2<Int, String>
    var taskId: String? = null
    var taskTypeName: String? = null
    var weekTaskId: String? = null
    var customerId: String? = null
    var projectId: String? = null
    var contactId: String? = null
    var needWeekPlan: String? = null
    var workService: WorkServiceBean? = null
    val optionPairs: ArrayList<Pair2<Int, String>>


    object Launcher {
        private const val FROM_KEY = "FROM"
        private const val LOG_DETAIL_KEY = "WORK_LOG_DETAIL"
        private const val J_TO_DO_ID_KEY = "J_To_DO_ID"
        private const val J_TO_DO_NAME_KEY = "J_To_DO_NAME"
        private const val USER_ID_KEY = "USER_ID"


        fun start(
            activity: BaseActivity<*, *>,
            workLogDetail: WorkLogDetail,
            jToDoId: String,
            jToDoName: String,
            userId: String?,
            from: String
        ) {
            activity.startActivity(
                Intent(activity, EditWorkLogActivity::class.java)
                    .putExtra(LOG_DETAIL_KEY, workLogDetail)
                    .putExtra(J_TO_DO_ID_KEY, jToDoId)
                    .putExtra(J_TO_DO_NAME_KEY, jToDoName)
                    .putExtra(USER_ID_KEY, userId)
                    .putExtra(FROM_KEY, from)
            )
        }
    }


    /**
     * Updates an existing log: it sends the log's own transactUid, applyName and iid, and goes to
     * modifyWorkLog rather than addWorkLog.
     */
    private fun submitWorkflowLog() {
        with(binding.jToFlowWorkLayout) {
            // Validation runs top to bottom and returns on the first failure, so the user sees one
            // toast at a time, in form order.
            if (k1_2.k(tvStartTime, "请选择开始时间"))
                return toastMessage("请选择开始时间")
            if (k1_2.k(tvEndTime, "请选择截止时间"))
                return toastMessage("请选择截止时间")

            val startTime = tvStartTime.text.toString()
            val endTime = tvEndTime.text.toString()
            // The end-before-start check runs before the interval check, so a reversed range gets
            // its own message.
            if (!isEndTimeAfterStart(startTime, endTime))
                return toastMessage("结束时间不可先于开始时间！")

            if (!isIntervalValid(startTime, endTime))
                return toastMessage("间隔不可小于 30 分钟或大于 3 小时！")


            if (k1_2.k(tvPercent, "请选择完成比例"))
                return toastMessage("请选择完成比例")
            if (k1_2.k(tvRole, "请选择所属角色"))
                return toastMessage("请选择所属角色")

            // "请填写" is the placeholder text. Rejecting it before the length check gives a specific
            // prompt instead of the "at least 20 characters" message.
            if (etRemark.text.toString() == "请填写")
                return toastMessage("请填写备注")

            // Counts UTF-16 chars of the raw text, so 20 Chinese characters pass.
            if (etRemark.text.toString().length < 20)
                return toastMessage("备注内容至少20个字！")

            // Turns the displayed "yyyy年MM月dd日" date into "yyyy-MM-dd" for the request.
            val currentDateJson = JSONObject()
                .put(
                    "currentDate",
                    DateUtils.formatDate("yyyy-MM-dd", DateUtils.parseDate(tvDate.text.toString(), "yyyy年MM月dd日"))
                )
            val jsonObj = c_2.n(tvEndTime, c_2.n(tvStartTime, currentDateJson, "startTime"), "endTime")
                .put("transactUid", mWorkLogDetail.transactUid)
                .put("applyName", mWorkLogDetail.applyName)
                .put("percent", removeDelimiter("%", tvPercent.text.toString()).toInt())
                // No role type chosen: keep the one stored on the log
                .put("roleType", if (roleTypePair.first == 0) mWorkLogDetail.roleType else roleTypePair.first)
                .put("spec", etRemark.text.toString())
                .put("serviceCode", "workflow")
                .put("userId", userId).put("iid", mWorkLogDetail.iid)
                .toString()
            presenter.modifyWorkLog(jsonObj)
        }
    }


    /**
     * Creates a new workflow log. Unlike submitWorkflowLog, the caller supplies the transaction,
     * no iid is sent, and the date field is validated too.
     */
    private fun submitWorkflowLogWithUid(transactUid: String, applyName: String) {
        // Ignores rapid repeat taps so the same log is not posted twice.
        if (DoubleClickUtils.isDoubleClick()) {
            return
        }
        with(binding.jToFlowWorkLayout) {
            if (k1_2.k(tvDate, "请选择日期"))
                return toastMessage("请选择日期")
            if (k1_2.k(tvStartTime, "请选择开始时间"))
                return toastMessage("请选择开始时间")
            if (k1_2.k(tvEndTime, "请选择截止时间"))
                return toastMessage("请选择截止时间")

            if (!isEndTimeAfterStart(tvStartTime.text.toString(), tvEndTime.text.toString()))
                return toastMessage("结束时间不可先于开始时间！")

            if (!isIntervalValid(tvStartTime.text.toString(), tvEndTime.text.toString()))
                return toastMessage("间隔不可小于 30 分钟或大于 3 小时！")

            if (k1_2.k(tvPercent, "请选择完成比例"))
                return toastMessage("请选择完成比例")
            if (k1_2.k(tvRole, "请选择所属角色"))
                return toastMessage("请选择所属角色")

            if (etRemark.text.toString() == "请填写")
                return toastMessage("请填写备注")

            if (etRemark.text.toString().length < 20)
                return toastMessage("备注内容至少20个字！")
            // The loading view is shown only after every check passes, so a failed check never
            // leaves it visible.
            binding.loadingLayout.showLoading()

            val currentDateJson = JSONObject()
                .put(
                    "currentDate",
                    DateUtils.formatDate("yyyy-MM-dd", DateUtils.parseDate(tvDate.text.toString(), "yyyy年MM月dd日"))
                )
            val jsonObj = c_2.n(tvStartTime, currentDateJson, "startTime")
                .put("endTime", tvEndTime.text.toString())
                .put("transactUid", transactUid)
                .put("applyName", applyName)
                .put("percent", removeDelimiter("%", tvPercent.text.toString()).toInt())
                // No role type chosen: keep the one stored on the log
                .put("roleType", if (roleTypePair.first == 0) mWorkLogDetail.roleType else roleTypePair.first)
                .put("spec", etRemark.text.toString())
                .put("serviceCode", "workflow")
                .put("userId", userId)
                .toString()
            presenter.addWorkLog(jsonObj)
        }
    }


    /**
     * Task type and iteration choices depend on the role, so they are cleared whenever a different
     * role is picked. Re-picking the same role changes nothing.
     */
    private fun onRoleChanged(
        roleTypes: ArrayList<Pair2<String, String>>, item: String, position: Int
    ) {

        if(selectedRoleType.first != roleTypes[position].first) {
            with(binding.workContentLayout) {
                tvTaskTypeChoice.setTextColor(
                    l1_2.e(tvTaskTypeChoice, "请选择任务", "resources").getColor(R.color.color_999999, null)
                )
                nameValuePairs.clear()
                selectedTaskType = Pair2("", "")

                // The iteration row is cleared only while it is visible; a hidden row has no
                // selection to drop.
                if (taskIteractionLayout.visibility == View.VISIBLE) {
                    tvAfterSalesIteraction.setTextColor(
                        l1_2.e(tvAfterSalesIteraction, "请选择迭代", "resources").getColor(R.color.color_999999, null)
                    )
                    iterationItems.clear()
                    taskIteractionLayout.visibility = View.GONE
                    iterationPair = Pair2("", "")
                }
                tvRoleChoice.setTextColor(l1_2.e(tvRoleChoice, item, "resources").getColor(R.color.color_333333, null))
                selectedRoleType = roleTypes[position]

                // Matched by display name, so the sales-manager branch is taken only when the role
                // label is exactly this text.
                if ("大客户销售经理" == selectedRoleType.second) {

                    with(binding) {
                        // The sales-manager layout starts on the in-plan form with needWeekPlan =
                        // "Y", matching what onWorkTypeChanged sets for position 0.
                        workContentLayout.allEditLayout.visibility = View.GONE
                        workContentLayout.SalesManagerLayout.visibility = View.VISIBLE
                        workContentLayout.inPlanLayout.rootLayout.visibility = View.VISIBLE
                        workContentLayout.outPlanLayout.rootLayout.visibility = View.GONE
                        workContentLayout.tvWorkType.text = "周计划内任务"
                        needWeekPlan = "Y"
                        SalesManagerLayout.setOnClickListener(SalesManagerClickListener(this@EditWorkLogActivity, 4))
                        workContentLayout.inPlanLayout.projectLayout.setOnClickListener(ProjectClickListener(this@EditWorkLogActivity, 3))
                        workContentLayout.inPlanLayout.saveButton.setOnClickListener(SaveClickListener(this@EditWorkLogActivity, 2))
                        workContentLayout.inPlanLayout.editLayout.setOnClickListener(EditWorkLogClickListener(this@EditWorkLogActivity, 2))
                    }
                    bindListeners()
                    initSalesManagerClicks()
                    bindRoleSelector()
                    initSalesManagerViews()
                    resetForm()
                } else {
                    with(binding) {
                        workContentLayout.allEditLayout.visibility = View.VISIBLE
                        workContentLayout.SalesManagerLayout.visibility = View.GONE
                        workContentLayout.inPlanLayout.rootLayout.visibility = View.GONE
                        workContentLayout.outPlanLayout.rootLayout.visibility = View.GONE
                    }
                    loadTaskTypes(roleTypes[position].first, true, false)
                }
                binding.headerLayout.tvRoleName.text = roleTypes[position].second
                selectedRoleType = roleTypes[position]
                loadTaskTypes(roleTypes[position].first, true, false)
            }
        }


    }



    /**
     * Logs work against a to-do item. No role is required here, and serviceCode is "jtodo" instead
     * of "workflow".
     */
    private fun submitJToDoLog(jToDoId: String, jToDoName: String) {
        if (DoubleClickUtils.isDoubleClick()) return
        with(binding.jToDoWorkLayout) {

            if (k1_2.k(tvDate, "请选择日期"))
                return toastMessage("请选择日期")
            if (k1_2.k(tvStartTime, "请选择开始时间"))
                return toastMessage("请选择开始时间")
            if (k1_2.k(tvEndTime, "请选择截止时间"))
                return toastMessage("请选择截止时间")

            val startTimeStr = tvStartTime.text.toString()
            val endTimeStr = tvEndTime.text.toString()

            if (!isEndTimeAfterStart(startTimeStr,endTimeStr )) {
                return toastMessage("结束时间不可先于开始时间！")
            }
            if (!isIntervalValid(startTimeStr, endTimeStr )) {
                return toastMessage("间隔不可小于 30 分钟或大于 3 小时！")
            }

            if (k1_2.k(tvPercent, "请选择完成比例"))
                return toastMessage("请选择完成比例")

            if (etRemark.text.toString() == "请填写")
                return toastMessage("请填写备注")

            if (etRemark.text.toString().length < 20)
                return toastMessage("备注内容至少20个字！")

            binding.loadingLayout.showLoading()
            val currentDateJson = JSONObject()
                .put(
                    "currentDate",
                    DateUtils.formatDate("yyyy-MM-dd", DateUtils.parseDate(tvDate.text.toString(), "yyyy年MM月dd日"))
                )
            val jsonObj = c_2.n(tvStartTime, currentDateJson, "startTime")
                .put("endTime", tvEndTime.text.toString())
                .put("jtodoId", jToDoId)
                .put("jtodoName", jToDoName)
                .put("percent", removeDelimiter("%", tvPercent.text.toString()).toInt())
                .put("spec", etRemark.text.toString())
                .put("serviceCode", "jtodo")
                .put("userId", userId).toString()
            presenter.addWorkLog(jsonObj)
        }
    }


    private fun openTaskChoice() {
        if (DoubleClickUtils.isDoubleClick()) return
        // A task can only be chosen after a week task, because the task list is filtered by that
        // week task's taskTypeName.
        if ("" == binding.workContentLayout.inPlanLayout.tvWeekTask.text.toString()) {
            toastMessage("请选择周任务")
        } else {
            val choiceTask = binding.workContentLayout.inPlanLayout.tvTask.text.toString()
            val tastType = taskTypeName
            val intent = Intent(this, WorkChoiceTaskActivity::class.java)
            intent.putExtra("TASKTYPENAME", tastType)
            intent.putExtra("CHOICED", choiceTask)
            // The chosen task comes back as an activity result with request code 506.
            startActivityForResult(intent, 506)
        }
    }


    private fun openProjectChoice() {
        if (DoubleClickUtils.isDoubleClick()) return
        // The current week-task label and weekTaskId are joined into one string, which the picker
        // receives as its current selection.
        val choiceProject = binding.workContentLayout.inPlanLayout.tvWeekTask.text.toString()
        WorkChoiceProjectActivity.start(
            this, 0, userId, "",
            choiceProject + weekTaskId, 505
        )
    }


    private fun openClientChoice() {
        if (DoubleClickUtils.isDoubleClick()) return
        // Order of prerequisites: task first, then customer. The project picker for out-of-plan
        // work is scoped to customerId.
        if ("" == binding.workContentLayout.outPlanLayout.tvTask.text.toString()) {
            toastMessage("请选择任务")
        } else {
            if ("" == binding.workContentLayout.outPlanLayout.tvCustomerName.text.toString()) {
                toastMessage("请选择客户名称")
            } else {
                val choiceProject = binding.workContentLayout.outPlanLayout.tvProject.text.toString()
                // Mode 3 with request code 608, unlike the in-plan picker's mode 0 and 505.
                WorkChoiceProjectActivity.start(
                    this, 3, userId, customerId,
                    choiceProject + contactId, 608
                )
            }
        }
    }

    /**
     * Position 0 is in-plan work (needWeekPlan "Y") and position 1 is out-of-plan work ("N"). Any
     * other position still clears the form but leaves the visible sub-form unchanged.
     */
    private fun onWorkTypeChanged(item: String, position: Int) {
        binding.workContentLayout.tvWorkType.text = item
        // Resetting before the switch keeps values from one sub-form out of the other.
        resetForm()

        when(position) {
            0 -> {
                needWeekPlan = "Y"
                binding.workContentLayout.inPlanLayout.rootLayout.visibility = View.VISIBLE
                binding.workContentLayout.outPlanLayout.rootLayout.visibility = View.GONE
            }
            1 -> {
                needWeekPlan = "N"
                binding.workContentLayout.inPlanLayout.rootLayout.visibility = View.GONE
                binding.workContentLayout.outPlanLayout.rootLayout.visibility = View.VISIBLE
            }
        }
    }

}
