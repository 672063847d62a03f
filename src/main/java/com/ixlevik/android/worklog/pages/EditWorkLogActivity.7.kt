package com.ixlevik.android.worklog.pages

import android.view.View
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.bean.WorkLogDetail
import enums.RoleType
import enums.ServiceCode
import com.eldero.android.base.BaseActivity
import app.calendar.ClickDispatcher
import app.worklog.ActionClickListener
import app.worklog.ChooseClickListener
import app.worklog.ChooseTimeClickListener
import app.worklog.EditWorkLogClickListener
import app.worklog.EditWorkLogMenuListener
import worklog.EditWorkLogView
import worklog.EndTimeRowClickListener
import app.worklog.MultiActionClickListener
import app.worklog.MultiViewClickListener
import app.worklog.PopupClickListener
import app.worklog.ProjectClickListener
import app.worklog.RolePickerListener
import app.worklog.SaveClickListener
import app.worklog.SpecTextWatcher
import worklog.StartTimeRowClickListener
import worklog.SubmitClickListener
import app.worklog.TimeChooseClickListener
import app.worklog.TimeRangeClickListener
import app.worklog.WorkTypePickerListener
import common.Pair2
import datetime.ColorUtil
import datetime.DateUtils
import presenter.EditWorkLogPresenter
import worklogui.EditWorkLogBinding

/**
 * Edits a work log: fills the form for the log's service type and wires its listeners.
 */
class EditWorkLogActivity : BaseActivity<EditWorkLogBinding>(), EditWorkLogView {

    /**
     * "" when the USER_ID extra is absent.
     */
    lateinit var userId: String

    lateinit var mWorkLogDetail: WorkLogDetail

    var isEditMode: Boolean = false

    var retryCount: Int = 5

    // Work type selection
    var selectedWorkType: Pair2<String, String>? = null

    // Role type selection
    var selectedRoleType: Pair2<String, String>? = null

    // Task type selection
    var selectedTaskType: Pair2<String, String>? = null

    // Iteration selection
    var iterationPair: Pair2<String, String>? = null

    // Role selection
    var roleTypePair: Pair2<Int?, String>? = null

    /**
     * These ids are only filled in the ordinal 3 branch. In every other form they stay null.
     */
    var taskTypeId: String? = null
    var weekTaskId: String? = null
    var customerId: String? = null
    var crmPlanId: String? = null
    var opportunityId: String? = null
    var contactId: String? = null
    var needWeekPlan: String? = null

