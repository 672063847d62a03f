package com.ixlevik.android.worklog.pages

import android.content.Intent
import binding.EditWorkLogBinding
import com.ixlevik.android.worklog.bean.WorkContactBean
import com.ixlevik.android.worklog.bean.WorkLogDetail
import com.ixlevik.android.worklog.bean.WorkProjectBean
import com.ixlevik.android.worklog.bean.WorkServiceBean
import com.eldero.android.base.BaseActivity
import com.eldero.android.complat.DoubleClickUtils
import datetime.DateUtils
import mvp.EditWorkLogPresenter
import mvp.EditWorkLogView
import org.json.JSONObject
import picker.DatePick
import text.extractBefore
import tuple.Pair2

/**
 * 工作日志填写页面
 * 1。主要用于用户日志填写。
 * 2。用户填写验证。
 */
class EditWorkLogActivity : BaseActivity(), EditWorkLogView {

    private var retryCount: Int = 5
    private var selectedItems: ArrayList<Pair2<String, String>> = ArrayList()
    private val typeOptions: ArrayList<Pair2<Int, String>> = arrayListOf(
        Pair2(1, "周计划内任务"), Pair2(2, "周计划外任务")
    )
    private var taskOptions: ArrayList<Pair2<String, String>> = ArrayList()
    private val idNamePairs: java.util.ArrayList<Pair2<Int, String>> = arrayListOf(
        Pair2(1, "项目经理"),
        Pair2(2, "实施"),
        Pair2(3, "开发人员"),
        Pair2(4, "测试/QA"),
        Pair2(5, "服务专员"),
        Pair2(6, "其他人员"),
        Pair2(7, "设计人员"),
        Pair2(8, "产品经理"),
        Pair2(9, "运维专员"),
        Pair2(10, "驻场专员")
    )
    private var nameValuePairs: java.util.ArrayList<Pair2<String, String>> = java.util.ArrayList()
    private var iterationItems: java.util.ArrayList<Pair2<String, String>> = java.util.ArrayList()
    var selectedWorkType: Pair2<String, String> = Pair2("", "")
    var selectedRoleType: Pair2<String, String> = Pair2("", "")
    var selectedTaskType: Pair2<String, String> = Pair2("", "")
    private var iterationPair: Pair2<String, String> = Pair2("", "")
    /**
     * First value 0 means no role has been picked on this screen. Role ids in idNamePairs run from
     * 1 to 10, so 0 never clashes with a real role.
     */
    private var roleTypePair: Pair2<Int, String> = Pair2(0, "")
    private val choiceLabels = arrayOf("10%", "20%", "30%", "40%", "50%", "60%", "70%", "80%", "90%", "100%")
    private val minuteOptions = arrayListOf("00", "10", "20", "30", "40", "50")
    private var opportunityId: String = ""
    private var opportunityName: String = ""
    private var serviceId: String = ""
    private var serviceName: String = ""
    private var customerName: String = ""
    private var customerId: String = ""
    private var contactUserId: String = ""
    private var contactUserName: String = ""
    private var workTypeId: String = ""
    private var workTypeName: String = ""
    private var isNeedWeekPlan: String = "Y"
    private var serviceBean: WorkServiceBean = WorkServiceBean()
    private val serviceScopeOptions: ArrayList<Pair2<Int, String>> = arrayListOf(
        Pair2(1, "服务范围内工作"), Pair2(2, "服务范围外工作")
    )

    // 点选数据
    var startTimePicker: DatePick? = null
    var endTimePicker: DatePick? = null
    var percentPicker: DatePick? = null

    lateinit var userId: String

    lateinit var mWorkLogDetail: WorkLogDetail
    var isEditMode = false

    var projectBean: WorkProjectBean? = null

    private var contactBean: WorkContactBean? = null
    private var draftJson: JSONObject? = null
    private var jToDoId: String? = null
    private var jToDoName: String? = null
    private var from: String? = null
    private var logDate: String? = null

    companion object {
        const val MODE_TYPE = 0

        fun start(
            activity: BaseActivity,
            workLogDetail: WorkLogDetail,
            jToDoId: String,
            jToDoName: String,
            userId: String?,
            from: String
        ) {
            val intent = Intent(activity, EditWorkLogActivity::class.java)
            // These keys, including the mixed-case "J_To_DO_ID", must match exactly where the
            // extras are read back.
            intent.putExtra("WORK_LOG_DETAIL", workLogDetail)
            intent.putExtra("J_To_DO_ID", jToDoId)
            intent.putExtra("J_To_DO_NAME", jToDoName)
            // userId is nullable here, so the extra may be null.
            intent.putExtra("USER_ID", userId)
            intent.putExtra("FROM", from)
            activity.startActivity(intent)
        }
    }

