package com.ixlevik.android.worklog.pages

import android.view.View
import app.calendar.ClickDispatcher
import cn.jzvd.n_2
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.bean.WorkLogDetail
import com.ixlevik.android.worklog.bean.WorkServiceBean
import com.eldero.android.base.BaseActivity
import com.eldero.android.extensions.gone
import com.eldero.android.extensions.visible
import databinding.EditWorkLogBinding
import datetime.DateUtils
import enums.RoleType
import org.json.JSONObject
import app.worklog.ActionClickListener2
import app.worklog.CaptchaClickListener
import app.worklog.ChooseTimeClickListener
import app.worklog.DateFieldClickListener
import worklog.EditWorkLogActionListener
import app.worklog.EditWorkLogClickListener
import app.worklog.EditWorkLogMenuListener
import worklog.EditWorkLogPresenter
import worklog.EditWorkLogView
import app.worklog.MultiActionClickListener
import app.worklog.MultiViewClickListener
import app.worklog.ProjectClickListener
import app.worklog.SaveClickListener
import app.worklog.SpecTextWatcher
import app.worklog.TimeChooseClickListener
import app.worklog.WorkTypePickerListener
import java.util.Date

class EditWorkLogActivity : BaseActivity<EditWorkLogPresenter, EditWorkLogBinding>(),
    EditWorkLogView {


    private lateinit var userId: String
    private lateinit var jToDoId: String
    private lateinit var jToDoName: String
    private lateinit var transactUid: String
    private lateinit var applyName: String
    private lateinit var mWorkLogDetail: WorkLogDetail
    private var isEditMode: Boolean = false
    private var draftJson: JSONObject? = null
    private val typeOptions = ArrayList<Pair<Int, String>>()
    private var taskOptions: ArrayList<Pair<String, String>> = ArrayList()
    /** 当前选中的工作类型 <id, 名称> */
    var selectedWorkType: Pair<String, String>? = null
    /** 当前选中的角色类型 <id, 名称> */
    var selectedRoleType: Pair<String, String>? = null
    /*任务类型 由xxxId和xxName组成的对象*/
    var selectedTaskType: Pair<String, String>? = null
    private var serviceBean = WorkServiceBean()

    /** 用日志详情填充 d 区域表单并绑定点击事件 */
    fun bindDetailFormFirst(day: Date, startTime: Date, endTime: Date) {
        binding.d.l.setText(DateUtils.format("yyyy年MM月dd日", day))
        binding.d.l.setTextColor(binding.d.l.resources.getColor(R.color.color_999999, null))
        binding.d.o.text = DateUtils.format("HH:mm", startTime)
        binding.d.o.setTextColor(binding.d.o.resources.getColor(R.color.color_333333, null))
        binding.d.f.setOnClickListener(
            TimeChooseClickListener(this, startTime, binding.d, 3)
        )
        binding.d.m.text = DateUtils.format("HH:mm", endTime)
        binding.d.m.setTextColor(binding.d.m.resources.getColor(R.color.color_333333, null))
        binding.d.d.setOnClickListener(
            ChooseTimeClickListener(this, endTime, binding.d, 0)
        )

        // 工作类型显示
        binding.d.p.text = mWorkLogDetail.typeName
        binding.d.p.setTextColor(binding.d.p.resources.getColor(R.color.color_999999, null))
        // The work type is stored before its role types are loaded, so it is in place when that
        // load starts.
        selectedWorkType = Pair(mWorkLogDetail.workTypeId, mWorkLogDetail.workTypeName)
        loadRoleTypes(mWorkLogDetail.workTypeId, false, false)

        // 服务及合同预填：logAttachEntity 为空时跳过
        mWorkLogDetail.logAttachEntity?.let { attach ->
            serviceBean.startEarly = mWorkLogDetail.startEarlyName.isNotEmpty()
            serviceBean.startEarlyId = mWorkLogDetail.startEarlyId.toInt()
            serviceBean.serviceId = attach.serviceId
            serviceBean.serviceName = attach.serviceName
            // A non-empty startEarlyName fills customerName. Otherwise contractId is filled. Only
            // one of the two is set per log.
            if (mWorkLogDetail.startEarlyName.isNotEmpty()) {
                serviceBean.customerName = mWorkLogDetail.customerName
            } else {
                serviceBean.contractId = mWorkLogDetail.contractId.toInt()
            }
            binding.d.s.text = attach.serviceName
        }
        binding.d.i.setOnClickListener(ClickDispatcher(4, this, binding.d))

        binding.d.g.setOnClickListener(ActionClickListener2(0, this, binding.d))
        // 关联服务：logAttachEntity=null 或 relatedServiceName=""时隐藏
        val row = binding.d.g
        // The related-service row is hidden both when logAttachEntity is null and when
        // relatedServiceName is empty. serviceBean's related fields are filled only when the row
        // is shown.
        mWorkLogDetail.logAttachEntity?.let { attach ->
            if (attach.relatedServiceName.isNotEmpty()) {
                serviceBean.relatedServiceId = attach.relatedServiceId
                serviceBean.relatedServiceName = attach.relatedServiceName
                row.visible()
                binding.d.q.text = attach.relatedServiceName
                binding.d.q.setTextColor(binding.d.q.resources.getColor(R.color.color_333333, null))
            } else {
                row.gone()
            }
        } ?: row.gone()

        binding.d.c.setOnClickListener(ProjectClickListener(this, 1))
        // A missing logAttachEntity maps to "", and so does any code other than 1 to 4. An empty
        // label matches neither branch below, so the label colour and the project row's
        // clickability stay as already set.
        val taskTypeDisplay = when (mWorkLogDetail.logAttachEntity?.jasTaskType ?: "") {
            "1" -> "服务范围内工作"
            "2" -> "服务范围外工作"
            "3" -> "寄存工作"
            "4" -> "超期工作"
            else -> ""
        }
        binding.d.k.text = taskTypeDisplay
        // Codes 1 and 2 keep the project row clickable. Codes 3 and 4 grey the label and disable
        // the row.
        when (taskTypeDisplay) {
            "服务范围内工作", "服务范围外工作" -> {
                binding.d.k.setTextColor(binding.d.k.resources.getColor(R.color.color_333333, null))
                binding.d.c.isClickable = true
            }
            "寄存工作", "超期工作" -> {
                binding.d.k.setTextColor(binding.d.k.resources.getColor(R.color.color_999999, null))
                binding.d.c.isClickable = false
            }
        }

        // 角色 - 显示角色名称（title）
        binding.d.n.text = mWorkLogDetail.roleTypeName
        binding.d.n.setTextColor(binding.d.n.resources.getColor(R.color.color_333333, null))
        // The role is stored before loading its task types, the same order used for the work type
        // above.
        selectedRoleType = Pair(mWorkLogDetail.roleTypeId, mWorkLogDetail.roleTypeName)
        loadTaskTypes(mWorkLogDetail.roleTypeId, false, false)
        binding.d.e.setOnClickListener(SaveClickListener(this, 1))

        // 任务
        binding.d.t.text = mWorkLogDetail.taskTypeName
        selectedTaskType = Pair(mWorkLogDetail.taskTypeId, mWorkLogDetail.taskTypeName)
        binding.d.j.setOnClickListener(EditWorkLogClickListener(this, 1))

        // 详情描述
        binding.d.b.setText(mWorkLogDetail.spec)
        binding.d.b.addTextChangedListener(SpecTextWatcher(this, binding.d.b))

        // binding.b has a single click listener. Each bind form replaces it, so the form bound
        // last decides the menu action.
        binding.b.setOnClickListener(EditWorkLogMenuListener(this, 1))
    }

    /** 编辑保存结果回调 */
    override fun onEditFinished(success: Boolean) {
        if (success) {
            // Success only toasts and finishes for logs that are not a to-do at full progress. A
            // "jtodo" log whose shown percent reads exactly "100%" first submits the to-do's
            // completion progress instead. The text matched is the one built from percent in
            // bindDetailFormSecond.
            if ("jtodo" == mWorkLogDetail.serviceCode && "100%" == binding.f.i.text) {
                /*待办日志进度为100%时，提交待办的完成进度*/
                presenter.addProgressLog(
                    userId,
                    jToDoId.ifEmpty { mWorkLogDetail.jtodoId }
                )
            } else {
                toastMessage("编辑日志成功！")
                finish()
            }
        } else {
            toastMessage("编辑日志失败！")
        }
    }

    /** 用日志详情填充 f 区域（待办）表单并绑定点击事件 */
    fun bindDetailFormSecond(day: Date, startTime: Date, endTime: Date) {
        binding.f.g.text = DateUtils.format("yyyy年MM月dd日", day)
        binding.f.g.setTextColor(binding.f.g.resources.getColor(R.color.color_999999, null))
        binding.f.j.text = DateUtils.format("HH:mm", startTime)
        binding.f.j.setTextColor(binding.f.j.resources.getColor(R.color.color_333333, null))
        binding.f.f.setOnClickListener(
            MultiActionClickListener(this, startTime, binding.f, 0)
        )

        binding.f.h.text = DateUtils.format("HH:mm", endTime)
        binding.f.h.setTextColor(binding.f.h.resources.getColor(R.color.color_333333, null))
        binding.f.d.setOnClickListener(
            CaptchaClickListener(this, endTime, binding.f, 1)
        )

        binding.f.k.text = mWorkLogDetail.jtodoName
        binding.f.k.setTextColor(binding.f.k.resources.getColor(R.color.color_999999, null))
        // jToDoId and jToDoName are lateinit and are first assigned here. onEditFinished reads
        // jToDoId.
        jToDoId = mWorkLogDetail.jtodoId
        jToDoName = mWorkLogDetail.jtodoName

        // The percent is shown with a "%" suffix. A percent of 100 gives "100%", the value
        // onEditFinished checks.
        binding.f.i.text = "${mWorkLogDetail.percent}%"
        binding.f.i.setTextColor(binding.f.i.resources.getColor(R.color.color_333333, null))
        binding.f.e.setOnClickListener(MultiViewClickListener(0, this, binding.f))
        binding.f.b.setText(mWorkLogDetail.spec)
        binding.f.b.addTextChangedListener(SpecTextWatcher(this, binding.f.b))
        binding.b.setOnClickListener(EditWorkLogMenuListener(this, 0))
    }


    /** 用日志详情填充 g 区域表单并绑定点击事件 */
    fun bindDetailFormThird(day: Date, startTime: Date, endTime: Date) {
        binding.g.h.text = DateUtils.format("yyyy年MM月dd日", day)
        binding.g.h.setTextColor(binding.g.h.resources.getColor(R.color.color_999999, null))
        binding.g.l.text = DateUtils.format("HH:mm", startTime)
        binding.g.l.setTextColor(binding.g.l.resources.getColor(R.color.color_333333, null))
        binding.g.g.setOnClickListener(
            CaptchaClickListener(this, startTime, binding.g, 2)
        )
        binding.g.i.text = DateUtils.format("HH:mm", endTime)
        binding.g.i.setTextColor(binding.g.i.resources.getColor(R.color.color_333333, null))
        binding.g.d.setOnClickListener(
            DateFieldClickListener(this, endTime, binding.g, 1)
        )

        binding.g.m.text = mWorkLogDetail.applyName
        binding.g.m.setTextColor(binding.g.m.resources.getColor(R.color.color_999999, null))
        // transactUid and applyName are lateinit and are assigned only in this form.
        transactUid = mWorkLogDetail.transactUid
        applyName = mWorkLogDetail.applyName

        binding.g.j.text = "${mWorkLogDetail.percent}%"
        binding.g.j.setTextColor(binding.g.j.resources.getColor(R.color.color_333333, null))
        binding.g.e.setOnClickListener(WorkTypePickerListener(0, this, binding.g))
        // 角色：title 展示，id 存储
        binding.g.k.text = RoleType.label(mWorkLogDetail.roleType)
        binding.g.k.setTextColor(binding.g.k.resources.getColor(R.color.color_333333, null))
        // The role id is kept as Int?, and its title comes from RoleType.label.
        roleTypePair = Pair(mWorkLogDetail.roleType, RoleType.label(mWorkLogDetail.roleType))
        binding.g.f.setOnClickListener(n_2(1, this, binding.g))
        binding.g.b.setText(mWorkLogDetail.spec)
        binding.g.b.addTextChangedListener(SpecTextWatcher(this, binding.g.b))
        binding.b.setOnClickListener(EditWorkLogActionListener(this, 1))
    }

    private var roleTypePair: Pair<Int?, String>? = null

    /** 草稿中保存的角色存在于角色列表时，回填角色并加载其任务类型 */
    override fun fillRoleFromJson() {
        // With no draft this does nothing.
        val json = draftJson ?: return
        val savedRoleTypeId = json.optString("roleTypeId", "")
        // The saved role id must equal the first element of some taskOptions entry. If none
        // matches, no role is restored.
        if (taskOptions.any { it.first == savedRoleTypeId }) {
            binding.h.y.setTextColor(binding.h.y.resources.getColor(R.color.color_333333, null))
            binding.h.y.text = json.optString("roleTypeName", "")
            selectedRoleType = Pair(
                json.optString("roleTypeId", ""),
                json.optString("roleTypeName", "")
            )
            // For this role name the task field o is hidden and l is shown with its own menu
            // listener, and no task types are loaded. Any other role reloads task types for the
            // saved id.
            if (json.optString("roleTypeName", "") == "大客户销售经理") {
                binding.h.o.setVisibility(View.GONE)
                binding.h.l.setVisibility(View.VISIBLE)
                binding.h.l.setOnClickListener(EditWorkLogMenuListener(this, 4))
            } else {
                loadTaskTypes(savedRoleTypeId, true, true)
            }
        }
    }

    fun bindRoleSelector() {
        binding.h.s.b.setOnClickListener(EditWorkLogActionListener(this, 3))
    }
}