    /**
     * Assigned in both branches of the FROM check in initView. Reading them before initView runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var jToDoId: String
    lateinit var jToDoName: String
    lateinit var transactUid: String
    lateinit var applyName: String

    var endTimePicker: EditWorkLogPresenter? = null

    /**
     * Picks one section for the log's service code, fills it from mWorkLogDetail, and sets the
     * submit listener that belongs to that section. Only the chosen section is made visible.
     */
    override fun initView() {

        // With FROM equal to "workflow", the same J_To_DO_ID and J_To_DO_NAME extras are read as
        // transactUid and applyName instead. The unused pair is set to "" in each branch, so all
        // four lateinit fields are always initialized and the new-log checks further down can
        // treat "" as absent.
        val from: String = intent.getStringExtra("FROM") ?: ""
        if (from == "workflow") {
            transactUid = intent.getStringExtra("J_To_DO_ID") ?: ""
            applyName = intent.getStringExtra("J_To_DO_NAME") ?: ""
            jToDoId = ""
            jToDoName = ""
        } else {
            jToDoId = intent.getStringExtra("J_To_DO_ID") ?: ""
            jToDoName = intent.getStringExtra("J_To_DO_NAME") ?: ""
            transactUid = ""
            applyName = ""
        }
        userId = intent.getStringExtra("USER_ID") ?: ""
        // A missing extra gives an empty WorkLogDetail instead of null. An extra of another
        // Serializable type makes the cast throw ClassCastException.
        mWorkLogDetail = (intent.getSerializableExtra(
            "WORK_LOG_DETAIL"
        ) ?: WorkLogDetail()) as WorkLogDetail
        // Parsed once here and shared by every branch. The date uses "yyyy-MM-dd" while the times
        // carry a date part too ("yyyy-MM-dd HH:mm"), and only their HH:mm is shown.
        val currentDate = DateUtils.parse(mWorkLogDetail.currentDate, "yyyy-MM-dd")
        val startTime = DateUtils.parse(mWorkLogDetail.startTime, "yyyy-MM-dd HH:mm")
        val endTime = DateUtils.parse(mWorkLogDetail.endTime, "yyyy-MM-dd HH:mm")

        /**
         * 返回按钮点击事件
         */
        binding.backButton.setOnClickListener(EditWorkLogClickListener(this, 0))

        // Branches are chosen by the ServiceCode ordinal, not by name, so reordering the enum
        // constants changes which form opens. valueOf throws IllegalArgumentException for a code
        // that names no constant. An ordinal above 7 shows no section and wires no submit
        // listener. An empty code means a new log and takes the else branch.
        if (mWorkLogDetail.serviceCode.isNotEmpty()) {
            // the form depends on the service code of the log
            when (ServiceCode.valueOf(mWorkLogDetail.serviceCode).ordinal) {
                // Editable content form: times, work type, role and task can be changed. The date
                // stays in the grey read-only colour.
                0 -> {
                    binding.contentBinding.root.visibility = View.VISIBLE
                    val contentBinding = binding.contentBinding

                    contentBinding.dateText.apply {
                        text = DateUtils.format("yyyy年MM月dd日", currentDate)
                        setTextColor(resources.getColor(R.color.color_999999, null))
                    }

                    contentBinding.startTimeText.apply {
                        // show the start time
                        val startTimeValue = DateUtils.format("HH:mm", startTime)
                        // Shown as HH:mm, e.g. a 9:05 start reads "09:05".
                        text = startTimeValue
                        setTextColor(resources.getColor(R.color.color_333333, null))
                    }
                    contentBinding.startTimeButton.setOnClickListener(
                        TimeChooseClickListener(this, startTime, contentBinding, 0)
                    )

                    contentBinding.endTimeText.apply {
                        val endTimeValue = DateUtils.format("HH:mm", endTime)
                        text = endTimeValue
                        setTextColor(resources.getColor(R.color.color_333333, null))
                    }
                    contentBinding.endTimeButton.setOnClickListener(
                        TimeRangeClickListener(this, endTime, contentBinding, 0)
                    )

                    // pre-select and show the work type
                    contentBinding.workTypeText.apply {
                        text = mWorkLogDetail.workTypeName
                        setTextColor(resources.getColor(R.color.color_333333, null))
                    }
                    // store the work type to var
                    selectedWorkType = Pair2(mWorkLogDetail.workTypeId, mWorkLogDetail.workTypeName)

                    // load the role options for the work type
                    loadRoleTypes(mWorkLogDetail.workTypeId, false, false)

                    contentBinding.workTypeButton.setOnClickListener(
                        WorkTypePickerListener(this, 0)
                    )

                    contentBinding.projectButton.setOnClickListener(
                        ClickDispatcher(1, this, contentBinding)
                    )

                    // pre-select and show the role type
                    contentBinding.roleText.apply {
                        text = mWorkLogDetail.roleTypeName
                        setTextColor(ColorUtil.getColor(resources, R.color.color_333333))
                    }
                    // store the role type to var
                    selectedRoleType = Pair2(mWorkLogDetail.roleTypeId, mWorkLogDetail.roleTypeName)

                    // load the task options for the role type
                    loadTaskTypes(mWorkLogDetail.roleTypeId, false, false)

                    contentBinding.roleButton.setOnClickListener(
                        RolePickerListener(this, 0)
                    )

                    // pre-select and show the task type
                    contentBinding.taskText.apply {
                        text = mWorkLogDetail.taskTypeName
                        setTextColor(ColorUtil.getColor(resources, R.color.color_333333))
                    }
                    // store the task type to var
                    selectedTaskType = Pair2(mWorkLogDetail.taskTypeId, mWorkLogDetail.taskTypeName)

                    contentBinding.taskButton.setOnClickListener(
                        ProjectClickListener(this, 0)
                    )

                    // show the iteration row for project managers, except for meetings, training and leave
                    if (mWorkLogDetail.roleTypeName == "项目经理" && mWorkLogDetail.iterationId.isNotEmpty()) {
                        // Matched as exact strings, so these must equal the task type names stored
                        // on the log, character for character.
                        val shouldHide = when (mWorkLogDetail.taskTypeName) {
                            "客户会议/工作会议/例会", "培训/赋能", "请假" -> true
                            else -> false
                        }
                        if (!shouldHide) {
                            contentBinding.iterationRow.visibility = View.VISIBLE
                            loadIterations(false)
                            contentBinding.iterationText.apply {
                                text = mWorkLogDetail.iterationName
                                setTextColor(ColorUtil.getColor(resources, R.color.color_999999))
                            }
                            // store the iteration to var
                            iterationPair = Pair2(mWorkLogDetail.iterationId, mWorkLogDetail.iterationName)
                        }
                    }

                    contentBinding.specEdit.apply {
                        setText(mWorkLogDetail.spec)
                        // The watcher is added after setText, so filling in the saved text does
                        // not itself trigger SpecTextWatcher. Only user edits reach it.
                        addTextChangedListener(SpecTextWatcher(this@EditWorkLogActivity, this))
                    }

                    // Each branch sets its own submit listener on the shared submitButton, so the
                    // action taken on submit depends on the form that was built.
                    binding.submitButton.setOnClickListener(SaveClickListener(this, 0))
                }
                // Project form: roleTypePair holds the raw roleType together with its display name
                // from RoleType.nameOf.
                1 -> {
                    binding.projectSection.root.visibility = View.VISIBLE
                    val projectSection = binding.projectSection

                    projectSection.dateText.apply {
                        text = DateUtils.format("yyyy年MM月dd日", currentDate)
                        setTextColor(resources.getColor(R.color.color_999999, null))
                    }

                    /**
                     * 添加开始时间选择
                     */
                    projectSection.startTimeText.apply {
                        text = DateUtils.format("HH:mm", startTime)
                        setTextColor(resources.getColor(R.color.color_333333, null))
                    }
                    projectSection.startTimeRow.setOnClickListener(
                        ActionClickListener(this, startTime, projectSection, 1)
                    )

                    /**
                     * 添加结束时间选择
                     */
                    projectSection.endTimeText.apply {
                        text = DateUtils.format("HH:mm", endTime)
                        setTextColor(resources.getColor(R.color.color_333333, null))
                    }
                    projectSection.endTimeRow.setOnClickListener(
                        MultiActionClickListener(this, endTime, projectSection, 1)
                    )

                    // 展示项目内容
                    projectSection.transactText.apply {
                        text = mWorkLogDetail.transactName
                        setTextColor(resources.getColor(R.color.color_999999, null))
                    }
                    projectSection.roleText.apply {
                        val role = RoleType.nameOf(mWorkLogDetail.roleType)
                        text = role
                        setTextColor(resources.getColor(R.color.color_333333, null))
                    }
                    // store the role type to var
                    roleTypePair = Pair2(
                        mWorkLogDetail.roleType,
                        RoleType.nameOf(mWorkLogDetail.roleType)
                    )

                    projectSection.roleButton.setOnClickListener(
                        ChooseClickListener(0, this, projectSection)
                    )

                    projectSection.percentText.apply {
                        // The stored percent is shown with a percent sign appended, e.g. 50
                        // becomes "50%".
                        text = "${mWorkLogDetail.percent}%"
                        setTextColor(ColorUtil.getColor(resources, R.color.color_333333))
                    }
                    projectSection.percentRow.setOnClickListener(
                        MultiViewClickListener(1, this, projectSection)
                    )


                    /**
                     * 添加工作内容
                     */
                    projectSection.specEdit.apply {
                        setText(mWorkLogDetail.spec)
                        addTextChangedListener(SpecTextWatcher(this@EditWorkLogActivity, this))
                    }

                    binding.submitButton.setOnClickListener(EditWorkLogMenuListener(this, 2))
                }
                // Customer form: customer, contract, opportunity and task are display-only. The
                // only click listeners here are on the time rows and submit.
                2 -> {
                    binding.customerSection.root.visibility = View.VISIBLE
                    val customerSection = binding.customerSection

                    customerSection.dateText.apply {
                        text = DateUtils.format("yyyy年MM月dd日", currentDate)
                        setTextColor(resources.getColor(R.color.color_999999, null))
                    }
                    customerSection.startTimeText.apply {
                        text = DateUtils.format("HH:mm", startTime)
                        setTextColor(resources.getColor(R.color.color_333333, null))
                    }
                    customerSection.startTimeRow.setOnClickListener(
                        TimeRangeClickListener(this, startTime, customerSection, 4)
                    )

                    customerSection.endTimeText.apply {
                        text = DateUtils.format("HH:mm", endTime)
                        setTextColor(resources.getColor(R.color.color_333333, null))
                    }
                    customerSection.endTimeRow.setOnClickListener(
                        ChooseTimeClickListener(this, endTime, customerSection, 1)
                    )

                    customerSection.customerText.apply {
                        text = mWorkLogDetail.customerName
                        setTextColor(resources.getColor(R.color.color_999999, null))
                    }

                    customerSection.contractText.apply {
                        text = mWorkLogDetail.contractName
                        setTextColor(resources.getColor(R.color.color_999999, null))
                    }

                    customerSection.opportunityText.apply {
                        text = mWorkLogDetail.opportunityName
                        setTextColor(resources.getColor(R.color.color_999999, null))
                    }

                    customerSection.taskText.apply {
                        var taskNameValue: String
                        // An empty task name shows a placeholder instead of a blank field.
                        if (mWorkLogDetail.taskName.isEmpty()) {
                            taskNameValue = "无"
                        } else {
                            taskNameValue = mWorkLogDetail.taskName
                        }
                        text = taskNameValue
                        setTextColor(ColorUtil.getColor(resources, R.color.color_999999))
                    }

                    customerSection.specEdit.apply {
                        setText(mWorkLogDetail.spec)
                        addTextChangedListener(SpecTextWatcher(this@EditWorkLogActivity, this))
                    }

                    binding.submitButton.setOnClickListener(EditWorkLogClickListener(this, 1))
                }
                // Same content layout as ordinal 0, but date, work type and role are locked.
                // Labels are greyed, values drawn in the lighter colour and their arrows hidden.
                3 -> {
                    binding.contentBinding.root.visibility = View.VISIBLE
                    val contentBinding = binding.contentBinding

                    // date, work type and role are shown read-only
                    contentBinding.dateLabel.setTextColor(resources.getColor(R.color.color_999999, null))
                    contentBinding.dateText.apply {
                        text = DateUtils.format("yyyy年MM月dd日", currentDate)
                        setTextColor(resources.getColor(R.color.color_CCCCCC, null))
                    }
                    contentBinding.dateArrow.visibility = View.GONE

                    contentBinding.startTimeText.apply {
                        text = DateUtils.format("HH:mm", startTime)
                        setTextColor(resources.getColor(R.color.color_333333, null))
                    }
                    contentBinding.startTimeButton.setOnClickListener(
                        StartTimeRowClickListener(this, startTime, contentBinding, 0)
                    )

                    contentBinding.endTimeText.apply {
                        text = DateUtils.format("HH:mm", endTime)
                        setTextColor(resources.getColor(R.color.color_333333, null))
                    }
                    contentBinding.endTimeButton.setOnClickListener(
                        EndTimeRowClickListener(this, endTime, contentBinding, 0)
                    )

                    contentBinding.workTypeLabel.setTextColor(resources.getColor(R.color.color_999999, null))
                    contentBinding.workTypeText.apply {
                        text = mWorkLogDetail.workTypeName
                        setTextColor(resources.getColor(R.color.color_CCCCCC, null))
                    }
                    selectedWorkType = Pair2(mWorkLogDetail.workTypeId, mWorkLogDetail.workTypeName)
                    loadRoleTypes(mWorkLogDetail.workTypeId, false, false)
                    contentBinding.workTypeArrow.visibility = View.GONE

                    contentBinding.roleLabel.setTextColor(resources.getColor(R.color.color_999999, null))
                    contentBinding.roleText.apply {
                        text = mWorkLogDetail.roleTypeName
                        setTextColor(ColorUtil.getColor(resources, R.color.color_CCCCCC))
                    }
                    selectedRoleType = Pair2(mWorkLogDetail.roleTypeId, mWorkLogDetail.roleTypeName)
                    loadTaskTypes(mWorkLogDetail.roleTypeId, false, false)
                    contentBinding.roleArrow.visibility = View.GONE
                    // The task is not picked here. It comes from the week plan sections below.
                    contentBinding.taskButton.visibility = View.GONE

                    contentBinding.weekPlanRow.visibility = View.VISIBLE
                    contentBinding.weekPlanLabel.setTextColor(ColorUtil.getColor(resources, R.color.color_999999))
                    contentBinding.weekPlanText.apply {
                        setTextColor(ColorUtil.getColor(resources, R.color.color_CCCCCC))
                        // The week plan row is read-only and reflects needWeekPlan; the in-plan
                        // sections are chosen from the same value below.
                        text = if (mWorkLogDetail.needWeekPlan == "Y") "周计划内任务" else "周计划外任务"
                    }
                    contentBinding.weekPlanArrow.visibility = View.GONE
                    needWeekPlan = mWorkLogDetail.needWeekPlan

                    val outPlanSection = contentBinding.outPlanSection
                    val inPlanSection = contentBinding.inPlanSection
                    // Only the exact value "Y" counts as in-plan. null, "" or any other value
                    // takes the out-of-plan branch and its editable pickers.
                    if (mWorkLogDetail.needWeekPlan == "Y") {
                        // task from the week plan: shown read-only
                        inPlanSection.root.visibility = View.VISIBLE
                        outPlanSection.root.visibility = View.GONE
                        mWorkLogDetail.taskName
                        taskTypeId = mWorkLogDetail.taskTypeId
                        mWorkLogDetail.taskTypeName
                        weekTaskId = mWorkLogDetail.weekTaskId
                        customerId = mWorkLogDetail.customerId

                        inPlanSection.planLabel.setTextColor(ColorUtil.getColor(resources, R.color.color_999999))
                        inPlanSection.planText.setTextColor(ColorUtil.getColor(resources, R.color.color_CCCCCC))
                        // A non-empty CRM plan name takes precedence over the opportunity name for
                        // the same text. Both opportunityId and crmPlanId are still kept.
                        if (mWorkLogDetail.crmPlanName != "") {
                            inPlanSection.planText.text = mWorkLogDetail.crmPlanName
                        } else {
                            inPlanSection.planText.text = mWorkLogDetail.opportunityName
                        }
                        inPlanSection.planArrow.visibility = View.GONE

                        inPlanSection.customerLabel.setTextColor(ColorUtil.getColor(resources, R.color.color_999999))
                        inPlanSection.customerText.apply {
                            setTextColor(ColorUtil.getColor(resources, R.color.color_CCCCCC))
                            text = mWorkLogDetail.customerName
                        }
                        opportunityId = mWorkLogDetail.opportunityId
                        crmPlanId = mWorkLogDetail.crmPlanId

                        inPlanSection.taskTypeLabel.setTextColor(ColorUtil.getColor(resources, R.color.color_999999))
                        inPlanSection.taskTypeText.apply {
                            setTextColor(ColorUtil.getColor(resources, R.color.color_CCCCCC))
                            text = mWorkLogDetail.taskTypeName
                        }
                        inPlanSection.taskTypeArrow.visibility = View.GONE

                        inPlanSection.contactLabel.setTextColor(ColorUtil.getColor(resources, R.color.color_999999))
                        inPlanSection.contactText.apply {
                            setTextColor(ColorUtil.getColor(resources, R.color.color_CCCCCC))
                            text = mWorkLogDetail.contactName
                        }
                        inPlanSection.contactArrow.visibility = View.GONE
                        // In the in-plan branch an empty contactId is stored as "0". The
                        // out-of-plan branch stores contactId as received.
                        contactId = if (mWorkLogDetail.contactId == "") "0" else mWorkLogDetail.contactId
                    } else {
                        // Out-of-plan: customer, contact and plan stay selectable. Their ids are
                        // stored before the listeners are bound.
                        inPlanSection.root.visibility = View.GONE
                        outPlanSection.root.visibility = View.VISIBLE
                        val taskTypeName = mWorkLogDetail.taskTypeName
                        taskTypeId = mWorkLogDetail.taskTypeId
                        outPlanSection.taskTypeText.text = taskTypeName
                        // The detail row is hidden for these three task type names and shown for
                        // every other name.
                        outPlanSection.detailRow.visibility = when (taskTypeName) {
                            "工作会议/例会", "请假", "培训/赋能" -> View.GONE
                            else -> View.VISIBLE
                        }
                        bindListeners()

                        outPlanSection.customerText.text = mWorkLogDetail.customerName
                        customerId = mWorkLogDetail.customerId
                        initCustomerClickListener()

                        outPlanSection.contactText.text = mWorkLogDetail.contactName
                        contactId = mWorkLogDetail.contactId
                        bindRoleSelector()

                        if (mWorkLogDetail.crmPlanName != "") {
                            outPlanSection.planText.text = mWorkLogDetail.crmPlanName
                        } else {
                            outPlanSection.planText.text = mWorkLogDetail.opportunityName
                        }
                        opportunityId = mWorkLogDetail.opportunityId
                        crmPlanId = mWorkLogDetail.crmPlanId
                        initOpportunityClickListener()
                    }

                    contentBinding.specEdit.apply {
                        setText(mWorkLogDetail.spec)
                        addTextChangedListener(SpecTextWatcher(this@EditWorkLogActivity, this))
                    }

                    binding.submitButton.setOnClickListener(SubmitClickListener(this, 0))
                }
                // Project task form: percent and role are editable; project and task name are
                // display-only.
                4 -> {
                    binding.projectTaskSection.root.visibility = View.VISIBLE
                    val projectTaskSection = binding.projectTaskSection

                    projectTaskSection.dateText.apply {
                        text = DateUtils.format("yyyy年MM月dd日", currentDate)
                        setTextColor(resources.getColor(R.color.color_999999, null))
                    }

                    /**
                     * 添加开始时间选择
                     */
                    projectTaskSection.startTimeText.apply {
                        text = DateUtils.format("HH:mm", startTime)
                        setTextColor(resources.getColor(R.color.color_333333, null))
                    }
                    projectTaskSection.startTimeRow.setOnClickListener(
                        TimeChooseClickListener(this, startTime, projectTaskSection, 2)
                    )

                    /**
                     * 添加结束时间选择
                     */
                    projectTaskSection.endTimeText.apply {
                        text = DateUtils.format("HH:mm", endTime)
                        setTextColor(resources.getColor(R.color.color_333333, null))
                    }
                    projectTaskSection.endTimeRow.setOnClickListener(
                        TimeRangeClickListener(this, endTime, projectTaskSection, 2)
                    )

                    projectTaskSection.projectText.apply {
                        text = mWorkLogDetail.projectName
                        setTextColor(resources.getColor(R.color.color_999999, null))
                    }

                    projectTaskSection.taskText.apply {
                        val taskName =
                            if (mWorkLogDetail.taskName.isNotEmpty())
                                mWorkLogDetail.taskName
                            else
                                mWorkLogDetail.tempTaskName

                        text = taskName
                        setTextColor(ColorUtil.getColor(resources, R.color.color_999999))
                    }

                    projectTaskSection.percentText.apply {
                        text = "${mWorkLogDetail.percent}%"
                        setTextColor(ColorUtil.getColor(resources, R.color.color_333333))
                    }
                    projectTaskSection.percentRow.setOnClickListener(
                        PopupClickListener(1, this, projectTaskSection)
                    )

                    projectTaskSection.roleText.apply {
                        text = RoleType.nameOf(mWorkLogDetail.roleType)
                        setTextColor(ColorUtil.getColor(resources, R.color.color_333333))
                    }
                    roleTypePair = Pair2(
                        mWorkLogDetail.roleType,
                        RoleType.nameOf(mWorkLogDetail.roleType)
                    )
                    projectTaskSection.roleRow.setOnClickListener(
                        ClickDispatcher(3, this, projectTaskSection)
                    )

                    projectTaskSection.specEdit.apply {
                        setText(mWorkLogDetail.spec)
                        addTextChangedListener(SpecTextWatcher(this@EditWorkLogActivity, this))
                    }

                    binding.submitButton.setOnClickListener(
                        RolePickerListener(this, 1)
                    )
                }
                // Ordinals 5 to 7 delegate to their own bind methods with the already parsed date
                // and times.
                5 -> {
                    binding.daySection.root.visibility = View.VISIBLE
                    bindDayDetail(currentDate, startTime, endTime)
                }
                6 -> {
                    binding.toDoSection.root.visibility = View.VISIBLE
                    bindToDoDetail(currentDate, startTime, endTime)
                }
                7 -> {
                    binding.transactSection.root.visibility = View.VISIBLE
                    bindTransactDetail(currentDate, startTime, endTime)
                }
                else -> {}
            }
        } else {
            // Only reached for a new log. A to-do needs both id and name to be non-empty. A
            // workflow launch always cleared jToDoId, so it falls through to the transact form.
            // With neither pair complete, the plain content form is restored.
            if (jToDoId.isNotEmpty() && jToDoName.isNotEmpty()) {
                binding.toDoSection.root.visibility = View.VISIBLE
                bindToDoForm(currentDate, startTime, endTime, jToDoId, jToDoName)
            } else if (transactUid.isNotEmpty() && applyName.isNotEmpty()) {
                binding.transactSection.root.visibility = View.VISIBLE
                bindTransactForm(currentDate, startTime, endTime, transactUid, applyName)
            } else {
                binding.contentBinding.root.visibility = View.VISIBLE
                restoreWorkLog(currentDate, startTime, endTime)
            }
        }
    }

}