    /**
     * Valid only after the base class has inflated the binding. Accessing it earlier fails the
     * cast.
     */
    private val viewBinding: EditWorkLogBinding
        get() = binding as EditWorkLogBinding

    fun openTaskPicker() {
        // Ignores a rapid second tap so the project picker is not opened twice.
        if (DoubleClickUtils.isDoubleClick()) return
        // A task has to be chosen before its items can be picked. An empty task name stops here.
        if ("" == viewBinding.llWorkLog.llTask.tvTaskName.text.toString()) {
            toastMessage("请选择任务")
            return
        }
        val title = viewBinding.llWorkLog.llTask.tvTaskTitle.text.toString()

        // The title and customerId are joined with no separator and passed as one argument.
        WorkChoiceProjectActivity.start(
            this,
            2,
            userId,
            "",
            "$title$customerId",
            607
        )
    }

    fun applyPickedItem(isEADM: Boolean, item: String) {
        // isEADM picks which of the two layouts receives the chosen item.
        if (isEADM) viewBinding.llEadmWorkLog.tvSelectedItem.text = item
        else viewBinding.llWorkLog.tvSelectedItem.text = item
    }

    // 提交待办任务类工作日志
    private fun submitJToDoWorkLog() {
        // ---------- 开始时间 ----------
        if (viewBinding.llJToDoWork.tvStartTime.text.toString() == "请选择开始时间") {
            toastMessage("请选择开始时间")
            return
        }
        // ---------- 结束时间 ----------
        if (viewBinding.llJToDoWork.tvEndTime.text.toString() == "请选择截止时间") {
            toastMessage("请选择截止时间")
            return
        }
        // Order matters: times in the wrong order are caught here, so the interval check below
        // sees only start-before-end pairs and shows its own message.
        if (!isEndTimeAfterStart(viewBinding.llJToDoWork.tvStartTime.text.toString(), viewBinding.llJToDoWork.tvEndTime.text.toString())) {
            toastMessage("结束时间不可先于开始时间！")
            return
        }
        if (!isIntervalValid(viewBinding.llJToDoWork.tvStartTime.text.toString(), viewBinding.llJToDoWork.tvEndTime.text.toString())) {
            toastMessage("间隔不可小于 30 分钟或大于 3 小时！")
            return
        }

        // ---------- 完成比例 ----------
        if (viewBinding.llJToDoWork.tvPercent.text.toString() == "请选择完成比例") {
            toastMessage("请选择完成比例")
            return
        }
        // ---------- 备注 ----------
        if (viewBinding.llJToDoWork.etSpec.text.toString() == "请填写") {
            toastMessage("请填写备注")
            return
        }

        // length counts UTF-16 units, so each Chinese character counts as 1. The "请填写" check above
        // only gives a clearer message for an untouched field.
        if (viewBinding.llJToDoWork.etSpec.text.toString().length < 20) {
            toastMessage("备注内容至少20个字！")
            return
        }
        (presenter as EditWorkLogPresenter).modifyWorkLog(JSONObject().apply {
            // The date label is shown as "yyyy年MM月dd日" and must be sent as "yyyy-MM-dd". Only the
            // separators change; the year, month and day stay the same. If the label's format
            // changes, this parse pattern must change with it.
            put("currentDate", DateUtils.format("yyyy-MM-dd", DateUtils.parse(viewBinding.llJToDoWork.tvDate.text.toString(), "yyyy年MM月dd日")))
            put("startTime", viewBinding.llJToDoWork.tvStartTime.text.toString())
            put("endTime", viewBinding.llJToDoWork.tvEndTime.text.toString())
            put("jtodoId", mWorkLogDetail.jtodoId)
            put("jtodoName", mWorkLogDetail.jtodoName)
            // Expects a label like "30%", which becomes 30. Any text without a leading number
            // makes toInt() throw, so the placeholder check above must run first.
            put("percent", extractBefore("%", viewBinding.llJToDoWork.tvPercent.text.toString()).toInt())
            put("spec", viewBinding.llJToDoWork.etSpec.text.toString())
            put("serviceCode", "jtodo")
            put("userId", userId)
            // iid identifies the existing log, so this call updates that log instead of creating a
            // new one.
            put("iid", mWorkLogDetail.iid)
        }.toString())
    }

