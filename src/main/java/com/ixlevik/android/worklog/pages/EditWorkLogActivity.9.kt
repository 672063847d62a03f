package com.ixlevik.android.worklog.pages

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.worklog.EditWorkLogPresenter
import app.worklog.EditWorkLogView
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.bean.WorkChanceBean
import com.ixlevik.android.worklog.bean.WorkContactBean
import com.ixlevik.android.worklog.bean.WorkCustomerNameBean
import com.ixlevik.android.worklog.bean.WorkLogDetail
import com.ixlevik.android.worklog.bean.WorkProjectBean
import com.ixlevik.android.worklog.bean.WorkServiceBean
import com.ixlevik.android.worklog.bean.WorkTaskBean
import com.eldero.android.base.BaseActivity
import com.eldero.android.complat.ToastUtils
import com.eldero.android.extensions.visible
import com.eldero.android.widget.dialog.JmBottomSheetDialog
import common.Pair2
import worklogui.EditWorkLogBinding
import org.json.JSONObject
import r5.e_2
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class EditWorkLogActivity : BaseActivity(), EditWorkLogView {
    lateinit var mWorkLogDetail: WorkLogDetail
    var jToDoName = ""
    lateinit var workProjectBean: WorkProjectBean
    lateinit var workContactBean: WorkContactBean

    var draftJson: JSONObject? = null

    var retryCount: Int = 5 // 日期可选范围向前追溯的天数
    val typeOptions: ArrayList<Pair2<Int, String>>

    val choiceLabels: Array<String>
    val minuteOptions: ArrayList<String>

    var roleTypePair = Pair2(
        -1,
        ""
    )

    lateinit var userId: String
    lateinit var jToDoId: String
    var nameValuePairs: ArrayList<Pair2<String, String>>
    lateinit var selectedTaskType: Pair2<String, String>

    var customerId = ""
    var contactId = ""
    var crmPlanId = ""
    var opportunityId = ""
    var chanceId = ""
    var weekTaskId = ""

    var taskTypeId = ""          // String 任务类型
    var taskTypeName = ""
    var taskTypeIdList = ""
    var selectedItems = ArrayList<Pair2<String, String>>()
    var serviceBean: WorkServiceBean

    var startTimePicker: e_2? = null
    var endTimePicker: e_2? = null
    var percentPicker: e_2? = null


    fun showRoleDialog(workRoleList: ArrayList<Pair2<String, String>>) {
        val roleArray: Array<String> = workRoleList.map { it.second }.toTypedArray()
        if (roleArray.isNotEmpty()) {
            JmBottomSheetDialog.Builder(this).setTitle("请选择所属角色").addItems(roleArray)
                .setItemClickListener({ dialog, position ->
                    selectedItems.add(workRoleList[position])
                }).create().show()
        } else {
            toastMessage("请先选择工作类别！")
        }
    }

    fun showRoleTypePicker(roleList: ArrayList<Pair2<Int, String>>, textView: TextView) {
        val roleArray: Array<String> = roleList.map { it.second }.toTypedArray()
        if (roleArray.isNotEmpty()) {
            JmBottomSheetDialog.Builder(this).setTitle("请选择所属角色").addItems(roleArray)
                .setItemClickListener({ dialog, position ->
                    textView.text = roleList[position].second
                    roleTypePair = roleList[position]
                }).create().show()
        } else {
            toastMessage("请先选择工作类别！")
        }
    }

    fun showWorkCategoryPicker(workCategoryList: ArrayList<Pair2<String, String>>) {
        val workCategoryArray = workCategoryList.map { it.second }.toTypedArray()
        if (workCategoryArray.isNotEmpty()) {
            JmBottomSheetDialog.Builder(this).setTitle("请选择工作类别").addItems(workCategoryArray)
                .setItemClickListener({ dialog, position ->
                    (binding as EditWorkLogBinding).content.tvWorkCategory.text =
                        workCategoryList[position].second ?: ""
                    // The category id must be a numeric string, or toInt throws
                    // NumberFormatException.
                    this.roleTypePair =
                        Pair2(
                            workCategoryList[position].first.toInt(),
                            workCategoryList[position].second
                                .toString()
                        )
                    // Roles and the task picked earlier belong to the previous category, so they
                    // are reset here.
                    selectedItems.clear()

                    (binding as EditWorkLogBinding).content.tvTaskTypeName.text = ""
                    (binding as EditWorkLogBinding).content.tvCallBackOrderNum.text =
                        getString(R.string.call_back_order_num_hint_service)
                }).create().show()
        } else {
            toastMessage("工作类别获取失败！")
        }
    }

    // flag：0 选择日期，1 选择开始时间，2 选择结束时间
    @SuppressLint("SimpleDateFormat")
    fun showDatePicker(
        flag: Int,
        calendar: Calendar,
        textView: TextView
    ) {

        // Any flag other than 0, 1 or 2 opens nothing.
        when (flag) {
            0 -> {
                val builder = n5.a_2(
                    this
                ) { date, _ ->
                    if (date != null) {
                        val formattedDate = SimpleDateFormat("yyyy-MM-dd")
                            .format(date)
                        textView.text = formattedDate//设置回显
                    }
                }
                applyTitleStyle(builder)

                builder
                    .setLayoutRes(
                        R.layout.pickerview_custom_time
                    ) { v ->
                        val http = v.findViewById<TextView>(
                            R.id.tv_http
                        )
                        if (!isNight) {
                            http.setTextColor(resources.getColor(R.color.color_4d88f3, null))
                        } else {
                            http.setTextColor(resources.getColor(R.color.white_ffffff, null))
                        }
                        v.findViewById<View>(R.id.iv_cancel)
                            .setOnClickListener {
                                // The date picker from flag 0 is stored in percentPicker, so this
                                // cancel button closes that instance.
                                if (percentPicker != null) {
                                    percentPicker!!.dismiss()
                                }
                            }
                    } //自定义布局
                    .setRangeDate(
                        Calendar.getInstance().apply { add(Calendar.DATE, -retryCount) },
                        Calendar.getInstance()
                    ) //设置可选时间范围
                    .setItemVisibleCount(7)
                    .setDate(calendar) //设置选中时间
                percentPicker = builder.build()
                percentPicker!!.e()
            }

            1 -> {
                val builder = n5.a_2(this
                ) { date, _ ->
                    if (date != null) {
                        val formattedTime = SimpleDateFormat("HH:mm").format(date)
                        textView.text = formattedTime
                    }
                }
                applyTitleStyle(builder)
                // The chain limits the wheels to hour and minute, and the range to the day of
                // calendar. Calendar is lenient by default, so the upper bound 24:60:60 rolls over
                // to 01:01:00 of the next day.
                builder.setLayoutRes(
                    R.layout.pickerview_custom_time
                ) { v ->
                    val http = v.findViewById<TextView>(
                        R.id.tv_http
                    )
                    if (!isNight) {
                        http.setTextColor(resources.getColor(R.color.color_4d88f3, null))
                    } else {
                        http.setTextColor(resources.getColor(R.color.white_ffffff, null))
                    }
                    v.findViewById<View>(R.id.iv_cancel)
                        .setOnClickListener {
                            if (startTimePicker != null) {
                                startTimePicker!!.dismiss()
                            }
                        }
                    http.setOnClickListener { v12 ->
                        val couts = Calendar.getInstance()
                        // 更新为选择的值
                        couts.set(Calendar.MINUTE, minuteOptions[startTimePicker!!.wheelOptions.rv_minute!!.currentItem].toInt())
                        couts.set(Calendar.SECOND, 0)

                        // 校验结束时间是否大于开始时间
                        val text = (binding as EditWorkLogBinding).content.timeSection.tvEndTime.text.toString()
                        // With no hyphen in the text, substringAfter returns the whole string, so
                        // "09:00-10:30" and "10:30" both give "10:30".
                        val trimmedText = text.substringAfter("-") // Extract the end time part after the hyphen
                        val sdf = SimpleDateFormat("HH:mm")
                        // sdf.parse throws ParseException when the end time text is empty or not
                        // in HH:mm form.
                        val endDate = sdf.parse(trimmedText) // 获取的结束时间

                        // The parsed time falls on the epoch date, so only its hour and minute are
                        // copied onto today. couts is also built on today, so the two can be
                        // compared by millis.
                        val calendar = Calendar.getInstance()
                        calendar.time = endDate // 赋值为结束时间
                        val hour = calendar.get(Calendar.HOUR_OF_DAY)  //包含了时间   结束忽略时
                        val minute = calendar.get(Calendar.MINUTE)  //包含了时间 结束忽略分 忽略秒
                        val nd = Calendar.getInstance()
                        nd.set(Calendar.HOUR_OF_DAY, hour)  //时
                        nd.set(Calendar.MINUTE, minute) //分
                        nd.set(Calendar.SECOND, 0)

                        // Equal times fail the check, so the start must be strictly earlier than
                        // the end.
                        if (couts.time.time >= nd.time.time) {
                            toastMessage("结束时间应大于开始时间，请选择正确的结束时间")
                        } else {
                            // The picker closes only when the check passes. On failure it stays
                            // open and a toast is shown.
                            startTimePicker!!.returnData()
                            startTimePicker!!.dismiss()
                        }
                    }
                } //自定义布局
                    .setType(booleanArrayOf(false, false, false, true, true, false))
                    .setRangeDate(
                        Calendar.getInstance().apply {
                            set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0)
                        },
                        Calendar.getInstance().apply {
                            set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 24, 60, 60)
                        }
                    )
                    .setItemVisibleCount(7)
                    .setDate(calendar) //设置选中时间
                    .setCustomMinuteOptions(minuteOptions)
                startTimePicker = builder.build()
                startTimePicker!!.e()
            }

            2 -> {
                val builder = n5.a_2(
                    this
                ) { date, _ ->
                    val formattedTime = SimpleDateFormat("HH:mm").format(date)
                    textView.text = formattedTime
                }
                applyTitleStyle(builder)
                builder.setLayoutRes(
                    R.layout.pickerview_custom_time
                ) { v ->
                    val http = v.findViewById<TextView>(
                        R.id.tv_http
                    )
                    if (!isNight) {
                        http.setTextColor(resources.getColor(R.color.color_4d88f3, null))
                    } else {
                        http.setTextColor(resources.getColor(R.color.white_ffffff, null))
                    }
                    v.findViewById<View>(R.id.iv_cancel)
                        .setOnClickListener {
                            if (endTimePicker != null) {
                                endTimePicker!!.dismiss()
                            }
                        }
                    http.setOnClickListener {
                        val couts = Calendar.getInstance()
                        couts.set(Calendar.MINUTE, minuteOptions[endTimePicker!!.wheelOptions.rv_minute!!.currentItem].toInt())
                        couts.set(Calendar.SECOND, 0)

                        // 校验结束时间是否大于开始时间
                        val text = (binding as EditWorkLogBinding).content.timeSection.tvStartTime.text.toString()
                        val trimmedText = text.substringAfter("-")
                        val sdf = SimpleDateFormat("HH:mm")
                        val endDate = sdf.parse(trimmedText)

                        val calendar = Calendar.getInstance()
                        calendar.time = endDate
                        val hour = calendar.get(Calendar.HOUR_OF_DAY)
                        val minute = calendar.get(Calendar.MINUTE)
                        val nd = Calendar.getInstance()
                        nd.set(Calendar.HOUR_OF_DAY, hour)  //时
                        nd.set(Calendar.MINUTE, minute) //分
                        nd.set(Calendar.SECOND, 0)

                        if (couts.time.time >= nd.time.time) {
                            toastMessage("结束时间应大于开始时间，请选择正确的结束时间")
                        } else {
                            endTimePicker!!.returnData()
                            endTimePicker!!.dismiss()
                        }
                    }
                } //自定义布局
                    .setType(booleanArrayOf(false, false, false, true, true, false))
                    .setRangeDate(
                        Calendar.getInstance().apply {
                            set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0)
                        },
                        Calendar.getInstance().apply {
                            set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 24, 60, 60)
                        }
                    )
                    .setItemVisibleCount(7)
                    .setDate(calendar) //设置选中时间
                    .setCustomMinuteOptions(minuteOptions)
                endTimePicker = builder.build()
                endTimePicker!!.e()
            }

            else -> {
            }
        }
    }

    fun showTaskTypePicker() {
        val taskTypeArray =
            typeOptions.map { it.second }.toTypedArray()

        JmBottomSheetDialog.Builder(this).setTitle("请选择任务类型").addItems(taskTypeArray)
            .setItemClickListener({ dialog, position ->
                dialog?.dismiss()
                (binding as EditWorkLogBinding).content.tvTaskTypeName.text =
                    taskTypeArray[position]
            }).create().show()
    }

    fun showTaskPicker(taskList: ArrayList<Pair2<String, String>>) {
        val taskArray = taskList.map { it.second }.toTypedArray()
        if (taskArray.isNotEmpty()) {
            JmBottomSheetDialog.Builder(this).setTitle("请选择任务").addItems(taskArray)
                .setItemClickListener({ dialog, position ->
                    (binding as EditWorkLogBinding).content.tvTaskTypeName.text = taskList[position].second
                    selectedTaskType = taskList[position]
                }).create().show()
        } else {
            toastMessage("请先选择所属角色！")
        }
    }

    fun showCompletionPicker(textView: TextView) {
        JmBottomSheetDialog.Builder(this).setTitle("请选择完成比例").addItems(choiceLabels)
            .setItemClickListener({ dialog, position ->
                textView.text = choiceLabels[position]
            }).create().show()
    }

    override fun restoreDraft() {
        draftJson?.let {
            val taskTypeId = it.optString("taskTypeId", "")
            // The draft is applied only when its taskTypeId is one of the ids in nameValuePairs.
            // Otherwise the task type field is left untouched.
            if (nameValuePairs.any { pair -> pair.first == taskTypeId }) {
                (binding as EditWorkLogBinding).content.tvTaskTypeName.run {
                    text = it.optString("taskTypeName", "")
                    setTextColor(resources.getColor(R.color.color_333333, null))
                }
                selectedTaskType =
                    Pair2(
                        it.optString("taskTypeId", ""),
                        it.optString("taskTypeName", "")
                    )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every branch ends with return, so at most one request/result pair is handled per call.
        if (requestCode == 505 && resultCode == 515) {
            workProjectBean = data!!.getSerializableExtra("workProjectBean") as WorkProjectBean
            val projectName: String = workProjectBean.taskName
            taskTypeIdList = workProjectBean.taskTypeId
            taskTypeName = workProjectBean.taskTypeName
            weekTaskId = workProjectBean.weekTaskId
            customerId = workProjectBean.customerId.toString()
            (binding as EditWorkLogBinding).content.projectSection.tvProjectName.text = workProjectBean.taskName
            (binding as EditWorkLogBinding).content.projectSection.tvProjectTask.text =
                ""
            (binding as EditWorkLogBinding).content.projectSection.tvContactName.text =
                ""
            (binding as EditWorkLogBinding).content.projectSection.tvCustomerName.text =
                workProjectBean.customerName
            // Only one of opportunityId and crmPlanId holds the task id. The other is cleared, so
            // a stale value from an earlier pick is not sent along.
            if (workProjectBean.weekPlanDetailType == "1") {
                //商机
                opportunityId = workProjectBean.taskId.toString()
                crmPlanId = ""
            } else {
                //crm 计划
                crmPlanId = workProjectBean.taskId.toString()
                opportunityId = ""
            }

            // Detail type "4" carries no contact, so the field shows "无" and contactId is fixed to
            // "0".
            if (workProjectBean.weekPlanDetailType == "4") {
                (binding as EditWorkLogBinding).content.projectSection.tvContactName.text = "无"
                contactId = "0"
            }
            return
        }
        if (requestCode == 506 && resultCode == 516) {
            val selectedIndex = data!!.getIntExtra("mhoicedPoi", 0)
            // names and ids are split in parallel, and selectedIndex must be valid in both. For
            // example, "A,B" and "11,12" with index 1 give "B" and "12". A missing extra defaults
            // to index 0.
            val names = taskTypeName.split(",".toRegex()).toTypedArray()
            val ids = taskTypeIdList.split(",".toRegex()).toTypedArray()
            (binding as EditWorkLogBinding).content.projectSection.tvProjectTask.text = names[selectedIndex]

            // workProjectBean is lateinit and is set only by the 505/515 result. Reaching this
            // line before that result throws UninitializedPropertyAccessException.
            if (workProjectBean.weekPlanDetailType == "4") {
                (binding as EditWorkLogBinding).content.projectSection.tvContactName.text = "无"
                contactId = "0"
            } else {
                (binding as EditWorkLogBinding).content.projectSection.tvContactName.text = ""
            }
            taskTypeId = ids[selectedIndex]
            val selectedName = names[selectedIndex]
            return
        }
        if (requestCode == 507 && resultCode == 517) {
            workContactBean = data!!.getSerializableExtra("workContactBean") as WorkContactBean
            (binding as EditWorkLogBinding).content.projectSection.tvContactName.text = workContactBean.contactName
            contactId = workContactBean.contactId.toString()
            return
        }
        if (requestCode == 606 && resultCode == 616) {
            val workTaskBean = data!!.getSerializableExtra("workTaskBean") as WorkTaskBean
            val taskType = workTaskBean.name
            taskTypeId = workTaskBean.iid
            (binding as EditWorkLogBinding).content.dailySection.tvTaskType.text =
                taskType
            (binding as EditWorkLogBinding).content.dailySection.tvCustomerName.text =
                ""
            (binding as EditWorkLogBinding).content.dailySection.tvContactName.text =
                ""
            (binding as EditWorkLogBinding).content.dailySection.tvChanceName.text =
                ""

            // These task types involve no customer, so the customer block is hidden and every id
            // tied to a customer, contact or chance is cleared.
            when (taskType) {
                "培训/赋能", "工作会议/例会", "请假" -> {
                    (binding as EditWorkLogBinding).content.dailySection.llCustomer.visibility = View.GONE
                    customerId = ""
                    contactId = ""
                    chanceId = ""
                    opportunityId = ""
                    crmPlanId = ""
                }

                else -> {
                    (binding as EditWorkLogBinding).content.dailySection.llCustomer.visibility = View.VISIBLE
                }
            }
            return
        }
        // Picking a customer blanks the contact and chance shown below it. Their ids keep their
        // old values until they are picked again.
        if (requestCode == 607 && resultCode == 617) {
            val workCustomerNameBean =
                data!!.getSerializableExtra("workCustomerNameBean") as WorkCustomerNameBean
            (binding as EditWorkLogBinding).content.dailySection.tvCustomerName.text =
                workCustomerNameBean.customerName
            (binding as EditWorkLogBinding).content.dailySection.tvContactName.text =
                ""
            (binding as EditWorkLogBinding).content.dailySection.tvChanceName.text =
                ""
            customerId = workCustomerNameBean.customerId
            return
        }
        // This branch uses the same result code 517 as the 507 branch and is told apart only by
        // request code 608.
        if (requestCode == 608 && resultCode == 517) {
            val contactBean = data!!.getSerializableExtra("workContactBean") as WorkContactBean
            (binding as EditWorkLogBinding).content.dailySection.tvContactName.text =
                contactBean.contactName
            (binding as EditWorkLogBinding).content.dailySection.tvChanceName.text =
                ""
            contactId = contactBean.contactId.toString()
            return
        }
        if (requestCode == 609 && resultCode == 619) {
            val workChanceBean = data!!.getSerializableExtra("workChanceBean") as WorkChanceBean
            (binding as EditWorkLogBinding).content.dailySection.tvChanceName.text = workChanceBean.name
            val type = workChanceBean.type.toString()
            // chanceId is always set. Type "1" also fills opportunityId, and any other type fills
            // crmPlanId, and the other id is cleared.
            chanceId = workChanceBean.iid.toString()
            if (type == "1") {
                opportunityId = workChanceBean.iid.toString()
                crmPlanId = ""
            } else {
                crmPlanId = workChanceBean.iid.toString()
                opportunityId = ""
            }
            return
        }
        // Every remaining branch expects result code 717 and a Parcelable extra, unlike the
        // Serializable extras above. A missing bean ends the call with no change.
        if (resultCode != 717) return
        val bean = data!!.getParcelableExtra<WorkServiceBean>("workServiceBean") ?: return
        when (requestCode) {
            707 -> {
                serviceBean = bean
                (binding as EditWorkLogBinding).content.tvServiceName.text = bean.serviceName
                updateServiceViews(requestCode)
            }

            727 -> {
                serviceBean = bean
                (binding as EditWorkLogBinding).serviceContent.tvServiceName.text = bean.serviceName
                updateServiceViews(requestCode)
            }

            // The related service is written into the current serviceBean rather than replacing
            // it. Once it is set, the deposit row is greyed and made unclickable.
            728 -> {
                serviceBean.relatedServiceId = bean.serviceId
                serviceBean.relatedServiceName = bean.serviceName
                // 更新视图
                (binding as EditWorkLogBinding).serviceContent.run {
                    llRelatedService.visible()
                    tvRelatedServiceName.text = serviceBean.relatedServiceName
                    tvDepositWork.text = "寄存工作"
                    tvDepositWork.setTextColor(tvDepositWork.resources.getColor(R.color.color_999999, null))
                    clDepositWork.isClickable = false
                }

            }

            // This mirrors 728 for the content layout instead of serviceContent.
            708 -> {
                serviceBean.relatedServiceId = bean.serviceId
                serviceBean.relatedServiceName = bean.serviceName
                // 更新视图
                (binding as EditWorkLogBinding).content.run {
                    llRelatedService.visible()
                    tvRelatedServiceName.text = serviceBean.relatedServiceName
                    tvDepositWork.text = "寄存工作"
                    tvDepositWork.setTextColor(tvDepositWork.resources.getColor(R.color.color_999999, null))
                    clDepositWork.isClickable = false
                }
            }
        }
    }

    /**
     * Every message shown through here also hides the loading view, so error paths that toast need
     * no separate hide call.
     */
    override fun toastMessage(message: String) {
        ToastUtils.showShort(message)
        (binding as EditWorkLogBinding).loadingView.hideView()
    }

    /**
     * 保存日志的结果回调：待办日志完成比例为100%时继续提交，否则提示结果并关闭页面
     */
    override fun onSaveResult(isSuccess: Boolean) {
        (binding as EditWorkLogBinding).loadingView.hideView()
        // When the service code is "jtodo" and the percent label reads exactly "100%", a
        // successful save is followed by addProgressLog and the page is not closed here. All other
        // successes close the page.
        if (isSuccess) {
            if ("jtodo" == mWorkLogDetail.serviceCode
                && "100%" == (binding as EditWorkLogBinding).progressContent.tvPercent.text) {
                (presenter as EditWorkLogPresenter).addProgressLog(
                    userId,
                    jToDoId.ifEmpty { mWorkLogDetail.jtodoId })
            } else {
                toastMessage("新建日志成功！")
                finish()
            }
        } else {
            // A failed save keeps the page open so the entries can be submitted again.
            toastMessage("新建日志失败！")
        }
    }

    override fun showEmptyView() {}
    override fun showErrorView() {}
    override fun setPresenter() {
        presenter = EditWorkLogPresenter()
    }

    /**
     * The extra keys here are the names the activity reads back. userId may be null.
     */
    companion object Launcher {
        fun start(
            mContext: BaseActivity,
            workLogDetail: WorkLogDetail,
            jToDoId: String,
            jToDoName: String,
            userId: String?,
            from: String
        ) {
            mContext.startActivity(
                Intent(mContext, EditWorkLogActivity::class.java)
                    .putExtra("WORK_LOG_DETAIL", workLogDetail)
                    .putExtra("J_To_DO_ID", jToDoId)
                    .putExtra("J_To_DO_NAME", jToDoName)
                    .putExtra("USER_ID", userId)
                    .putExtra("FROM", from)
            )
        }

    }

}