    // 提交实施类工作日志
    private fun submitTransactWorkLog() {
        // ---------- 开始时间 ----------
        if (viewBinding.llDmsWorkLog.tvStartTime.text.toString() == "请选择开始时间") {
            toastMessage("请选择开始时间")
            return
        }
        // ---------- 结束时间 ----------
        if (viewBinding.llDmsWorkLog.tvEndTime.text.toString() == "请选择截止时间") {
            toastMessage("请选择截止时间")
            return
        }
        if (!isEndTimeAfterStart(viewBinding.llDmsWorkLog.tvStartTime.text.toString(), viewBinding.llDmsWorkLog.tvEndTime.text.toString())) {
            toastMessage("结束时间不可先于开始时间！")
            return
        }
        if (!isIntervalValid(viewBinding.llDmsWorkLog.tvStartTime.text.toString(), viewBinding.llDmsWorkLog.tvEndTime.text.toString())) {
            toastMessage("间隔不可小于 30 分钟或大于 3 小时！")
            return
        }
        // ---------- 所属角色 ----------
        if (viewBinding.llDmsWorkLog.tvRole.text.toString() == "请选择所属角色") {
            toastMessage("请选择所属角色")
            return
        }
        // ---------- 完成比例 ----------
        if (viewBinding.llDmsWorkLog.tvPercent.text.toString() == "请选择完成比例") {
            toastMessage("请选择完成比例")
            return
        }
        // ---------- 备注 ----------
        if (viewBinding.llDmsWorkLog.etSpec.text.toString() == "请填写") {
            toastMessage("请填写备注")
            return
        }
        if (viewBinding.llDmsWorkLog.etSpec.text.toString().length < 20) {
            toastMessage("备注内容至少20个字！")
            return
        }
        (presenter as EditWorkLogPresenter).modifyWorkLog(JSONObject().apply {
            put("currentDate", DateUtils.format("yyyy-MM-dd", DateUtils.parse(viewBinding.llDmsWorkLog.tvDate.text.toString(), "yyyy年MM月dd日")))
            put("startTime", viewBinding.llDmsWorkLog.tvStartTime.text.toString())
            put("endTime", viewBinding.llDmsWorkLog.tvEndTime.text.toString())
            put("spec", viewBinding.llDmsWorkLog.etSpec.text.toString())
            put("percent", extractBefore("%", viewBinding.llDmsWorkLog.tvPercent.text.toString()).toInt())
            put("typeId", mWorkLogDetail.typeId)
            // 未重新选择角色时沿用原日志的角色
            put("roleType", if (roleTypePair.first == 0) mWorkLogDetail.roleType else roleTypePair.first)
            put("serviceCode", "dmsTransact")
            put("userId", userId)
            put("iid", mWorkLogDetail.iid)
        }.toString())
    }

    // 提交售后类工作日志
    private fun submitAfterSalesWorkLog() {
        // ---------- 开始时间 ----------
        if (viewBinding.llSaleWorkLog.tvStartTime.text.toString() == "请选择开始时间") {
            toastMessage("请选择开始时间")
            return
        }
        // ---------- 结束时间 ----------
        if (viewBinding.llSaleWorkLog.tvEndTime.text.toString() == "请选择截止时间") {
            toastMessage("请选择截止时间")
            return
        }
        if (!isEndTimeAfterStart(viewBinding.llSaleWorkLog.tvStartTime.text.toString(), viewBinding.llSaleWorkLog.tvEndTime.text.toString())) {
            toastMessage("结束时间不可先于开始时间！")
            return
        }
        if (!isIntervalValid(viewBinding.llSaleWorkLog.tvStartTime.text.toString(), viewBinding.llSaleWorkLog.tvEndTime.text.toString())) {
            toastMessage("间隔不可小于 30 分钟或大于 3 小时！")
            return
        }
        // ---------- 备注 ----------
        if (viewBinding.llSaleWorkLog.etSpec.text.toString() == "请填写") {
            toastMessage("请填写备注")
            return
        }
        if (viewBinding.llSaleWorkLog.etSpec.text.toString().length < 20) {
            toastMessage("备注内容至少20个字！")
            return
        }
        (presenter as EditWorkLogPresenter).modifyWorkLog(JSONObject().apply {
            put("currentDate", DateUtils.format("yyyy-MM-dd", DateUtils.parse(viewBinding.llSaleWorkLog.tvDate.text.toString(), "yyyy年MM月dd日")))
            put("startTime", viewBinding.llSaleWorkLog.tvStartTime.text.toString())
            put("endTime", viewBinding.llSaleWorkLog.tvEndTime.text.toString())
            put("spec", viewBinding.llSaleWorkLog.etSpec.text.toString())
            put("typeId", mWorkLogDetail.typeId)
            // This form has no role picker, so the role always comes from the loaded log.
            put("roleType", mWorkLogDetail.roleType)
            put("serviceCode", "dmsSale")
            put("userId", userId)
            put("iid", mWorkLogDetail.iid)
        }.toString())
    }
}
