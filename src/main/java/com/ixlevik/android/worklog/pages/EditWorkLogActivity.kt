/*
 * Edits an existing work log, or composes a new one when the detail carries no service code.
 * initView reads the intent extras and, by the ordinal of ServiceCode.valueOf(serviceCode), shows
 * one form layout, fills it from the WorkLogDetail and binds its rows and the shared btnSave.
 * Pickers, dialogs and onActivityResult write choices into text views and id/name fields that the
 * submit methods read back. Each submit method checks the visible form against its placeholder
 * texts and the 30 to 180 minute rule, builds a JSONObject and hands it to EditWorkLogPresenter as
 * modifyWorkLog or addWorkLog.
 */
package com.ixlevik.android.worklog.pages

import android.annotation.SuppressLint
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.worklog.ActionClickListener2
import app.worklog.DateFieldClickListener
import app.worklog.EditWorkLogClickListener
import app.worklog.EditWorkLogItemClickListener
import app.worklog.EditWorkLogMenuListener
import app.worklog.EditWorkLogPresenter
import app.worklog.EditWorkLogView
import app.worklog.ItemChooseClickListener
import app.worklog.IterationListCallback
import app.worklog.LoadIterationCallBack
import app.worklog.LoadCategoryCallBack
import app.worklog.LoadRoleCallBack
import app.worklog.LoadTaskNameCallBack
import app.worklog.RoleListCallback
import app.worklog.SpecTextWatcher
import app.worklog.TaskNameListCallback
import app.worklog.TimeRangeClickListener
import app.worklog.WorkCategoryCallBack
import com.ixlevik.android.worklog.pages.WorkChoiceServiceActivity
import com.eldero.android.base.BaseActivity
import com.eldero.android.complat.DoubleClickUtils
import com.eldero.android.complat.SPUtils
import com.eldero.android.complat.SpannableUtils
import com.eldero.android.complat.ToastUtils
import com.eldero.android.extensions.gone
import com.eldero.android.extensions.isVisible
import com.eldero.android.extensions.visible
import com.eldero.android.http.HttpUtils
import com.eldero.android.http.common.HttpCommonUtils
import com.eldero.android.widget.dialog.JmBottomSheetDialog
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.bean.WorkChanceBean
import com.ixlevik.android.worklog.bean.WorkContactBean
import com.ixlevik.android.worklog.bean.WorkCustomerNameBean
import com.ixlevik.android.worklog.bean.WorkLogDetail
import com.ixlevik.android.worklog.bean.WorkProjectBean
import com.ixlevik.android.worklog.bean.WorkServiceBean
import com.ixlevik.android.worklog.bean.WorkTaskBean
import com.ixlevik.android.worklog.config.WorkLogConfig
import com.ixlevik.android.worklog.extensions.color
import datetime.DateUtils
import com.ixlevik.android.worklog.bean.enum_.RoleType
import com.ixlevik.android.worklog.bean.enum_.ServiceCode
import java.text.SimpleDateFormat
import java.util.ArrayList
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar
import java.util.Date
import org.json.JSONObject
import com.ixlevik.android.worklog.databinding.ActivityEditWorkLogActivityBinding

/**
 * 工作日志填写页面
 * 1。主要用于用户日志填写。
 * 2。用户填写验证。
 *
 * Screen with three form layouts (shiftLayoutA, shiftLayoutB, workLogLayout) that share one submit
 * button. Edits a work log: fills the form for the log's service type and wires its listeners.
 * For an existing work log it loads the choice lists, checks the form and sends the changes
 * through the presenter.
 */
class EditWorkLogActivity : BaseActivity<EditWorkLogPresenter, ActivityEditWorkLogActivityBinding>(), EditWorkLogView {
    /**
     * Set in initView from the "WORK_LOG_DETAIL" extra, or to a fresh WorkLogDetail when the extra
     * is absent. Submit methods read iid, typeId and roleType from it, so they must not run before
     * initView has assigned it; reading a lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mWorkLogDetail: WorkLogDetail

    /**
     * Comes from the "J_To_DO_NAME" extra unless FROM is "workflow", in which case it is cleared.
     * bindDetailFormSecond overwrites it with the detail's jtodoName when an existing to-do log is
     * edited.
     */
    var jToDoName: String = ""

    /**
     * Assigned only by the 505/515 result in onActivityResult. The 506/516 branch reads
     * weekPlanDetailType from it, so a task choice must follow a weekly-task choice in the same
     * activity instance, or the lateinit read throws.
     */
    lateinit var workProjectBean: WorkProjectBean

    /**
     * Holds the contact returned by the 507/517 result; its contactId is copied into contactId as
     * a string.
     */
    lateinit var workContactBean: WorkContactBean

    /**
     * Same-day draft parsed by restoreWorkLog from SPUtils key "workLog". restoreDraft and
     * fillRoleFromJson return early while it is null, so no draft means no refill.
     */
    private var draftJson: JSONObject? = null

    /**
     * Used as the number of days back the date picker allows: the range runs from today minus this
     * value (5) to today, so on the 10th of a month the earliest pick is the 5th.
     */
    private var retryCount: Int = 5

    /**
     * Labels for showTaskTypePicker. The dialog position goes to onWorkTypeChanged, where position
     * 0 means a task inside the week plan (needWeekPlan "Y") and position 1 a task outside it
     * ("N").
     */
    private val typeOptions: ArrayList<Pair<Int, String>> = arrayListOf(
        Pair(1, "周计划内任务"), Pair(2, "周计划外任务")
    )

    /**
     * Completion labels for showCompletionPicker. Submit methods turn the chosen label back into a
     * number with substringBefore("%").toInt(), so "70%" is sent as 70.
     */
    private val choiceLabels = arrayOf("10%", "20%", "30%", "40%", "50%", "60%", "70%", "80%", "90%", "100%")

    /**
     * Minute values of the time wheels. The confirm handlers map the minute wheel's index through
     * this list, so index 4 becomes "40" and then 40 minutes.
     */
    private val minuteOptions = arrayListOf("00", "10", "20", "30", "40", "50")

    /**
     * Int id and title of a role chosen in showRoleTypePicker or prefilled from the detail. A
     * first value of 0 means nothing was chosen, and the submit methods then send
     * mWorkLogDetail.roleType instead. showWorkCategoryPicker also writes it, with the category id
     * converted to Int.
     */
    private var roleTypePair: Pair<Int, String> = Pair(0, "")

    /**
     * Set in initView from the "USER_ID" extra, or "" when the extra is missing; it is sent as
     * userId in every request body.
     */
    lateinit var userId: String

    /**
     * The to-do id from the intent or the detail. onSaveResult and onEditFinished pass it to
     * addProgressLog, falling back to mWorkLogDetail.jtodoId when it is empty.
     */
    var jToDoId: String = ""

    /**
     * Task types delivered through setNameValuePairs. restoreDraft applies a drafted task only
     * when its id appears here. Changing work type or role clears the list.
     */
    @JvmField
    var nameValuePairs: java.util.ArrayList<Pair<String, String>> = java.util.ArrayList()

    /**
     * Id and name of the chosen task; the plain and after-sales submissions send first as
     * taskTypeId. Cleared to two empty strings when work type or role changes.
     */
    var selectedTaskType: Pair<String, String> = Pair("", "")

    /**
     * Customer id for the sales sub-forms. It is cleared by resetForm and for the training,
     * meeting and leave tasks, and appended to the current text when the customer chooser is
     * reopened.
     */
    private var customerId: String = ""

    /**
     * Contact id for the sales sub-forms. "0" stands for the fixed "无" contact that
     * weekPlanDetailType "4" sets; the week-plan edit path also turns an empty detail contactId
     * into "0".
     */
    var contactId = ""

    /**
     * CRM plan id. Every branch that sets it clears opportunityId, and the reverse, so at most one
     * of the two is non-empty after a chooser result.
     */
    var crmPlanId = ""

    /**
     * Opportunity id, kept exclusive with crmPlanId. The draft's tempIid stores whichever of the
     * two is set, preferring this one.
     */
    private var opportunityId: String = ""

    /**
     * Id of the chance or plan picked in the 609/619 result, set whatever its type.
     * openChancePicker appends it to the current text when it reopens the chooser.
     */
    var chanceId = ""

    /**
     * Weekly task id from the 505/515 result. openProjectChoice appends it to the shown task name
     * when the chooser is reopened, and the week-plan submissions send it.
     */
    var weekTaskId = ""

    /**
     * Inside the week plan it is picked by index from the comma list in taskTypeIdList; outside
     * the plan it is the iid of the chosen WorkTaskBean.
     */
    var taskTypeId = ""          // String 任务类型

    /**
     * Comma-separated task names from the weekly task, in the same order as taskTypeIdList. The
     * 506/516 branch splits both lists and reads the same index from each.
     */
    var taskTypeName = ""

    /**
     * Comma-separated task ids. With names "A,B" and ids "7,9", a chosen index of 1 gives the text
     * "B" and taskTypeId "9".
     */
    var taskTypeIdList = ""

    /**
     * Replaced by the presenter through setSelectedItems and appended to by showRoleDialog.
     * onDataLoaded hides the loading view only once it is non-empty.
     */
    @JvmField
    var selectedItems: ArrayList<Pair<String, String>> = ArrayList()

    /**
     * After-sales service of the current form. Results 707/727 replace it, resetForm swaps in a
     * fresh instance, and results 708/728 fill only its related-service fields.
     */
    private var serviceBean: WorkServiceBean = WorkServiceBean()

    // 点选数据
    var startTimePicker: TimePickerView? = null

    /**
     * Built by showDatePicker for flag 2. Its cancel and confirm handlers read this field, so it
     * must be assigned before the picker is shown.
     */
    var endTimePicker: TimePickerView? = null

    /**
     * Holds the date picker built for flag 0; that picker's cancel button dismisses whatever this
     * field references.
     */
    var percentPicker: TimePickerView? = null

    /**
     * Role list delivered through setRoleTypeItems. fillRoleFromJson refills the drafted role only
     * when its id is present here.
     */
    var taskOptions: ArrayList<Pair<String, String>> = ArrayList()

    /**
     * Fixed role table with ids 1 to 10, each paired with a role title.
     */
    val idNamePairs: java.util.ArrayList<Pair<Int, String>> = arrayListOf(
        Pair(1, "项目经理"),
        Pair(2, "实施"),
        Pair(3, "开发人员"),
        Pair(4, "测试/QA"),
        Pair(5, "服务专员"),
        Pair(6, "其他人员"),
        Pair(7, "设计人员"),
        Pair(8, "产品经理"),
        Pair(9, "运维专员"),
        Pair(10, "驻场专员")
    )

    /**
     * Iteration options for the plain form; cleared whenever the iteration row is hidden or reset.
     */
    var iterationItems: java.util.ArrayList<Pair<String, String>> = java.util.ArrayList()

    /**
     * Id and name of the work type. A name of "售后" switches the plain form to its service-name and
     * task-type rows, and selects the after-sales body in both submit paths.
     */
    var selectedWorkType: Pair<String, String> = Pair("", "")

    /**
     * Id and name of the role. A name of "大客户销售经理" turns the plain form into the week-plan sales
     * form; submissions send first as roleTypeId.
     */
    var selectedRoleType: Pair<String, String> = Pair("", "")

    /**
     * Chosen iteration; its id is sent as iterationId and reset to two empty strings whenever the
     * iteration row is cleared.
     */
    var iterationPair: Pair<String, String> = Pair("", "")

    private var opportunityName: String = ""

    private var serviceId: String = ""

    private var serviceName: String = ""

    private var customerName: String = ""

    private var contactUserId: String = ""

    private var contactUserName: String = ""

    private var workTypeId: String = ""

    private var workTypeName: String = ""

    private var isNeedWeekPlan: String = "Y"

    /**
     * Two scope labels for showTaskTypeDialog. Their order fixes the dialog positions, with
     * position 0 the in-scope label and position 1 the out-of-scope label.
     */
    private val serviceScopeOptions: ArrayList<Pair<Int, String>> = arrayListOf(
        Pair(1, "服务范围内工作"), Pair(2, "服务范围外工作")
    )

    var isEditMode = false

    var projectBean: WorkProjectBean? = null

    private var contactBean: WorkContactBean? = null

    private var from: String? = null

    private var logDate: String? = null

    /**
     * True when the configuration's night-mode bits equal UI_MODE_NIGHT_YES. The pickers use it to
     * choose the confirm button color.
     */
    private val isNight: Boolean
        get() = (resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
            android.content.res.Configuration.UI_MODE_NIGHT_YES

    /**
     * Valid only after the base class has inflated the viewBinding. Accessing it earlier fails the
     * cast.
     */
    private val viewBinding: ActivityEditWorkLogActivityBinding
        get() = binding as ActivityEditWorkLogActivityBinding

    private var workLogDetail: WorkLogDetail? = null

    private var noInfo: String? = null

    /**
     * "Y" for a task inside the week plan and "N" for one outside it. It decides which sales
     * sub-form the submit methods check and is sent as needWeekPlan.
     */
    private var needWeekPlan = ""

    var jsonObject: JSONObject? = null

    var datePicker: TimePickerView? = null

    var fromPage: String? = null

    var editable = false

    var state = 5

    var workTypeList = ArrayList<Pair<String, String>>()

    val percentList: ArrayList<Pair<Int, String>> = ArrayList()

    var roleList: ArrayList<Pair<String, String>> = ArrayList()

    val roleTypeList: ArrayList<Pair<Int, String>> = ArrayList()

    var taskId: String? = null

    var projectId: String? = null

    var workService: WorkServiceBean? = null

    val optionPairs: ArrayList<Pair<Int, String>> = ArrayList()

    private lateinit var currentDate: String

    private lateinit var workTypePair: Pair<String, String>

    private var roleTypePairAfterSales = Pair("", "")

    private var afterSalesTaskPair = Pair("", "")

    private var serviceItems = ArrayList<Pair<String, String>>()

    private var roleTypes: ArrayList<Pair<String, String>> = ArrayList()

    private lateinit var dateText: String

    private lateinit var startTimeText: String

    private lateinit var endTimeText: String

    private var selectionIndex = 5

    private lateinit var selectedServiceBean: WorkServiceBean

    /**
     * Given a value in both branches of initView, from the intent or as "", so later binds can
     * read it; bindDetailFormThird replaces it with the detail's value.
     */
    lateinit var transactUid: String

    /**
     * Paired with transactUid: filled from "J_To_DO_NAME" for workflow launches, from the detail
     * when editing, and "" otherwise.
     */
    lateinit var applyName: String

    private lateinit var scopeChoices: ArrayList<Pair<Int, String>>

    /**
     * Lists the role names in a bottom sheet. A tap appends the pair to selectedItems instead of
     * replacing earlier picks; an empty list shows a toast asking for a work category first.
     */
    fun showRoleDialog(workRoleList: ArrayList<Pair<String, String>>) {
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

    /**
     * Shows Int-keyed roles. A tap writes the title into the given view and stores the pair in
     * roleTypePair, which the edit submissions send as roleType instead of the detail's role.
     */
    fun showRoleTypePicker(roleList: ArrayList<Pair<Int, String>>, textView: TextView) {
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

    /**
     * Shows the work categories. A tap shows the name, stores it in roleTypePair and clears the
     * dependent role picks, task text and service name; an empty list shows a failure toast.
     */
    fun showWorkCategoryPicker(workCategoryList: ArrayList<Pair<String, String>>) {
        val workCategoryArray = workCategoryList.map { it.second }.toTypedArray()
        if (workCategoryArray.isNotEmpty()) {
            JmBottomSheetDialog.Builder(this).setTitle("请选择工作类别").addItems(workCategoryArray)
                .setItemClickListener({ dialog, position ->
                    viewBinding.llNormalWorkLog.tvChooseWorkType.text =
                        workCategoryList[position].second ?: ""
                    // The category id goes through toInt(), so a non-numeric id throws
                    // NumberFormatException inside the click handler.
                    this.roleTypePair =
                        Pair(
                            workCategoryList[position].first.toInt(),
                            workCategoryList[position].second
                                .toString()
                        )
                    // Clears the roles picked for the old category so that none carries over to
                    // the new one.
                    selectedItems.clear()

                    viewBinding.llNormalWorkLog.tvChooseTaskType.text = ""
                    viewBinding.llNormalWorkLog.tvChooseServiceName.text =
                        getString(com.eldero.android.product.R.string.call_back_order_num_hint_service)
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

        // Each branch builds a new picker, stores it in its own field and shows it. The time
        // branches validate on their confirm button before handing the value back; a flag other
        // than 0, 1 or 2 does nothing.
        when (flag) {
            0 -> {
                // Date branch: the callback writes yyyy-MM-dd into the view and leaves the text
                // unchanged when the date is null.
                val builder = TimePickerBuilder(
                    this
                ) { date, _ ->
                    if (date != null) {
                        val formattedDate = SimpleDateFormat("yyyy-MM-dd")
                            .format(date)
                        textView.text = formattedDate//设置回显
                    }
                }
                // Styles the builder before the layout and range are set, so the built picker uses
                // these colors.
                applyTitleStyle(builder)

                // The custom layout colors the confirm text for day or night mode and wires the
                // cancel icon. The range runs from retryCount days ago to now.
                builder
                    .setLayoutRes(
                        R.layout.pickerview_custom_time
                    ) { v ->
                        val http = v.findViewById<TextView>(
                            com.eldero.android.product.R.id.tv_http
                        )
                        if (!isNight) {
                            http.setTextColor(resources.getColor(com.eldero.android.product.R.color.color_4d88f3, null))
                        } else {
                            http.setTextColor(resources.getColor(com.eldero.android.product.R.color.white_ffffff, null))
                        }
                        // The cancel icon dismisses percentPicker, which is assigned the built
                        // picker just below, so it refers to this picker by the time the user can
                        // tap it.
                        v.findViewById<View>(com.eldero.android.product.R.id.iv_cancel)
                            .setOnClickListener {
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
                // Stored before show() so that the cancel listener can reach the instance.
                percentPicker = builder.build()
                percentPicker!!.show()
            }

            // Start-time branch: hour and minute wheels only. The confirm button rejects a start
            // that is not before the form's current end time.
            1 -> {
                val builder = TimePickerBuilder(this
                ) { date, _ ->
                    if (date != null) {
                        val formattedTime = SimpleDateFormat("HH:mm").format(date)
                        textView.text = formattedTime
                    }
                }
                applyTitleStyle(builder)
                // The custom layout replaces the default confirm action. tv_http validates first
                // and then calls returnData, which fires the callback above.
                builder.setLayoutRes(
                    R.layout.pickerview_custom_time
                ) { v ->
                    val http = v.findViewById<TextView>(
                        com.eldero.android.product.R.id.tv_http
                    )
                    if (!isNight) {
                        http.setTextColor(resources.getColor(com.eldero.android.product.R.color.color_4d88f3, null))
                    } else {
                        http.setTextColor(resources.getColor(com.eldero.android.product.R.color.white_ffffff, null))
                    }
                    v.findViewById<View>(com.eldero.android.product.R.id.iv_cancel)
                        .setOnClickListener {
                            if (startTimePicker != null) {
                                startTimePicker!!.dismiss()
                            }
                        }
                    // Reads the wheels directly, using the hour wheel's index as the hour and
                    // mapping the minute index through minuteOptions, so hour index 9 with minute
                    // index 3 gives 09:30.
                    http.setOnClickListener { v12 ->
                        val couts = Calendar.getInstance()
                        // 更新为选择的值
                        couts.set(Calendar.HOUR_OF_DAY, startTimePicker!!.wheelOptions.rv_hours!!.currentItem)
                        couts.set(Calendar.MINUTE, minuteOptions[startTimePicker!!.wheelOptions.rv_minute!!.currentItem].toInt())
                        couts.set(Calendar.SECOND, 0)

                        // 校验结束时间是否大于开始时间
                        // the end time of the form whose start row opened the picker
                        val text = (textView.parent.parent as View).findViewById<TextView>(R.id.tv_choose_end_time).text.toString()
                        // substringAfter returns the whole string when there is no hyphen, so
                        // "17:30" stays "17:30" and "08:00-17:30" becomes "17:30".
                        val trimmedText = text.substringAfter("-") // Extract the end time part after the hyphen
                        val sdf = SimpleDateFormat("HH:mm")
                        // SimpleDateFormat.parse throws ParseException on text that is not HH:mm,
                        // for example a placeholder label.
                        val endDate = sdf.parse(trimmedText) // 获取的结束时间

                        // Copies the end time's hour and minute onto today's calendar with seconds
                        // set to 0, so both instants fall on the same day and only the time of day
                        // is compared.
                        val calendar = Calendar.getInstance()
                        calendar.time = endDate // 赋值为结束时间
                        val hour = calendar.get(Calendar.HOUR_OF_DAY)  //包含了时间   结束忽略时
                        val minute = calendar.get(Calendar.MINUTE)  //包含了时间 结束忽略分 忽略秒
                        val nd = Calendar.getInstance()
                        nd.set(Calendar.HOUR_OF_DAY, hour)  //时
                        nd.set(Calendar.MINUTE, minute) //分
                        nd.set(Calendar.SECOND, 0)

                        // Equal times are rejected too: a start of 09:00 against an end of 09:00
                        // shows the toast and the picker stays open.
                        if (couts.time.time >= nd.time.time) {
                            toastMessage("结束时间应大于开始时间，请选择正确的结束时间")
                        } else {
                            // returnData runs the builder callback, which writes the HH:mm text;
                            // dismiss closes the sheet only after the check has passed.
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
                // The range spans the given day from 00:00:00; set(…, 24, 60, 60) is normalised by
                // the lenient Calendar to 01:01:00 of the next day. The instance is stored before
                // show so the handlers can reach it.
                startTimePicker = builder.build()
                startTimePicker!!.show()
            }

            // End-time branch, the mirror of the start branch: it reads the form's start time and
            // rejects an end at or before it.
            2 -> {
                val builder = TimePickerBuilder(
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
                        com.eldero.android.product.R.id.tv_http
                    )
                    if (!isNight) {
                        http.setTextColor(resources.getColor(com.eldero.android.product.R.color.color_4d88f3, null))
                    } else {
                        http.setTextColor(resources.getColor(com.eldero.android.product.R.color.white_ffffff, null))
                    }
                    v.findViewById<View>(com.eldero.android.product.R.id.iv_cancel)
                        .setOnClickListener {
                            if (endTimePicker != null) {
                                endTimePicker!!.dismiss()
                            }
                        }
                    // Uses the same wheel-to-time conversion as the start branch, then compares
                    // the built time against the parsed start text.
                    http.setOnClickListener {
                        val couts = Calendar.getInstance()
                        couts.set(Calendar.HOUR_OF_DAY, endTimePicker!!.wheelOptions.rv_hours!!.currentItem)
                        couts.set(Calendar.MINUTE, minuteOptions[endTimePicker!!.wheelOptions.rv_minute!!.currentItem].toInt())
                        couts.set(Calendar.SECOND, 0)

                        // 校验结束时间是否大于开始时间
                        val text = (textView.parent.parent as View).findViewById<TextView>(R.id.tv_choose_start_time).text.toString()
                        // As in the start branch, a value without a hyphen is kept whole.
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

                        // nd holds the start time here, so a chosen end of 09:00 against a start
                        // of 09:00 or later is refused.
                        if (nd.time.time >= couts.time.time) {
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
                // Stored in endTimePicker so the cancel and confirm handlers built above can act
                // on it.
                endTimePicker = builder.build()
                endTimePicker!!.show()
            }

            else -> {
            }
        }
    }

    /**
     * Offers the two entries of typeOptions and passes the tapped label and position to
     * onWorkTypeChanged.
     */
    fun showTaskTypePicker() {
        val taskTypeArray =
            typeOptions.map { it.second }.toTypedArray()

        JmBottomSheetDialog.Builder(this).setTitle("请选择任务类型").addItems(taskTypeArray)
            .setItemClickListener({ dialog, position ->
                onWorkTypeChanged(taskTypeArray[position], position)
            }).create().show()
    }

    /**
     * Shows task names; a tap sets the task text and selectedTaskType. An empty list shows a toast
     * asking for a role first.
     */
    fun showTaskPicker(taskList: ArrayList<Pair<String, String>>) {
        val taskArray = taskList.map { it.second }.toTypedArray()
        if (taskArray.isNotEmpty()) {
            JmBottomSheetDialog.Builder(this).setTitle("请选择任务").addItems(taskArray)
                .setItemClickListener({ dialog, position ->
                    viewBinding.llNormalWorkLog.tvChooseTaskType.text = taskList[position].second
                    selectedTaskType = taskList[position]
                }).create().show()
        } else {
            toastMessage("请先选择所属角色！")
        }
    }

    /**
     * Writes the tapped percent label into the given view; the submit methods parse it back into a
     * number.
     */
    fun showCompletionPicker(textView: TextView) {
        JmBottomSheetDialog.Builder(this).setTitle("请选择完成比例").addItems(choiceLabels)
            .setItemClickListener({ dialog, position ->
                textView.text = choiceLabels[position]
            }).create().show()
    }

    /**
     * Refills the task row from draftJson, but only when the drafted taskTypeId is among the task
     * types now in nameValuePairs, so an id missing from the current list is ignored.
     */
    override fun restoreDraft() {
        draftJson?.let {
            val taskTypeId = it.optString("taskTypeId", "")
            if (nameValuePairs.any { pair -> pair.first == taskTypeId }) {
                viewBinding.llNormalWorkLog.tvChooseTaskType.run {
                    text = it.optString("taskTypeName", "")
                    setTextColor(resources.getColor(R.color.color_333333, null))
                }
                selectedTaskType =
                    Pair(
                        it.optString("taskTypeId", ""),
                        it.optString("taskTypeName", "")
                    )
            }
        }
    }

    /**
     * Dispatches chooser results by request and result code pairs. Each handled pair returns; the
     * remaining paths need result 717 and a parcelable service. Result 517 is shared by requests
     * 507 and 608 and told apart by request code.
     */
    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Weekly task inside the week plan. data!! throws when the chooser returned no intent.
        if (requestCode == 505 && resultCode == 515) {
            workProjectBean = data!!.getSerializableExtra("workProjectBean") as WorkProjectBean
            val projectName: String = workProjectBean.taskName
            taskTypeIdList = workProjectBean.taskTypeId
            taskTypeName = workProjectBean.taskTypeName
            weekTaskId = workProjectBean.weekTaskId
            customerId = workProjectBean.customerId.toString()
            viewBinding.llNormalWorkLog.saleWithinPlan.tvChooseWeeklyTask.text = workProjectBean.taskName
            // Clears the task and contact because both depend on the weekly task just replaced.
            viewBinding.llNormalWorkLog.saleWithinPlan.tvChooseAction.text =
                ""
            viewBinding.llNormalWorkLog.saleWithinPlan.tvChooseWithinContact.text =
                ""
            viewBinding.llNormalWorkLog.saleWithinPlan.tvChooseWithinCustomer.text =
                workProjectBean.customerName
            // A detail type of "1" marks an opportunity and any other value a CRM plan; each
            // branch clears the other id.
            if (workProjectBean.weekPlanDetailType == "1") {
                //商机
                opportunityId = workProjectBean.taskId.toString()
                crmPlanId = ""
            } else {
                //crm 计划
                crmPlanId = workProjectBean.taskId.toString()
                opportunityId = ""
            }

            // Type "4" fixes the contact to "无" with id "0"; onAfterSalesTaskClick then declines
            // to open the contact chooser.
            if (workProjectBean.weekPlanDetailType == "4") {
                viewBinding.llNormalWorkLog.saleWithinPlan.tvChooseWithinContact.text = "无"
                contactId = "0"
            }
            return
        }
        if (requestCode == 506 && resultCode == 516) {
            // The index comes from the "mhoicedPoi" extra, defaulting to 0. An index past the end
            // of either split list throws ArrayIndexOutOfBoundsException.
            val selectedIndex = data!!.getIntExtra("mhoicedPoi", 0)
            val names = taskTypeName.split(",".toRegex()).toTypedArray()
            val ids = taskTypeIdList.split(",".toRegex()).toTypedArray()
            viewBinding.llNormalWorkLog.saleWithinPlan.tvChooseAction.text = names[selectedIndex]

            // Reads workProjectBean, so a 505 result must have arrived earlier in this instance.
            if (workProjectBean.weekPlanDetailType == "4") {
                viewBinding.llNormalWorkLog.saleWithinPlan.tvChooseWithinContact.text = "无"
                contactId = "0"
            } else {
                viewBinding.llNormalWorkLog.saleWithinPlan.tvChooseWithinContact.text = ""
            }
            taskTypeId = ids[selectedIndex]
            val selectedName = names[selectedIndex]
            return
        }
        // Contact inside the week plan; the id is stored as a string.
        if (requestCode == 507 && resultCode == 517) {
            workContactBean = data!!.getSerializableExtra("workContactBean") as WorkContactBean
            viewBinding.llNormalWorkLog.saleWithinPlan.tvChooseWithinContact.text = workContactBean.contactName
            contactId = workContactBean.contactId.toString()
            return
        }
        // Task outside the week plan. Customer, contact and chance texts are cleared because they
        // belong to the previous task.
        if (requestCode == 606 && resultCode == 616) {
            val workTaskBean = data!!.getSerializableExtra("workTaskBean") as WorkTaskBean
            val taskType = workTaskBean.name
            taskTypeId = workTaskBean.iid
            viewBinding.llNormalWorkLog.saleBeyondPlan.tvChooseBeyondTask.text =
                taskType
            viewBinding.llNormalWorkLog.saleBeyondPlan.tvChooseBeyondCustomer.text =
                ""
            viewBinding.llNormalWorkLog.saleBeyondPlan.tvChooseBeyondContact.text =
                ""
            viewBinding.llNormalWorkLog.saleBeyondPlan.tvChooseBeyondTrainNo.text =
                ""

            // Training, meeting and leave tasks hide the customer row and clear every related id;
            // the submit checks skip customer details for the same three names.
            when (taskType) {
                "培训/赋能", "工作会议/例会", "请假" -> {
                    viewBinding.llNormalWorkLog.saleBeyondPlan.llChooseBeyondCustomer.visibility = View.GONE
                    customerId = ""
                    contactId = ""
                    chanceId = ""
                    opportunityId = ""
                    crmPlanId = ""
                }

                else -> {
                    viewBinding.llNormalWorkLog.saleBeyondPlan.llChooseBeyondCustomer.visibility = View.VISIBLE
                }
            }
            return
        }
        // Customer outside the week plan. Contact and chance texts are cleared because they depend
        // on the customer.
        if (requestCode == 607 && resultCode == 617) {
            val workCustomerNameBean =
                data!!.getSerializableExtra("workCustomerNameBean") as WorkCustomerNameBean
            viewBinding.llNormalWorkLog.saleBeyondPlan.tvChooseBeyondCustomer.text =
                workCustomerNameBean.customerName
            viewBinding.llNormalWorkLog.saleBeyondPlan.tvChooseBeyondContact.text =
                ""
            viewBinding.llNormalWorkLog.saleBeyondPlan.tvChooseBeyondTrainNo.text =
                ""
            customerId = workCustomerNameBean.customerId
            return
        }
        // Contact outside the week plan; the chance text is cleared because it depends on the
        // contact.
        if (requestCode == 608 && resultCode == 517) {
            val contactBean = data!!.getSerializableExtra("workContactBean") as WorkContactBean
            viewBinding.llNormalWorkLog.saleBeyondPlan.tvChooseBeyondContact.text =
                contactBean.contactName
            viewBinding.llNormalWorkLog.saleBeyondPlan.tvChooseBeyondTrainNo.text =
                ""
            contactId = contactBean.contactId.toString()
            return
        }
        // Chance or plan: type "1" fills opportunityId and anything else fills crmPlanId, with the
        // other cleared. chanceId is set in both cases.
        if (requestCode == 609 && resultCode == 619) {
            val workChanceBean = data!!.getSerializableExtra("workChanceBean") as WorkChanceBean
            viewBinding.llNormalWorkLog.saleBeyondPlan.tvChooseBeyondTrainNo.text = workChanceBean.name
            val type = workChanceBean.type.toString()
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
        // Past this point only the service results are handled. A result code other than 717, or a
        // missing "workServiceBean" parcelable, ends the method without changes.
        if (resultCode != 717) return
        val bean = data!!.getParcelableExtra<WorkServiceBean>("workServiceBean") ?: return
        when (requestCode) {
            // Service for the plain form; checkWorkService(707) then sets the plain form's task
            // type and the overrun tip.
            707 -> {
                serviceBean = bean
                viewBinding.llNormalWorkLog.tvChooseServiceName.text = bean.serviceName
                checkWorkService(requestCode)
            }

            // Service for the after-sales form; checkWorkService(727) sets that form's task type
            // and tip.
            727 -> {
                serviceBean = bean
                viewBinding.llAfterSaleWorkLog.tvChooseServiceName.text = bean.serviceName
                checkWorkService(requestCode)
            }

            // Related service: the task type is fixed to the deposit label, greyed and made
            // unclickable. The related row becomes visible, so a later submission sends
            // accumulateStatus "Y" and jasTaskType 3.
            728 -> {
                serviceBean.relatedServiceId = bean.serviceId
                serviceBean.relatedServiceName = bean.serviceName
                // 更新视图
                viewBinding.llAfterSaleWorkLog.run {
                    llRelatedService.visible()
                    tvRelatedServiceName.text = serviceBean.relatedServiceName
                    tvChooseAfterSaleTaskType.text = "寄存工作"
                    tvChooseAfterSaleTaskType.setTextColor(tvChooseAfterSaleTaskType.resources.getColor(R.color.color_999999, null))
                    llChooseAfterSaleTaskType.isClickable = false
                }

            }

            // Same handling as 728. The rows it updates belong to llAfterSaleWorkLog, which is
            // also the row the plain-form submissions check for the related service.
            708 -> {
                serviceBean.relatedServiceId = bean.serviceId
                serviceBean.relatedServiceName = bean.serviceName
                // 更新视图
                viewBinding.llAfterSaleWorkLog.run {
                    llRelatedService.visible()
                    tvRelatedServiceName.text = serviceBean.relatedServiceName
                    tvChooseAfterSaleTaskType.text = "寄存工作"
                    tvChooseAfterSaleTaskType.setTextColor(tvChooseAfterSaleTaskType.resources.getColor(R.color.color_999999, null))
                    llChooseAfterSaleTaskType.isClickable = false
                }
            }
        }
    }

    /**
     * Besides the short toast it hides the status view, so each validation message also clears a
     * loading state shown before.
     */
    override fun toastMessage(message: String) {
        ToastUtils.showShort(message)
        viewBinding.statusView.hideView()
    }

    /**
     * 保存日志的结果回调：待办日志完成比例为100%时继续提交，否则提示结果并关闭页面
     */
    override fun onSaveResult(isSuccess: Boolean) {
        // Hides the loading view shown before addWorkLog, whatever the outcome.
        viewBinding.statusView.hideView()
        // When the log is a to-do (service code "jtodo" or a to-do id was passed in) and the
        // percent label reads exactly "100%", a successful save is followed by addProgressLog and
        // the page is not closed here. All other successes close the page.
        if (isSuccess) {
            // Needs a to-do log (service code "jtodo" or a to-do id from the intent) whose to-do
            // form reads exactly "100%".
            if (("jtodo" == mWorkLogDetail.serviceCode || jToDoId.isNotEmpty())
                && "100%" == viewBinding.llJToDoWorkLog.tvChoosePercent.text) {
                (presenter as EditWorkLogPresenter).addProgressLog(
                    userId,
                    jToDoId.ifEmpty { mWorkLogDetail.jtodoId })
            } else {
                toastMessage("新建日志成功！")
                finish()
            }
        } else {
            toastMessage("新建日志失败！")
        }
    }

    /**
     * Inflates the activity's view binding; the base class is expected to use it as binding.
     */
    override fun getBinding(inflater: LayoutInflater): ActivityEditWorkLogActivityBinding =
        ActivityEditWorkLogActivityBinding.inflate(inflater)

    /**
     * Posts findWorkType with enableStatus "Y"; the response reaches the presenter through
     * LoadCategoryCallBack.
     */
    override fun initData() {
        // the work types of the plain form's work-type row
        HttpUtils.post(WorkLogConfig.WORK_LOG_URL + "work_log/findWorkType")
            .upForms("enableStatus", "Y")
            .execute(WorkCategoryCallBack(LoadCategoryCallBack(presenter as EditWorkLogPresenter)))
    }

    override fun showEmptyView() {}

    override fun showErrorView() {}

    /**
     * Creates the presenter that every submit and load method casts to EditWorkLogPresenter.
     */
    override fun setPresenter() {
        presenter = EditWorkLogPresenter()
    }

    /**
     * Opens the customer chooser for a task outside the week plan (mode 2, request 607). It passes
     * the shown customer name followed by customerId, and refuses while no task is chosen.
     */
    fun openTaskPicker() {
        // A second tap within DoubleClickUtils' interval returns at once, so the chooser is not
        // started twice.
        if (DoubleClickUtils.isDoubleClick()) return
        if ("" == viewBinding.llNormalWorkLog.saleBeyondPlan.tvChooseBeyondTask.text.toString()) {
            toastMessage("请选择任务")
            return
        }
        val title = viewBinding.llNormalWorkLog.saleBeyondPlan.tvChooseBeyondCustomer.text.toString()

        WorkChoiceProjectActivity.start(
            this,
            2,
            userId,
            "",
            "$title$customerId",
            607
        )
    }

    /**
     * Writes a picked task-type label into the after-sales form when isEADM is true, otherwise
     * into the plain form's sales task row.
     */
    fun applyPickedItem(isEADM: Boolean, item: String) {
        if (isEADM) viewBinding.llAfterSaleWorkLog.tvChooseAfterSaleTaskType.text = item
        else viewBinding.llNormalWorkLog.tvChooseSaleTaskType.text = item
    }

    // 提交待办任务类工作日志
    fun submitJToDoWorkLog() {
        // ---------- 开始时间 ----------
        if (viewBinding.llJToDoWorkLog.tvChooseStartTime.text.toString() == "请选择开始时间") {
            // Each check compares the row text with its placeholder label, so a row still showing
            // the placeholder counts as unset and stops the save with its own toast.
            toastMessage("请选择开始时间")
            return
        }
        // ---------- 结束时间 ----------
        if (viewBinding.llJToDoWorkLog.tvChooseEndTime.text.toString() == "请选择截止时间") {
            toastMessage("请选择截止时间")
            return
        }
        // Both times are HH:mm and compared as minutes since midnight, so 09:00 to 08:30 fails
        // here.
        if (!isEndTimeAfterStart(viewBinding.llJToDoWorkLog.tvChooseStartTime.text.toString(), viewBinding.llJToDoWorkLog.tvChooseEndTime.text.toString())) {
            toastMessage("结束时间不可先于开始时间！")
            return
        }
        // The span must be between 30 and 180 minutes inclusive: 09:00 to 09:30 (30) passes, 09:00
        // to 12:01 (181) fails.
        if (!isIntervalValid(viewBinding.llJToDoWorkLog.tvChooseStartTime.text.toString(), viewBinding.llJToDoWorkLog.tvChooseEndTime.text.toString())) {
            toastMessage("间隔不可小于 30 分钟或大于 3 小时！")
            return
        }

        // ---------- 完成比例 ----------
        if (viewBinding.llJToDoWorkLog.tvChoosePercent.text.toString() == "请选择完成比例") {
            toastMessage("请选择完成比例")
            return
        }
        // ---------- 备注 ----------
        if (viewBinding.llJToDoWorkLog.etRemarks.text.toString() == "请填写") {
            toastMessage("请填写备注")
            return
        }

        // Counts the characters of the remark text, spaces included; 19 characters fail.
        if (viewBinding.llJToDoWorkLog.etRemarks.text.toString().length < 20) {
            toastMessage("备注内容至少20个字！")
            return
        }
        (presenter as EditWorkLogPresenter).modifyWorkLog(JSONObject().apply {
            // The date label in the yyyy年MM月dd日 pattern is parsed and re-formatted as yyyy-MM-dd
            // for the request.
            put("currentDate", DateUtils.format("yyyy-MM-dd", DateUtils.parse(viewBinding.llJToDoWorkLog.tvChooseDate.text.toString(), "yyyy年MM月dd日")))
            put("startTime", viewBinding.llJToDoWorkLog.tvChooseStartTime.text.toString())
            put("endTime", viewBinding.llJToDoWorkLog.tvChooseEndTime.text.toString())
            put("jtodoId", mWorkLogDetail.jtodoId)
            put("jtodoName", mWorkLogDetail.jtodoName)
            // substringBefore("%") and toInt turn "60%" into 60; a label without a number would
            // throw NumberFormatException.
            put("percent", viewBinding.llJToDoWorkLog.tvChoosePercent.text.toString().substringBefore("%").toInt())
            put("spec", viewBinding.llJToDoWorkLog.etRemarks.text.toString())
            put("serviceCode", "jtodo")
            put("userId", userId)
            // iid identifies the stored log, which is what makes this an edit through
            // modifyWorkLog.
            put("iid", mWorkLogDetail.iid)
        }.toString())
    }

    // 提交实施类工作日志
    fun submitTransactWorkLog() {
        // ---------- 开始时间 ----------
        if (viewBinding.llDmsWorkLog.tvChooseStartTime.text.toString() == "请选择开始时间") {
            toastMessage("请选择开始时间")
            return
        }
        // ---------- 结束时间 ----------
        if (viewBinding.llDmsWorkLog.tvChooseEndTime.text.toString() == "请选择截止时间") {
            toastMessage("请选择截止时间")
            return
        }
        // Same order of checks as the to-do form: start, end, order, span, then role, percent and
        // remark.
        if (!isEndTimeAfterStart(viewBinding.llDmsWorkLog.tvChooseStartTime.text.toString(), viewBinding.llDmsWorkLog.tvChooseEndTime.text.toString())) {
            toastMessage("结束时间不可先于开始时间！")
            return
        }
        if (!isIntervalValid(viewBinding.llDmsWorkLog.tvChooseStartTime.text.toString(), viewBinding.llDmsWorkLog.tvChooseEndTime.text.toString())) {
            toastMessage("间隔不可小于 30 分钟或大于 3 小时！")
            return
        }
        // ---------- 所属角色 ----------
        if (viewBinding.llDmsWorkLog.tvChooseRoleType.text.toString() == "请选择所属角色") {
            toastMessage("请选择所属角色")
            return
        }
        // ---------- 完成比例 ----------
        if (viewBinding.llDmsWorkLog.tvChoosePercent.text.toString() == "请选择完成比例") {
            toastMessage("请选择完成比例")
            return
        }
        // ---------- 备注 ----------
        if (viewBinding.llDmsWorkLog.etRemarks.text.toString() == "请填写") {
            toastMessage("请填写备注")
            return
        }
        if (viewBinding.llDmsWorkLog.etRemarks.text.toString().length < 20) {
            toastMessage("备注内容至少20个字！")
            return
        }
        (presenter as EditWorkLogPresenter).modifyWorkLog(JSONObject().apply {
            // Builds the edit body for the transact form; the date label is converted as in the
            // to-do form.
            put("currentDate", DateUtils.format("yyyy-MM-dd", DateUtils.parse(viewBinding.llDmsWorkLog.tvChooseDate.text.toString(), "yyyy年MM月dd日")))
            put("startTime", viewBinding.llDmsWorkLog.tvChooseStartTime.text.toString())
            put("endTime", viewBinding.llDmsWorkLog.tvChooseEndTime.text.toString())
            put("spec", viewBinding.llDmsWorkLog.etRemarks.text.toString())
            put("percent", viewBinding.llDmsWorkLog.tvChoosePercent.text.toString().substringBefore("%").toInt())
            put("typeId", mWorkLogDetail.typeId)
            // 未重新选择角色时沿用原日志的角色
            put("roleType", if (roleTypePair.first == 0) mWorkLogDetail.roleType else roleTypePair.first)
            // serviceCode tells the server which kind of log this body carries.
            put("serviceCode", "dmsTransact")
            put("userId", userId)
            put("iid", mWorkLogDetail.iid)
        }.toString())
    }

    /**
     * The else-if chain stops at the first failing check, and only the final else builds and sends
     * the body.
     */
    fun submitAfterSalesWorkLog() {
        val afterSale = viewBinding.llAfterSaleWorkLog
        if (afterSale.tvChooseStartTime.text.toString() == "请选择开始时间") {
            toastMessage("请选择开始时间")
        } else if (afterSale.tvChooseEndTime.text.toString() == "请选择截止时间") {
            toastMessage("请选择截止时间")
        } else if (!isEndTimeAfterStart(afterSale.tvChooseStartTime.text.toString(), afterSale.tvChooseEndTime.text.toString())) {
            toastMessage("结束时间不可先于开始时间！")
        } else if (!isIntervalValid(afterSale.tvChooseStartTime.text.toString(), afterSale.tvChooseEndTime.text.toString())) {
            toastMessage("间隔不可小于 30 分钟或大于 3 小时！")
        } else if (afterSale.tvChooseRoleType.text.toString() == "请选择所属角色") {
            toastMessage("请选择所属角色")
        } else if (afterSale.etRemarks.text.toString() == "请填写") {
            toastMessage("请填写备注")
        } else if (afterSale.etRemarks.text.toString().length < 20) {
            toastMessage("备注内容至少20个字！")
        } else {
            // with() makes the after-sales views the receiver, so the bare view names below belong
            // to that form.
            val json = with(viewBinding.llAfterSaleWorkLog) {
                val jsonObject = JSONObject()
                    .put(
                        "currentDate",
                        DateUtils.format(
                            "yyyy-MM-dd",
                            DateUtils.parse(tvChooseDate.text.toString(), "yyyy年MM月dd日")
                        )
                    )
                    .put("startTime", tvChooseStartTime.text.toString())
                    .put("endTime", tvChooseEndTime.text.toString())
                    .put("spec", etRemarks.text.toString())
                    .put("workTypeId", mWorkLogDetail.workTypeId)
                    .put("roleTypeId", selectedRoleType.first)
                    .put("taskTypeId", selectedTaskType.first)
                    .put("typeId", mWorkLogDetail.typeId)
                    // 未选择角色时沿用原日志的角色
                    .put("roleType", if (roleTypePair.first == 0) mWorkLogDetail.roleType else roleTypePair.first)
                    .put("serviceCode", "afterSales")
                    .put("userId", userId)
                    .put("iid", mWorkLogDetail.iid)
                    .put("serviceId", serviceBean.serviceId)
                    .put("serviceName", serviceBean.serviceName)
                // A service started early is sent as itemType "N" with startEarlyId and
                // customerName; a contract service as "Y" with contractId.
                if (serviceBean.isStartEarly) {
                    jsonObject.put("itemType", "N").put("startEarlyId", serviceBean.startEarlyId)
                        .put("customerName", serviceBean.customerName)
                } else {
                    jsonObject.put("itemType", "Y").put("contractId", serviceBean.contractId)
                }
                // The related service is sent only while its row is visible, with accumulateStatus
                // "Y"; otherwise "N" is sent.
                if (llRelatedService.isVisible()) {
                    jsonObject.put("relatedServiceId", serviceBean.relatedServiceId)
                        .put("relatedServiceName", serviceBean.relatedServiceName)
                        .put("accumulateStatus", "Y")
                } else {
                    jsonObject.put("accumulateStatus", "N")
                }
                // 根据任务类型文字确定任务类型
                val jasTaskType = when (tvChooseAfterSaleTaskType.text) {
                    "服务范围内工作" -> 1
                    "服务范围外工作" -> 2
                    "寄存工作" -> 3
                    "超期工作" -> 4
                    else -> 1
                }
                // The code comes from the task-type label, for example the deposit label gives 3;
                // a label outside the four known ones gives 1.
                jsonObject.put("jasTaskType", jasTaskType)
                jsonObject.toString()
            }
            (presenter as EditWorkLogPresenter).modifyWorkLog(json)
        }

    }

    // 提交销售类工作日志
    fun submitSaleWorkLog() {
        // ---------- 开始时间 ----------
        if (viewBinding.llSaleWorkLog.tvChooseStartTime.text.toString() == "请选择开始时间") {
            // The sales form checks only times and remarks; role and percent are not editable
            // there.
            toastMessage("请选择开始时间")
            return
        }
        // ---------- 结束时间 ----------
        if (viewBinding.llSaleWorkLog.tvChooseEndTime.text.toString() == "请选择截止时间") {
            toastMessage("请选择截止时间")
            return
        }
        if (!isEndTimeAfterStart(viewBinding.llSaleWorkLog.tvChooseStartTime.text.toString(), viewBinding.llSaleWorkLog.tvChooseEndTime.text.toString())) {
            toastMessage("结束时间不可先于开始时间！")
            return
        }
        if (!isIntervalValid(viewBinding.llSaleWorkLog.tvChooseStartTime.text.toString(), viewBinding.llSaleWorkLog.tvChooseEndTime.text.toString())) {
            toastMessage("间隔不可小于 30 分钟或大于 3 小时！")
            return
        }
        // ---------- 备注 ----------
        if (viewBinding.llSaleWorkLog.etRemarks.text.toString() == "请填写") {
            toastMessage("请填写备注")
            return
        }
        if (viewBinding.llSaleWorkLog.etRemarks.text.toString().length < 20) {
            toastMessage("备注内容至少20个字！")
            return
        }
        (presenter as EditWorkLogPresenter).modifyWorkLog(JSONObject().apply {
            // Date converted from the yyyy年MM月dd日 label to yyyy-MM-dd.
            put("currentDate", DateUtils.format("yyyy-MM-dd", DateUtils.parse(viewBinding.llSaleWorkLog.tvChooseDate.text.toString(), "yyyy年MM月dd日")))
            put("startTime", viewBinding.llSaleWorkLog.tvChooseStartTime.text.toString())
            put("endTime", viewBinding.llSaleWorkLog.tvChooseEndTime.text.toString())
            put("spec", viewBinding.llSaleWorkLog.etRemarks.text.toString())
            put("typeId", mWorkLogDetail.typeId)
            // typeId and roleType are copied from the detail because this form has no role picker.
            put("roleType", mWorkLogDetail.roleType)
            put("serviceCode", "dmsSale")
            put("userId", userId)
            put("iid", mWorkLogDetail.iid)
        }.toString())
    }

    /**
     * Creates a new log from the plain form through addWorkLog and then stores the body as a
     * draft. A double tap does nothing; each failed check shows a toast and stops.
     */
    fun submitWorkLog(activity: EditWorkLogActivity) {
        if (DoubleClickUtils.isDoubleClick()) {
        } else {
            // Unlike the edit path submitWorkLog(), this path also requires a date to have been
            // chosen.
            viewBinding.llNormalWorkLog.let { views ->
                if ((views.tvChooseDate.text.toString() == "请选择日期")) {
                    toastMessage("请选择日期")
                } else {
                    val startTimeView = views.tvChooseStartTime
                    val endTimeView = views.tvChooseEndTime

                    if ((startTimeView.text.toString() == "请选择开始时间")) {
                        toastMessage("请选择开始时间")
                    } else if ((endTimeView.text.toString() == "请选择截止时间")) {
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
                    } else if ((views.tvChooseWorkType.text.toString() == "请选择工作类别")) {
                        toastMessage("请选择工作类别")
                    } else if ((views.tvChooseRoleType.text.toString() == "请选择所属角色")) {
                        toastMessage("请选择所属角色")
                    } else if ((views.tvChooseTaskType.text.toString() == "请选择任务") && "大客户销售经理" != views.tvChooseRoleType.text.toString()) {
                        toastMessage("请选择任务")
                    } else {
                        // A visible iteration row needs a real choice; its placeholder and "无"
                        // both count as unset.
                        if (views.llChooseIteration.visibility == View.VISIBLE) {
                            if ((views.tvChooseIteration.text.toString() == "请选择迭代") || (views.tvChooseIteration.text.toString() == "无")) {
                                toastMessage("请选择迭代")
                                return
                            }
                        }

                        if (views.etRemarks.text.toString()=="请填写"){
                            toastMessage("请填写备注")
                        } else if (views.etRemarks.text.toString().length < 20) {
                            toastMessage("备注内容至少20个字！")
                        } else {
                            // The key-account sales role checks the week-plan sub-forms instead of
                            // the task row and posts serviceCode "weekPlan".
                            if ("大客户销售经理" == views.tvChooseRoleType.text.toString()) {
                                // Inside the week plan the weekly task, task and contact must all
                                // be filled.
                                if ("Y" == needWeekPlan) {
                                    val weekTaskView = views.saleWithinPlan.tvChooseWeeklyTask
                                    val taskView = views.saleWithinPlan.tvChooseAction
                                    val contactView = views.saleWithinPlan.tvChooseWithinContact
                                    if ((weekTaskView.text.toString() == "")) {
                                        toastMessage("请选择周任务")
                                        return
                                    }
                                    if ((taskView.text.toString() == "")) {
                                        toastMessage("请选择任务")
                                        return
                                    }
                                    if ((contactView.text.toString() == "")) {
                                        toastMessage("请选择联系人")
                                        return
                                    }
                                } else {
                                    // Outside the week plan a task is required, and for tasks
                                    // other than training, meetings and leave also customer,
                                    // contact and chance.
                                    val taskView = views.saleBeyondPlan.tvChooseBeyondTask
                                    val taskTypeView = views.saleBeyondPlan.tvChooseBeyondCustomer
                                    val clientTextView = views.saleBeyondPlan.tvChooseBeyondContact
                                    val contactTextView = views.saleBeyondPlan.tvChooseBeyondTrainNo
                                    if ((taskView.text.toString() == "")) {
                                        toastMessage("请选择任务")
                                        return
                                    }
                                    when (taskView.text) {
                                        "培训/赋能", "工作会议/例会", "请假" -> {
                                        }

                                        else -> {
                                            if ((taskTypeView.text.toString() == "")) {
                                                toastMessage("请选择客户名称")
                                                return
                                            }
                                            if ((clientTextView.text.toString() == "")) {
                                                toastMessage("请选择联系人")
                                                return
                                            }
                                            if ((contactTextView.text.toString() == "")) {
                                                toastMessage("请选择机会/计划")
                                                return
                                            }
                                        }
                                    }
                                }
                                // Nests two HttpCommonUtils.putViewText calls around the date
                                // object, passing the start view with "startTime" and then the end
                                // view with "endTime".
                                val jsonObject = HttpCommonUtils.putViewText(
                                    views.tvChooseEndTime,
                                    HttpCommonUtils.putViewText(
                                        views.tvChooseStartTime,
                                        JSONObject()
                                            .put(
                                                "currentDate",
                                                DateUtils.formatDate("yyyy-MM-dd", DateUtils.parseDate(views.tvChooseDate.text.toString(), "yyyy年MM月dd日"))
                                            ),
                                        "startTime"
                                    ),
                                    "endTime"
                                )
                                    .put("workTypeId", selectedWorkType.first)
                                    .put("roleTypeId", selectedRoleType.first)
                                    .put("taskTypeId", activity.taskTypeId)
                                    .put("iterationId", iterationPair.first)
                                    .put("spec", views.etRemarks.text.toString())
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
                                // Shows loading before the request; onSaveResult hides it.
                                viewBinding.statusView.showLoading()
                                (presenter as EditWorkLogPresenter).addWorkLog(jsonObject.toString())
                                // The request already received the serialised string, so these
                                // display names go only into the stored draft.
                                jsonObject.put("workTypeName", views.tvChooseWorkType.text)
                                jsonObject.put("roleTypeName", views.tvChooseRoleType.text)
                                if ("Y" == needWeekPlan) {
                                    jsonObject.put("taskName", views.saleWithinPlan.tvChooseWeeklyTask.text)
                                    jsonObject.put("taskTypeName", views.saleWithinPlan.tvChooseAction.text)
                                    jsonObject.put("customerName", views.saleWithinPlan.tvChooseWithinCustomer.text)
                                    jsonObject.put("contactName", views.saleWithinPlan.tvChooseWithinContact.text)
                                    jsonObject.put("taskTypeIdList", taskTypeIdList)
                                    jsonObject.put("taskTypeNameList", taskTypeName)
                                } else {
                                    jsonObject.put("taskName", views.saleBeyondPlan.tvChooseBeyondTask.text)
                                    when (views.saleBeyondPlan.tvChooseBeyondTask.getText()) {
                                        "培训/赋能", "工作会议/例会", "请假" -> {
                                        }
                                        else -> {
                                            jsonObject.put("taskTypeName", views.saleBeyondPlan.tvChooseBeyondCustomer.text)
                                            jsonObject.put("customerName", views.saleBeyondPlan.tvChooseBeyondContact.text)
                                            jsonObject.put("contactName", views.saleBeyondPlan.tvChooseBeyondTrainNo.text)
                                            // tempIid keeps the opportunity id, or the CRM plan id
                                            // when the opportunity is empty; restoreWorkLog reads
                                            // it back into chanceId.
                                            jsonObject.put("tempIid", if (opportunityId == "") crmPlanId else opportunityId)
                                        }
                                    }
                                }
                                // Stores the draft with the current time in milliseconds;
                                // restoreWorkLog keeps it only while that stamp is not earlier
                                // than today's midnight.
                                SPUtils.init().put("workLog", jsonObject.toString())
                                SPUtils.init().put("workLog_timestamp", System.currentTimeMillis())
                            } else {
                                val jsonObject: JSONObject
                                // After-sales work needs a service name and a task type before the
                                // body is built.
                                if (selectedWorkType.second == "售后") {
                                    if (views.tvChooseServiceName.text.toString().isEmpty()) {
                                        toastMessage("请选择服务名称")
                                        return
                                    } else if (views.tvChooseSaleTaskType.text.toString().isEmpty()) {
                                        toastMessage("请选择任务类型")
                                        return
                                    }
                                    jsonObject = HttpCommonUtils.putViewText(
                                        views.tvChooseEndTime,
                                        HttpCommonUtils.putViewText(
                                            views.tvChooseStartTime,
                                            JSONObject()
                                                .put(
                                                    "currentDate",
                                                    DateUtils.formatDate("yyyy-MM-dd", DateUtils.parseDate(views.tvChooseDate.text.toString(), "yyyy年MM月dd日"))
                                                ),
                                            "startTime"
                                        ),
                                        "endTime"
                                    )
                                        .put("workTypeId", selectedWorkType.first)
                                        .put("roleTypeId", selectedRoleType.first)
                                        .put("taskTypeId", selectedTaskType.first)
                                        .put("iterationId", iterationPair.first)
                                        .put("spec", views.etRemarks.text.toString())
                                        .put("typeId", 3)
                                        .put("roleType", 3)
                                        .put("serviceCode", "afterSales")
                                        .put("userId", userId)
                                        .put("serviceId", serviceBean.getServiceId())
                                        .put("serviceName", serviceBean.getServiceName())
                                    if (serviceBean.isStartEarly()) {
                                        jsonObject.put("itemType", "N")
                                            .put("startEarlyId", serviceBean.getStartEarlyId())
                                            .put("customerName", serviceBean.getCustomerName())
                                    } else {
                                        jsonObject.put("itemType", "Y")
                                            .put("contractId", serviceBean.getContractId())
                                    }

                                    if (viewBinding.llAfterSaleWorkLog.llRelatedService.isVisible()) {
                                        jsonObject.put("relatedServiceId", serviceBean.getRelatedServiceId())
                                            .put("relatedServiceName", serviceBean.getRelatedServiceName())
                                            .put("accumulateStatus", "Y")
                                    } else {
                                        jsonObject.put("accumulateStatus", "N")
                                    }
                                    // Starts at 1 so that a label outside the four cases is sent
                                    // as 1.
                                    var number = 1
                                    when (views.tvChooseSaleTaskType.getText()) {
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
                                    // Every other work type is sent with serviceCode "workLog" and
                                    // no service fields.
                                    jsonObject = HttpCommonUtils.putViewText(
                                        views.tvChooseEndTime,
                                        HttpCommonUtils.putViewText(
                                            views.tvChooseStartTime,
                                            JSONObject()
                                                .put(
                                                    "currentDate",
                                                    DateUtils.formatDate("yyyy-MM-dd", DateUtils.parseDate(views.tvChooseDate.text.toString(), "yyyy年MM月dd日"))
                                                ),
                                            "startTime"
                                        ),
                                        "endTime"
                                    )
                                        .put("workTypeId", selectedWorkType.first)
                                        .put("roleTypeId", selectedRoleType.first)
                                        .put("taskTypeId", selectedTaskType.first)
                                        .put("iterationId", iterationPair.first)
                                        .put("spec", views.etRemarks.text.toString())
                                        .put("typeId", 3)
                                        .put("roleType", 3)
                                        .put("serviceCode", "workLog")
                                        .put("userId", userId)
                                }
                                viewBinding.statusView.showLoading()
                                (presenter as EditWorkLogPresenter).addWorkLog(jsonObject.toString())
                                // Only the stored draft gets these names; the request body went
                                // out before they were added.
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

    /**
     * 任务类型单选框选择了变化
     */
    private fun onTaskTypeSelected(
        activity: EditWorkLogActivity,
        taskTypes: ArrayList<Pair<String, String>>,
        item: String,
        position: Int
    ) {
        // Acts only when the tapped task differs from the current one, so tapping the same task
        // keeps the iteration choice.
        if (activity.selectedTaskType.first != taskTypes[position].first) {
            viewBinding.llNormalWorkLog.let {
                it.tvChooseTaskType.let { workTypeTextView ->
                    workTypeTextView.setTextColor(workTypeTextView.also { it.text = item }.resources.getColor(R.color.color_333333, null))
                }

                activity.selectedTaskType = taskTypes[position]

                // For the project-manager role the iteration row shows, except for the meeting,
                // leave and training tasks; other roles hide it.
                if ("项目经理" == activity.selectedRoleType.second) {
                    when (activity.selectedTaskType.second) {
                        "客户会议/工作会议/例会", "请假", "培训/赋能" -> {
                            it.llChooseIteration.visibility = View.GONE
                        }

                        else -> {
                            it.llChooseIteration.visibility = View.VISIBLE
                            it.llChooseIteration.setOnClickListener(ItemChooseClickListener(activity, it, 1))
                            it.tvChooseIteration.let { iterationTextView ->
                                iterationTextView.setTextColor(
                                    iterationTextView.also { it.text = "请选择迭代" }.resources
                                        .getColor(R.color.color_999999, null)
                                )
                            }
                            activity.iterationItems.clear()
                            activity.iterationPair = Pair("", "")
                            // Reloads iterations for the user after the iteration pick has been
                            // reset.
                            activity.loadIterations(true)
                        }
                    }
                } else {
                    it.llChooseIteration.visibility = View.GONE
                }

                activity.selectedTaskType = taskTypes[position]
                activity.viewBinding.llNormalWorkLog.tvChooseTaskType.setText(taskTypes[position].second)
            }
        }
    }

    //打开项目选择活动
    fun openProjectPicker(activity: EditWorkLogActivity) {
        // Opens the task chooser outside the week plan (mode 4, request 606) with the role id and
        // the shown task name followed by taskTypeId; a double tap does nothing.
        if (DoubleClickUtils.isDoubleClick()) {
        } else {
            val name = viewBinding.llNormalWorkLog.saleBeyondPlan.tvChooseBeyondTask.text.toString()
            WorkChoiceProjectActivity.start(
                activity, 4, userId,
                selectedRoleType.first,
                StringBuilder(name)
                    .append(taskTypeId)
                    .toString(), 606
            )
        }
    }

    /**
     * 工作类别单选框选择了变化
     */
    fun onWorkTypeSelected(
        activity: EditWorkLogActivity,
        workTypes: ArrayList<Pair<String, String>>,
        item: String,
        position: Int
    ) {
        // Acts only on a different work type. It resets role, task and iteration, shows or hides
        // the after-sales rows, loads roles for the new type and clears the sales ids.
        if (activity.selectedWorkType.first != workTypes[position].first) {
            viewBinding.llNormalWorkLog.let {
                it.tvChooseRoleType
                    .let { roleTypeTextView ->
                        roleTypeTextView.setTextColor(
                            roleTypeTextView.also { it.text = "请选择所属角色" }.resources.getColor(R.color.color_999999, null)
                        )
                    }

                activity.taskOptions.clear()
                activity.selectedRoleType = Pair("", "")
                it.tvChooseTaskType.let { taskTextView ->
                    taskTextView.setTextColor(
                        taskTextView.also { it.text = "请选择任务" }.resources.getColor(R.color.color_999999, null)
                    )
                }

                activity.nameValuePairs.clear()
                activity.selectedTaskType = Pair("", "")
                if (it.llChooseIteration.visibility == View.VISIBLE) {
                    it.tvChooseIteration.let { iterationTextView ->
                        iterationTextView.setTextColor(
                            iterationTextView.also { it.text = "请选择迭代" }.resources.getColor(R.color.color_999999, null)
                        )
                        activity.iterationItems.clear()
                        it.llChooseIteration.visibility = View.GONE
                    }
                    activity.iterationPair = Pair("", "")
                }

                it.tvChooseWorkType.setTextColor(it.tvChooseWorkType.also { it.text = item }.resources.getColor(R.color.color_333333, null))
                activity.selectedWorkType = workTypes[position]
                if ("售后" == activity.selectedWorkType.second) {
                    it.llChooseServiceName.visibility = View.VISIBLE
                    it.llChooseSaleTaskType.visible()
                    it.tvChooseSaleTaskType.setTextColor(
                        it.tvChooseSaleTaskType.also { it.text = "请选择任务类型" }.resources
                            .getColor(R.color.color_999999, null)
                    )
                } else {
                    it.llChooseServiceName.visibility = View.GONE
                    it.llChooseSaleTaskType.gone()
                }

                // Arguments are (id, loadMore = true, isRefreshing = false) for a type picked by
                // the user.
                activity.loadRoleTypes(workTypes[position].first, true, false)

                // Both sales sub-forms are hidden and the plain task row shown until a key-account
                // role is chosen.
                it.saleWithinPlan.root.visibility = View.GONE
                it.saleBeyondPlan.root.visibility = View.GONE
                it.llChooseTaskType.visibility = View.VISIBLE
                it.saleBeyondPlan.root.visibility = View.GONE
                activity.resetForm()
            }
        }
    }

    /**
     * Validates the edit form for workflow logs and sends it through modifyWorkLog with the log's
     * iid.
     */
    fun submitWorkflowLog() {
        with(viewBinding.llJToFlowWorkLog) {
            if ((tvChooseStartTime.text.toString() == "请选择开始时间"))
                // toastMessage returns Unit, so return toastMessage(...) shows the message and
                // ends the method in one statement.
                return toastMessage("请选择开始时间")
            if ((tvChooseEndTime.text.toString() == "请选择截止时间"))
                return toastMessage("请选择截止时间")

            val startTime = tvChooseStartTime.text.toString()
            val endTime = tvChooseEndTime.text.toString()
            if (!isEndTimeAfterStart(startTime, endTime))
                return toastMessage("结束时间不可先于开始时间！")

            if (!isIntervalValid(startTime, endTime))
                return toastMessage("间隔不可小于 30 分钟或大于 3 小时！")

            if ((tvChoosePercent.text.toString() == "请选择完成比例"))
                return toastMessage("请选择完成比例")
            if ((tvChooseRoleType.text.toString() == "请选择所属角色"))
                return toastMessage("请选择所属角色")

            if (etRemarks.text.toString() == "请填写")
                return toastMessage("请填写备注")

            if (etRemarks.text.toString().length < 20)
                return toastMessage("备注内容至少20个字！")

            val currentDateJson = JSONObject()
                .put(
                    "currentDate",
                    DateUtils.formatDate("yyyy-MM-dd", DateUtils.parseDate(tvChooseDate.text.toString(), "yyyy年MM月dd日"))
                )
            // putViewText adds start and end to the date object; transactUid and applyName come
            // from the detail being edited.
            val jsonObj = HttpCommonUtils.putViewText(tvChooseEndTime, HttpCommonUtils.putViewText(tvChooseStartTime, currentDateJson, "startTime"), "endTime")
                .put("transactUid", mWorkLogDetail.transactUid)
                .put("applyName", mWorkLogDetail.applyName)
                .put("percent", tvChoosePercent.text.toString().substringBefore("%").toInt())
                // No role type chosen: keep the one stored on the log
                .put("roleType", if (roleTypePair.first == 0) mWorkLogDetail.roleType else roleTypePair.first)
                .put("spec", etRemarks.text.toString())
                .put("serviceCode", "workflow")
                .put("userId", userId).put("iid", mWorkLogDetail.iid)
                .toString()
            (presenter as EditWorkLogPresenter).modifyWorkLog(jsonObj)
        }
    }

    /**
     * Creates a new workflow log through addWorkLog. Unlike the edit variant it requires a date
     * and shows loading before posting.
     */
    fun submitWorkflowLogWithUid(transactUid: String, applyName: String) {
        if (DoubleClickUtils.isDoubleClick()) {
            return
        }
        with(viewBinding.llJToFlowWorkLog) {
            if ((tvChooseDate.text.toString() == "请选择日期"))
                return toastMessage("请选择日期")
            if ((tvChooseStartTime.text.toString() == "请选择开始时间"))
                return toastMessage("请选择开始时间")
            if ((tvChooseEndTime.text.toString() == "请选择截止时间"))
                return toastMessage("请选择截止时间")

            if (!isEndTimeAfterStart(tvChooseStartTime.text.toString(), tvChooseEndTime.text.toString()))
                return toastMessage("结束时间不可先于开始时间！")

            if (!isIntervalValid(tvChooseStartTime.text.toString(), tvChooseEndTime.text.toString()))
                return toastMessage("间隔不可小于 30 分钟或大于 3 小时！")

            if ((tvChoosePercent.text.toString() == "请选择完成比例"))
                return toastMessage("请选择完成比例")
            if ((tvChooseRoleType.text.toString() == "请选择所属角色"))
                return toastMessage("请选择所属角色")

            if (etRemarks.text.toString() == "请填写")
                return toastMessage("请填写备注")

            if (etRemarks.text.toString().length < 20)
                return toastMessage("备注内容至少20个字！")
            viewBinding.statusView.showLoading()

            val currentDateJson = JSONObject()
                .put(
                    "currentDate",
                    DateUtils.formatDate("yyyy-MM-dd", DateUtils.parseDate(tvChooseDate.text.toString(), "yyyy年MM月dd日"))
                )
            // Only the start goes through putViewText; the end is put as plain text.
            val jsonObj = HttpCommonUtils.putViewText(tvChooseStartTime, currentDateJson, "startTime")
                .put("endTime", tvChooseEndTime.text.toString())
                .put("transactUid", transactUid)
                .put("applyName", applyName)
                .put("percent", tvChoosePercent.text.toString().substringBefore("%").toInt())
                // No role type chosen: keep the one stored on the log
                .put("roleType", if (roleTypePair.first == 0) mWorkLogDetail.roleType else roleTypePair.first)
                .put("spec", etRemarks.text.toString())
                .put("serviceCode", "workflow")
                .put("userId", userId)
                .toString()
            (presenter as EditWorkLogPresenter).addWorkLog(jsonObj)
        }
    }

    /**
     * Acts only when the tapped role differs from the current one. It clears the task and
     * iteration picks, then switches between the week-plan sales layout and the plain task row.
     */
    fun onRoleChanged(
        roleTypes: ArrayList<Pair<String, String>>, item: String, position: Int
    ) {

        if(selectedRoleType.first != roleTypes[position].first) {
            with(viewBinding.llNormalWorkLog) {
                tvChooseTaskType.setTextColor(
                    tvChooseTaskType.also { it.text = "请选择任务" }.resources.getColor(R.color.color_999999, null)
                )
                nameValuePairs.clear()
                selectedTaskType = Pair("", "")

                if (llChooseIteration.visibility == View.VISIBLE) {
                    tvChooseIteration.setTextColor(
                        tvChooseIteration.also { it.text = "请选择迭代" }.resources.getColor(R.color.color_999999, null)
                    )
                    iterationItems.clear()
                    llChooseIteration.visibility = View.GONE
                    iterationPair = Pair("", "")
                }
                tvChooseRoleType.setTextColor(tvChooseRoleType.also { it.text = item }.resources.getColor(R.color.color_333333, null))
                selectedRoleType = roleTypes[position]

                // The key-account sales role hides the task row, shows the sales task type preset
                // to the in-plan label with needWeekPlan "Y", and binds the week-plan rows.
                if ("大客户销售经理" == selectedRoleType.second) {

                    with(viewBinding) {
                        llNormalWorkLog.llChooseTaskType.visibility = View.GONE
                        llNormalWorkLog.llChooseSaleTaskType.visibility = View.VISIBLE
                        llNormalWorkLog.saleWithinPlan.root.visibility = View.VISIBLE
                        llNormalWorkLog.saleBeyondPlan.root.visibility = View.GONE
                        llNormalWorkLog.tvChooseSaleTaskType.text = "周计划内任务"
                        needWeekPlan = "Y"
                        llNormalWorkLog.llChooseSaleTaskType.setOnClickListener(EditWorkLogMenuListener(this@EditWorkLogActivity, 4))
                        llNormalWorkLog.saleWithinPlan.llChooseWeeklyTask.setOnClickListener(EditWorkLogClickListener(this@EditWorkLogActivity, 8))
                        llNormalWorkLog.saleWithinPlan.llChooseAction.setOnClickListener(EditWorkLogClickListener(this@EditWorkLogActivity, 9))
                        llNormalWorkLog.saleWithinPlan.llChooseWithinContact.setOnClickListener(EditWorkLogClickListener(this@EditWorkLogActivity, 2))
                    }
                    bindListeners()
                    initCustomerClickListener()
                    bindRoleSelector()
                    initOpportunityClickListener()
                    // Clears the sales ids and texts so that nothing from an earlier role is
                    // submitted.
                    resetForm()
                } else {
                    with(viewBinding) {
                        llNormalWorkLog.llChooseTaskType.visibility = View.VISIBLE
                        llNormalWorkLog.llChooseSaleTaskType.visibility = View.GONE
                        llNormalWorkLog.saleWithinPlan.root.visibility = View.GONE
                        llNormalWorkLog.saleBeyondPlan.root.visibility = View.GONE
                    }
                    // Other roles hide both sales sub-forms and load the role's task types.
                    loadTaskTypes(roleTypes[position].first, true, false)
                }
                // Runs for both branches, so the text and selectedRoleType are set again and
                // findTaskType is posted for the role whichever branch ran.
                viewBinding.llNormalWorkLog.tvChooseRoleType.text = roleTypes[position].second
                selectedRoleType = roleTypes[position]
                loadTaskTypes(roleTypes[position].first, true, false)
            }
        }

    }

    /**
     * Creates a new to-do log through addWorkLog with the to-do id and name passed in; a double
     * tap is ignored.
     */
    fun submitJToDoLog(jToDoId: String, jToDoName: String) {
        if (DoubleClickUtils.isDoubleClick()) return
        with(viewBinding.llJToDoWorkLog) {

            if ((tvChooseDate.text.toString() == "请选择日期"))
                return toastMessage("请选择日期")
            if ((tvChooseStartTime.text.toString() == "请选择开始时间"))
                return toastMessage("请选择开始时间")
            if ((tvChooseEndTime.text.toString() == "请选择截止时间"))
                return toastMessage("请选择截止时间")

            val startTimeStr = tvChooseStartTime.text.toString()
            val endTimeStr = tvChooseEndTime.text.toString()

            if (!isEndTimeAfterStart(startTimeStr,endTimeStr )) {
                return toastMessage("结束时间不可先于开始时间！")
            }
            if (!isIntervalValid(startTimeStr, endTimeStr )) {
                return toastMessage("间隔不可小于 30 分钟或大于 3 小时！")
            }

            if ((tvChoosePercent.text.toString() == "请选择完成比例"))
                return toastMessage("请选择完成比例")

            if (etRemarks.text.toString() == "请填写")
                return toastMessage("请填写备注")

            if (etRemarks.text.toString().length < 20)
                return toastMessage("备注内容至少20个字！")

            // Loading starts only after validation has passed, so failed checks never leave the
            // spinner showing.
            viewBinding.statusView.showLoading()
            val currentDateJson = JSONObject()
                .put(
                    "currentDate",
                    DateUtils.formatDate("yyyy-MM-dd", DateUtils.parseDate(tvChooseDate.text.toString(), "yyyy年MM月dd日"))
                )
            val jsonObj = HttpCommonUtils.putViewText(tvChooseStartTime, currentDateJson, "startTime")
                .put("endTime", tvChooseEndTime.text.toString())
                .put("jtodoId", jToDoId)
                .put("jtodoName", jToDoName)
                .put("percent", tvChoosePercent.text.toString().substringBefore("%").toInt())
                .put("spec", etRemarks.text.toString())
                .put("serviceCode", "jtodo")
                .put("userId", userId).toString()
            (presenter as EditWorkLogPresenter).addWorkLog(jsonObj)
        }
    }

    /**
     * Needs a weekly task. It opens WorkChoiceTaskActivity with the comma-separated task names and
     * the current choice; the 506/516 result applies the choice.
     */
    fun openTaskChoice() {
        if (DoubleClickUtils.isDoubleClick()) return
        if ("" == viewBinding.llNormalWorkLog.saleWithinPlan.tvChooseWeeklyTask.text.toString()) {
            toastMessage("请选择周任务")
        } else {
            val choiceTask = viewBinding.llNormalWorkLog.saleWithinPlan.tvChooseAction.text.toString()
            val tastType = taskTypeName
            val intent = Intent(this, WorkChoiceTaskActivity::class.java)
            intent.putExtra("TASKTYPENAME", tastType)
            intent.putExtra("CHOICED", choiceTask)
            startActivityForResult(intent, 506)
        }
    }

    /**
     * Opens the weekly-task chooser (mode 0, request 505) with the shown task name followed by
     * weekTaskId.
     */
    fun openProjectChoice() {
        if (DoubleClickUtils.isDoubleClick()) return
        val choiceProject = viewBinding.llNormalWorkLog.saleWithinPlan.tvChooseWeeklyTask.text.toString()
        WorkChoiceProjectActivity.start(
            this, 0, userId, "",
            choiceProject + weekTaskId, 505
        )
    }

    /**
     * Needs a task and a customer. It opens the contact chooser (mode 3, request 608) for
     * customerId with the chance text followed by contactId.
     */
    fun openClientChoice() {
        if (DoubleClickUtils.isDoubleClick()) return
        if ("" == viewBinding.llNormalWorkLog.saleBeyondPlan.tvChooseBeyondTask.text.toString()) {
            toastMessage("请选择任务")
        } else {
            if ("" == viewBinding.llNormalWorkLog.saleBeyondPlan.tvChooseBeyondCustomer.text.toString()) {
                toastMessage("请选择客户名称")
            } else {
                val choiceProject = viewBinding.llNormalWorkLog.saleBeyondPlan.tvChooseBeyondTrainNo.text.toString()
                WorkChoiceProjectActivity.start(
                    this, 3, userId, customerId,
                    choiceProject + contactId, 608
                )
            }
        }
    }

    /**
     * Clears the sales sub-forms first so that ids from the other sub-form are not submitted, then
     * shows the in-plan or out-of-plan sub-form by position.
     */
    private fun onWorkTypeChanged(item: String, position: Int) {
        viewBinding.llNormalWorkLog.tvChooseSaleTaskType.text = item
        resetForm()

        when(position) {
            0 -> {
                needWeekPlan = "Y"
                viewBinding.llNormalWorkLog.saleWithinPlan.root.visibility = View.VISIBLE
                viewBinding.llNormalWorkLog.saleBeyondPlan.root.visibility = View.GONE
            }
            1 -> {
                needWeekPlan = "N"
                viewBinding.llNormalWorkLog.saleWithinPlan.root.visibility = View.GONE
                viewBinding.llNormalWorkLog.saleBeyondPlan.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Overdue means dueStatus "Y"; overrun means accumulated actual work above contract work, for
     * example 12 against 10.
     */
    private fun checkWorkService(code: Int) {
        val service = serviceBean

        val isOverdue = service.dueStatus == "Y"
        val isOverrun = service.accumulatedActualWork > service.accumulatedContractWork
        when (code) {
            // apply makes llAfterSaleWorkLog the receiver, so the tip and related-service rows
            // used below belong to that form, while the task type is set on the plain form.
            707 -> {
                viewBinding.llAfterSaleWorkLog.apply {
                    // An overdue service fixes the plain form's task type to the overdue label and
                    // locks the row; otherwise the type resets to the in-scope label and the row
                    // is unlocked.
                    if (isOverdue) {
                        viewBinding.llNormalWorkLog.tvChooseSaleTaskType.apply {
                            text = "超期工作"
                            setTextColor(resources.getColor(R.color.color_999999, null))
                        }
                        // An overdue service fixes the task type to "超期工作". The row stops taking
                        // clicks, so the user can't pick another type.
                        viewBinding.llNormalWorkLog.llChooseSaleTaskType.isClickable = false
                    } else {
                        viewBinding.llNormalWorkLog.tvChooseSaleTaskType.apply {
                            text = "服务范围内工作"
                            setTextColor(resources.getColor(R.color.color_333333, null))
                        }
                        viewBinding.llNormalWorkLog.llChooseSaleTaskType.isClickable = true
                    }
                    if (isOverrun) {
                        llRelatedServiceTip.visible()
                        tvRelatedServiceTip.movementMethod = LinkMovementMethod()
                        // Makes the last words of the tip a link; tapping it opens
                        // WorkChoiceServiceActivity with the current related name under request
                        // 708.
                        tvRelatedServiceTip.text = SpannableUtils.getSpannable(
                            "该服务工作量已超过合同规定工作量，建议关联工作量至其他服务 关联服务项目",
                            arrayOf("关联服务项目"),
                            { _, _ ->
                                WorkChoiceServiceActivity.start(this@EditWorkLogActivity, tvRelatedServiceName.text.toString(), 708)
                            }
                        ) {}
                    } else {
                        // When the work is within contract limits, the tip and related row are
                        // hidden and the name cleared, so submissions send accumulateStatus "N".
                        llRelatedServiceTip.gone()
                        tvRelatedServiceName.text = ""
                        llRelatedService.gone()
                    }

                }
            }
            // The same checks for the after-sales form; its link uses request 728.
            727 -> {
                viewBinding.llAfterSaleWorkLog.apply {
                    if (isOverdue) {
                        tvChooseAfterSaleTaskType.apply {
                            text = "超期工作"
                            setTextColor(resources.getColor(R.color.color_999999, null))
                        }
                        llChooseAfterSaleTaskType.isClickable = false
                    } else {
                        tvChooseAfterSaleTaskType.apply {
                            text = "服务范围内工作"
                            setTextColor(resources.getColor(R.color.color_333333, null))
                        }
                        llChooseAfterSaleTaskType.isClickable = true
                    }

                    if (isOverrun) {
                        llRelatedServiceTip.visible()
                        tvRelatedServiceTip.movementMethod = LinkMovementMethod()
                        tvRelatedServiceTip.text = SpannableUtils.getSpannable(
                            "该服务工作量已超过合同规定工作量，建议关联工作量至其他服务 关联服务项目",
                            arrayOf("关联服务项目"),
                            { _, _ ->
                                WorkChoiceServiceActivity.start(this@EditWorkLogActivity, tvRelatedServiceName.text.toString(), 728)
                            }
                        ) {}
                    } else {
                        llRelatedServiceTip.gone()
                        tvRelatedServiceName.text = ""
                        llRelatedService.gone()
                    }

                }
            }
        }

    }

    /**
     * Clears the service, both sales sub-forms and their ids. needWeekPlan and taskTypeId are left
     * as they are.
     */
    private fun resetForm() {

        viewBinding.llNormalWorkLog.tvChooseServiceName.text = ""
        serviceBean = WorkServiceBean()
        viewBinding.llNormalWorkLog.saleBeyondPlan.tvChooseBeyondTask.text = ""
        viewBinding.llNormalWorkLog.saleBeyondPlan.tvChooseBeyondCustomer.text = ""
        viewBinding.llNormalWorkLog.saleBeyondPlan.tvChooseBeyondContact.text = ""
        viewBinding.llNormalWorkLog.saleBeyondPlan.tvChooseBeyondTrainNo.text = ""
        viewBinding.llNormalWorkLog.saleWithinPlan.tvChooseWeeklyTask.text = ""
        viewBinding.llNormalWorkLog.saleWithinPlan.tvChooseAction.text = ""
        viewBinding.llNormalWorkLog.saleWithinPlan.tvChooseWithinContact.text = ""
        viewBinding.llNormalWorkLog.saleWithinPlan.tvChooseWithinCustomer.text = ""
        crmPlanId = ""
        opportunityId = ""
        customerId = ""
        contactId = ""
        weekTaskId = ""
        chanceId = ""

    }

    /**
     * Converts both HH:mm strings to minutes since midnight: 09:00 to 10:30 gives 630 − 540 = 90,
     * which is valid. An end before the start gives a negative span and fails.
     */
    private fun isIntervalValid(start: String, end: String): Boolean {
        // 解析结束时间
        val endDate = DateUtils.parse(end, "HH:mm")
        val endCalendar = DateUtils.toCalendar(endDate)

        val startDate = DateUtils.parse(start, "HH:mm")
        val startCalendar = DateUtils.toCalendar(startDate)
        val interval =
            endCalendar.get(Calendar.HOUR_OF_DAY) * 60 + endCalendar.get(Calendar.MINUTE) - (startCalendar.get(
                Calendar.HOUR_OF_DAY
            ) * 60 + startCalendar.get(Calendar.MINUTE))
        // Valid spans are 30 to 180 minutes inclusive.
        if (interval < 30 || interval > 180) {
            return false  // 如果间隔小于30分钟或大于180分钟，则验证失败
        }
        return true  // 间隔在30到180分钟之间，验证通过
    }

    /**
     * Strict comparison in minutes since midnight: an equal start and end return false, as does
     * 23:30 followed by 00:15.
     */
    private fun isEndTimeAfterStart(start: String, end: String): Boolean {
        // 解析结束时间

        val endDate = DateUtils.parse(end, "HH:mm")
        val endCalendar = DateUtils.toCalendar(endDate)
        val endMinutes = endCalendar.get(Calendar.HOUR_OF_DAY) * 60 + endCalendar.get(Calendar.MINUTE)

        // 解析开始时间

        val startDate = DateUtils.parse(start, "HH:mm")
        val startCalendar = DateUtils.toCalendar(startDate)
        val startMinutes = startCalendar.get(Calendar.HOUR_OF_DAY) * 60 + startCalendar.get(Calendar.MINUTE)

        // 比较时间
        return endMinutes > startMinutes
    }

    /**
     * Shows the tapped iteration and stores its pair for iterationId.
     */
    fun onIterationSelected(iterations: ArrayList<Pair<String, String>>, item: String, position: Int) {
        viewBinding.llNormalWorkLog.tvChooseIteration.apply {
            text = item
            setTextColor(resources.getColor(R.color.color_333333, null))
        }
        iterationPair = iterations[position]
    }

    /**
     * Opens the in-plan contact chooser (mode 3, request 507). It does nothing while the contact
     * shows "无", and otherwise needs a weekly task and a task first.
     */
    fun onAfterSalesTaskClick(){
        if (DoubleClickUtils.isDoubleClick()) return
        if (viewBinding.llNormalWorkLog.saleWithinPlan.tvChooseWithinContact.text != "无" ){
            if (viewBinding.llNormalWorkLog.saleWithinPlan.tvChooseWeeklyTask.text.toString() == ""){
                this@EditWorkLogActivity.toastMessage("请选择周任务")
            }else if (viewBinding.llNormalWorkLog.saleWithinPlan.tvChooseAction.text.toString() == ""){
                this@EditWorkLogActivity.toastMessage("请选择任务")
            }else{
                WorkChoiceProjectActivity.start(
                    this@EditWorkLogActivity,
                    3,
                    userId,
                    customerId,
                    viewBinding.llNormalWorkLog.saleWithinPlan.tvChooseWithinContact.text.toString() + contactId,
                    507
                )
            }
        }

    }

    /**
     * Opens the chance/plan chooser (mode 1, request 609) once task, customer and contact are
     * filled, passing the chance text followed by chanceId.
     */
    fun openChancePicker() {
        if (DoubleClickUtils.isDoubleClick()) return
        val form = viewBinding.llNormalWorkLog
        val project = form.saleBeyondPlan.tvChooseBeyondTask.text.toString()
        val client = form.saleBeyondPlan.tvChooseBeyondCustomer.text.toString()
        val contact = form.saleBeyondPlan.tvChooseBeyondContact.text.toString()
        val orderType = form.saleBeyondPlan.tvChooseBeyondTrainNo.text.toString()

        when {
            project.isEmpty() -> toastMessage("请选择任务")
            client.isEmpty() -> toastMessage("请选择客户名称")
            contact.isEmpty() -> toastMessage("请选择联系人")
            else -> {
                val cancel = orderType + chanceId
                WorkChoiceProjectActivity.start(this, 1, userId, customerId, cancel, 609)
            }
        }

    }

    /**
     * The PMS edit form checks percent and role as well; roleType falls back to the detail when
     * nothing was picked.
     */
    fun submitPmsWorkLog() {
        val pms = viewBinding.llPmsWorkLog
        if (pms.tvChooseStartTime.text.toString() == "请选择开始时间") {
            toastMessage("请选择开始时间")
        } else if (pms.tvChooseEndTime.text.toString() == "请选择截止时间") {
            toastMessage("请选择截止时间")
        } else if (!isEndTimeAfterStart(pms.tvChooseStartTime.text.toString(), pms.tvChooseEndTime.text.toString())) {
            toastMessage("结束时间不可先于开始时间！")
        } else if (!isIntervalValid(pms.tvChooseStartTime.text.toString(), pms.tvChooseEndTime.text.toString())) {
            toastMessage("间隔不可小于 30 分钟或大于 3 小时！")
        } else if (pms.tvChoosePercent.text.toString() == "请选择完成比例") {
            toastMessage("请选择完成比例")
        } else if (pms.tvChooseRoleType.text.toString() == "请选择所属角色") {
            toastMessage("请选择所属角色")
        } else if (pms.etRemarks.text.toString() == "请填写") {
            toastMessage("请填写备注")
        } else if (pms.etRemarks.text.toString().length < 20) {
            toastMessage("备注内容至少20个字！")
        } else {
            val json = with(viewBinding.llPmsWorkLog) {
                JSONObject()
                    .put(
                        "currentDate",
                        DateUtils.format(
                            "yyyy-MM-dd",
                            DateUtils.parse(tvChooseDate.text.toString(), "yyyy年MM月dd日")
                        )
                    )
                    .put("startTime", tvChooseStartTime.text.toString())
                    .put("endTime", tvChooseEndTime.text.toString())
                    .put("spec", etRemarks.text.toString())
                    .put("percent", tvChoosePercent.text.toString().substringBefore("%").toInt())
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

    /**
     * Sets the shared picker style: blue primary and title, dark selected and grey unselected
     * text, light dividers, and a 21 by 2 indicator.
     */
    fun applyTitleStyle(builder: TimePickerBuilder) {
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

    /**
     * Stores the index delivered through the view interface.
     */
    override fun setSelectedIndex(index: Int) {
        selectionIndex = index
    }

    /**
     * Fills the to-do form for a new log. The caller passes the to-do name as crmPlanId, which is
     * shown read-only; taskId is not read here.
     */
    fun bindShiftLayoutA(
        date: Date,
        start: Date,
        end: Date,
        taskId: String,
        crmPlanId: String
    ) {
        val p = viewBinding.llJToDoWorkLog

        // ==== 日期区 ====
        p.tvChooseDate.text = DateUtils.formatDate("yyyy年MM月dd日", date)
        p.tvChooseDate.setTextColor(p.tvChooseDate.resources.getColor(R.color.color_333333, null))
        // Date row uses DateFieldClickListener index 0; the start row below uses
        // TimeRangeClickListener and the end row DateFieldClickListener index 1.
        p.llChooseDate.setOnClickListener(DateFieldClickListener(this, date, p, 0))

        // ==== 上班时间 ====
        p.tvChooseStartTime.text = DateUtils.formatDate("HH:mm", start)
        p.tvChooseStartTime.setTextColor(p.tvChooseStartTime.resources.getColor(R.color.color_333333, null))

        p.llChooseStartTime.setOnClickListener(TimeRangeClickListener(this, start, p, 0))

        // ==== 下班时间 ====
        p.tvChooseEndTime.text = DateUtils.formatDate("HH:mm", end)
        p.tvChooseEndTime.setTextColor(p.tvChooseEndTime.resources.getColor(R.color.color_333333, null))
        p.llChooseEndTime.setOnClickListener(DateFieldClickListener(this, end, p, 1))

        // ==== 任务信息（可点击）====
        p.tvToDoName.text = crmPlanId
        p.tvToDoName.setTextColor(p.tvToDoName.resources.getColor(R.color.color_999999, null))
        // The percent row gets ActionClickListener2 with code 1 and this form's binding.
        p.llChoosePercent.setOnClickListener(ActionClickListener2(1, this, p))

        val etRemarks = p.etRemarks
        etRemarks.addTextChangedListener(SpecTextWatcher(this, etRemarks))
        // Replaces any earlier btnSave listener with code 20.
        viewBinding.btnSave.setOnClickListener(EditWorkLogClickListener(this, 20))
    }

    /**
     * Fills the workflow form for a new log with the given name shown read-only, resets the role
     * row to its placeholder and points btnSave at code 21.
     */
    fun bindShiftLayoutB(
        date: Date,
        start: Date,
        end: Date,
        taskId: String,
        crmPlanId: String) {

        val p = viewBinding.llJToFlowWorkLog

        // ==== 日期区 ====

        p.tvChooseDate.text = DateUtils.formatDate("yyyy年MM月dd日", date)
        p.tvChooseDate.setTextColor(p.tvChooseDate.resources.getColor(R.color.color_333333, null))
        p.llChooseDate.setOnClickListener(DateFieldClickListener(this, date, p, 0))

        // ==== 上班时间 ====
        p.tvChooseStartTime.text = DateUtils.formatDate("HH:mm", start)
        p.tvChooseStartTime.setTextColor(p.tvChooseStartTime.resources.getColor(R.color.color_333333, null))
        p.llChooseStartTime.setOnClickListener(TimeRangeClickListener(this, start, p, 0))
        // ==== 下班时间 ====
        p.tvChooseEndTime.text = DateUtils.formatDate("HH:mm", end)
        p.tvChooseEndTime.setTextColor(p.tvChooseEndTime.resources.getColor(R.color.color_333333, null))
        p.llChooseEndTime.setOnClickListener(TimeRangeClickListener(this, end, p, 1))

        // ==== 任务信息（可点击）====
        p.tvWorkFlowName.text = crmPlanId
        p.tvWorkFlowName.setTextColor(p.tvWorkFlowName.resources.getColor(R.color.color_999999, null))
        p.llChoosePercent.setOnClickListener(EditWorkLogClickListener(this, 16))

        // ==== 所属角色 ====
        p.tvChooseRoleType.text = "请选择所属角色"
        p.tvChooseRoleType.setTextColor(p.tvChooseRoleType.resources.getColor(R.color.color_999999, null))
        // clearing it drops any roles loaded for a previous selection.
        roleTypes.clear()
        p.llChooseRoleType.setOnClickListener(EditWorkLogClickListener(this, 15))

        val etRemarks = p.etRemarks
        etRemarks.addTextChangedListener(SpecTextWatcher(this, etRemarks))
        viewBinding.btnSave.setOnClickListener(EditWorkLogClickListener(this, 21))
    }

    /**
     * Replaces the service list with the one from the presenter.
     */
    override fun setServiceItems(serviceItemsBean: ArrayList<Pair<String, String>>) {
        serviceItems = serviceItemsBean
    }

    /**
     * Replaces the role picks; onDataLoaded reads their emptiness.
     */
    override fun setSelectedItems(items: ArrayList<Pair<String, String>>) {
        selectedItems = items

    }

    /**
     * Fills the plain form for a new log and applies a draft saved earlier today. Row and save
     * listeners are bound whether or not a draft exists.
     */
    fun restoreWorkLog(date: Date, start: Date, end: Date) {
        // 只恢复当天保存的草稿，过期草稿清空
        val spDate = SPUtils.init().getLong("workLog_timestamp", 0L)
        // Today's midnight in milliseconds, made by formatting today as yyyy-MM-dd and parsing it
        // back.
        val nowDate = DateUtils.strParseDate(DateUtils.formatDate("yyyy-MM-dd", Date()), "yyyy-MM-dd").time
        // A missing stamp reads as 0, which is earlier than midnight and so clears the draft.
        if (spDate >= nowDate) {
            var quickWorkLog = SPUtils.init().getString("workLog", "")
            if (quickWorkLog.isNotEmpty()) {
                draftJson = JSONObject(quickWorkLog)
            }
        } else {
            // Stale drafts are wiped so a later visit does not find them.
            SPUtils.init().put("workLog", "")
        }

        // ==== 日期区 ====

        val shiftConversionClickListener = viewBinding.llNormalWorkLog
        // Shows the given date and binds date, start and end rows to this form.
        shiftConversionClickListener.tvChooseDate.text = DateUtils.formatDate("yyyy年MM月dd日", date)
        shiftConversionClickListener.tvChooseDate.setTextColor(
            shiftConversionClickListener.tvChooseDate.resources.getColor(
                R.color.color_333333,
                null
            )
        )
        shiftConversionClickListener.llChooseDate.setOnClickListener(
            DateFieldClickListener(this, date, shiftConversionClickListener, 0)
        )

        // ==== 上班时间 ====
        shiftConversionClickListener.tvChooseStartTime.text = DateUtils.formatDate("HH:mm", start)
        shiftConversionClickListener.tvChooseStartTime.setTextColor(
            shiftConversionClickListener.tvChooseStartTime.resources.getColor(
                R.color.color_333333,
                null
            )
        )
        shiftConversionClickListener.llChooseStartTime.setOnClickListener(TimeRangeClickListener(this, start, shiftConversionClickListener, 0))
        // ==== 下班时间 ====
        shiftConversionClickListener.tvChooseEndTime.text = DateUtils.formatDate("HH:mm", end)
        shiftConversionClickListener.tvChooseEndTime.setTextColor(
            shiftConversionClickListener.tvChooseEndTime.resources.getColor(
                R.color.color_333333,
                null
            )
        )
        shiftConversionClickListener.llChooseEndTime.setOnClickListener(TimeRangeClickListener(this, end, shiftConversionClickListener, 1))
        // Work type, roles and the sales sub-form are refilled only when a draft was loaded.
        val itemData = draftJson
        if (itemData != null) {

            shiftConversionClickListener.tvChooseWorkType.setTextColor(
                shiftConversionClickListener.tvChooseWorkType.resources.getColor(
                    R.color.color_333333,
                    null
                )
            )
            shiftConversionClickListener.tvChooseWorkType.text = itemData.optString("workTypeName", "")
            selectedWorkType = Pair(
                itemData.optString("workTypeId", ""),
                itemData.optString("workTypeName", "")
            )
            val needWeekPlan = itemData.optString("needWeekPlan", "")
            val workTypeId = itemData.optString("workTypeId", "")
            // Loads roles for the drafted work type with loadMore and isRefreshing both true.
            loadRoleTypes(workTypeId, true,true)
           // The drafted needWeekPlan chooses the sales task-type label; anything other than "Y"
           // shows the out-of-plan label.
           shiftConversionClickListener.tvChooseSaleTaskType.text =  if (needWeekPlan == "Y") "周计划内任务" else "周计划外任务"
           val isInPlan = needWeekPlan == "Y"

            val inPlan = shiftConversionClickListener.saleWithinPlan
            val outPlan = shiftConversionClickListener.saleBeyondPlan

            // In-plan drafts restore the weekly task, its comma lists and every id.
            if (isInPlan) {
                inPlan.root.visibility = View.VISIBLE
                outPlan.root.visibility = View.GONE
                inPlan.tvChooseWeeklyTask.text = itemData.optString("taskName","")
                inPlan.tvChooseAction.text = itemData.optString("taskTypeName","")
                inPlan.tvChooseWithinCustomer.text = itemData.optString("customerName","")
                inPlan.tvChooseWithinContact.text = itemData.optString("contactName","")
                taskTypeIdList = itemData.optString("taskTypeIdList","")
                taskTypeName = itemData.optString("taskTypeNameList","")
                taskTypeId = itemData.optString("taskTypeId","")
                opportunityId = itemData.optString("opportunityId","")

                crmPlanId = itemData.optString("crmPlanId","")
                customerId = itemData.optString("customerId","")
                contactId = itemData.optString("contactId","")
                weekTaskId = itemData.optString("weekTaskId","")
                this.needWeekPlan = itemData.optString("needWeekPlan","")
            } else {
                // Out-of-plan drafts restore ids and task. For training, meetings and leave the
                // customer row is hidden and related ids cleared, matching the 606/616 result
                // branch.
                if (needWeekPlan == "N") {

                    taskTypeId = itemData.optString("taskTypeId","")
                    opportunityId = itemData.optString("opportunityId","")

                    crmPlanId = itemData.optString("crmPlanId","")
                    customerId = itemData.optString("customerId","")
                    contactId = itemData.optString("contactId","")
                    weekTaskId = itemData.optString("weekTaskId","")
                    this.needWeekPlan = itemData.optString("needWeekPlan","")
                    inPlan.root.visibility = View.GONE
                    outPlan.root.visibility = View.VISIBLE
                    outPlan.tvChooseBeyondTask.text = itemData.optString("taskName","")
                    val selectedItem = outPlan.tvChooseBeyondTask.text
                    // 培训、会议、请假类任务不需要客户信息
                    val hasCustomer = !(
                            selectedItem == "培训/赋能" ||
                                    selectedItem == "工作会议/例会" ||
                                    selectedItem == "请假"
                            )

                    val rowCustomer = outPlan.llChooseBeyondCustomer
                    if (hasCustomer) {
                        rowCustomer.visibility = View.VISIBLE
                        outPlan.tvChooseBeyondCustomer.text = itemData.optString("customerName","")
                        outPlan.tvChooseBeyondContact.text = itemData.optString("contactName","")
                        outPlan.tvChooseBeyondTrainNo.text = itemData.optString("taskTypeName","")
                        chanceId = itemData.optString("tempIid","")
                    } else {
                        rowCustomer.visibility = View.GONE
                        customerId = ""
                        contactId = ""

                        chanceId = ""
                        opportunityId = ""
                        crmPlanId = ""

                    }
                } else if (selectedWorkType.second == "售后") {
                    // Reached only when the draft's needWeekPlan is neither "Y" nor "N" and the
                    // work type is "售后".
                    shiftConversionClickListener.llChooseServiceName.visible()
                    shiftConversionClickListener.llChooseSaleTaskType.visible()

                    val projectInfo = itemData.optString("projectName", "")
                    val hotLineInfo = itemData.optString("name", "")
                    // A non-empty "projectName" is treated as an early-start service; otherwise a
                    // non-empty "name" as a contract service.
                    if (projectInfo.isNotEmpty()) {
                        selectedServiceBean.serviceName = projectInfo
                        selectedServiceBean.startEarlyId =
                            itemData.optInt("startEarlyId")
                        selectedServiceBean.customerName =
                            itemData.optString("customerName")
                        shiftConversionClickListener.tvChooseServiceName.text = projectInfo
                    } else if (hotLineInfo.isNotEmpty()) {
                        selectedServiceBean.serviceName = hotLineInfo
                        selectedServiceBean.contractId = itemData.optInt("contractId")
                        selectedServiceBean.serviceName =
                            itemData.optString("serviceName")
                        selectedServiceBean.serviceId =
                            itemData.optString("serviceId")
                        shiftConversionClickListener.tvChooseServiceName.text = hotLineInfo
                    }
                }
            }
        }

        // Bound after the draft branch, so these rows work whether or not a draft was applied.
        shiftConversionClickListener.llChooseServiceName.setOnClickListener(EditWorkLogClickListener(this, 17))

        shiftConversionClickListener.llChooseWorkType.setOnClickListener(EditWorkLogClickListener(this, 14))

        // the after-sales scope; choosing the key-account role points the row at the week-plan type
        shiftConversionClickListener.llChooseSaleTaskType.setOnClickListener(EditWorkLogMenuListener(this, 3))
        // Role row code 15 here; onRoleChanged and bindRoleSelector later rebind it to code 22.
        shiftConversionClickListener.llChooseRoleType.setOnClickListener(EditWorkLogClickListener(this, 15))

        shiftConversionClickListener.llChooseTaskType.setOnClickListener(EditWorkLogClickListener(this, 1))

        viewBinding.llNormalWorkLog.saleWithinPlan.llChooseAction.setOnClickListener(
            EditWorkLogClickListener(this, 9)
        )
        viewBinding.llNormalWorkLog.saleWithinPlan.llChooseWeeklyTask.setOnClickListener(EditWorkLogClickListener(this, 8))
        viewBinding.llNormalWorkLog.saleWithinPlan.llChooseWithinContact.setOnClickListener(
            EditWorkLogClickListener(this, 2)
        )
        // Binds the out-of-plan task, customer, contact, role and chance rows.
        bindListeners()
        initCustomerClickListener()
        bindRoleSelector()
        initOpportunityClickListener()
        val etContent = shiftConversionClickListener.etRemarks
        etContent.addTextChangedListener(SpecTextWatcher(this, etContent))
        val roleSelectListener = EditWorkLogClickListener(this, 7)
        // btnSave gets code 7 for this form, replacing any earlier listener.
        viewBinding.btnSave.setOnClickListener(roleSelectListener)
    }

    /** 用日志详情填充 d 区域表单并绑定点击事件 */
    fun bindDetailFormFirst(day: Date, startTime: Date, endTime: Date) {
        // Fills the after-sales edit form; the date is shown grey and has no click listener.
        viewBinding.llAfterSaleWorkLog.tvChooseDate.setText(DateUtils.format("yyyy年MM月dd日", day))
        viewBinding.llAfterSaleWorkLog.tvChooseDate.setTextColor(viewBinding.llAfterSaleWorkLog.tvChooseDate.resources.getColor(R.color.color_999999, null))
        viewBinding.llAfterSaleWorkLog.tvChooseStartTime.text = DateUtils.format("HH:mm", startTime)
        viewBinding.llAfterSaleWorkLog.tvChooseStartTime.setTextColor(viewBinding.llAfterSaleWorkLog.tvChooseStartTime.resources.getColor(R.color.color_333333, null))
        viewBinding.llAfterSaleWorkLog.llChooseStartTime.setOnClickListener(
            TimeRangeClickListener(this, startTime, viewBinding.llAfterSaleWorkLog, 0)
        )
        viewBinding.llAfterSaleWorkLog.tvChooseEndTime.text = DateUtils.format("HH:mm", endTime)
        viewBinding.llAfterSaleWorkLog.tvChooseEndTime.setTextColor(viewBinding.llAfterSaleWorkLog.tvChooseEndTime.resources.getColor(R.color.color_333333, null))
        viewBinding.llAfterSaleWorkLog.llChooseEndTime.setOnClickListener(
            TimeRangeClickListener(this, endTime, viewBinding.llAfterSaleWorkLog, 1)
        )

        // 工作类型显示
        viewBinding.llAfterSaleWorkLog.tvChooseWorkType.text = mWorkLogDetail.typeName
        viewBinding.llAfterSaleWorkLog.tvChooseWorkType.setTextColor(viewBinding.llAfterSaleWorkLog.tvChooseWorkType.resources.getColor(R.color.color_999999, null))
        selectedWorkType = Pair(mWorkLogDetail.workTypeId, mWorkLogDetail.workTypeName)
        // Loads roles for the log's work type without loadMore or refresh.
        loadRoleTypes(mWorkLogDetail.workTypeId, false, false)

        // 服务及合同预填：logAttachEntity 为空时跳过
        mWorkLogDetail.logAttachEntity?.let { attach ->
            serviceBean.isStartEarly = mWorkLogDetail.startEarlyName.isNotEmpty()
            // toInt throws NumberFormatException when the detail's id is empty or non-numeric.
            serviceBean.startEarlyId = mWorkLogDetail.startEarlyId.toInt()
            serviceBean.serviceId = attach.serviceId
            serviceBean.serviceName = attach.serviceName
            if (mWorkLogDetail.startEarlyName.isNotEmpty()) {
                serviceBean.customerName = mWorkLogDetail.customerName
            } else {
                // contractId is converted the same way for contract services.
                serviceBean.contractId = mWorkLogDetail.contractId.toInt()
            }
            viewBinding.llAfterSaleWorkLog.tvStartEarlyName.text = attach.serviceName
        }
        // Service row code 18, related row code 19.
        viewBinding.llAfterSaleWorkLog.llStartEarlyName.setOnClickListener(EditWorkLogClickListener(this, 18))

        viewBinding.llAfterSaleWorkLog.llRelatedService.setOnClickListener(EditWorkLogClickListener(this, 19))
        // 关联服务：logAttachEntity=null 或 relatedServiceName=""时隐藏
        val row = viewBinding.llAfterSaleWorkLog.llRelatedService
        // The related row shows only when the detail has an attachment with a related service
        // name; the row's visibility later decides accumulateStatus.
        mWorkLogDetail.logAttachEntity?.let { attach ->
            if (attach.relatedServiceName.isNotEmpty()) {
                serviceBean.relatedServiceId = attach.relatedServiceId
                serviceBean.relatedServiceName = attach.relatedServiceName
                row.visible()
                viewBinding.llAfterSaleWorkLog.tvRelatedServiceName.text = attach.relatedServiceName
                viewBinding.llAfterSaleWorkLog.tvRelatedServiceName.setTextColor(viewBinding.llAfterSaleWorkLog.tvRelatedServiceName.resources.getColor(R.color.color_333333, null))
            } else {
                row.gone()
            }
        } ?: row.gone()

        viewBinding.llAfterSaleWorkLog.llChooseAfterSaleTaskType.setOnClickListener(EditWorkLogMenuListener(this, 5))
        // Maps the stored jasTaskType code back to its label, "3" to the deposit label; an unknown
        // or missing code leaves the row empty and skips both color branches.
        val taskTypeDisplay = when (mWorkLogDetail.logAttachEntity?.jasTaskType ?: "") {
            "1" -> "服务范围内工作"
            "2" -> "服务范围外工作"
            "3" -> "寄存工作"
            "4" -> "超期工作"
            else -> ""
        }
        viewBinding.llAfterSaleWorkLog.tvChooseAfterSaleTaskType.text = taskTypeDisplay
        // The in-scope and out-of-scope labels stay selectable; the deposit and overdue labels are
        // greyed and locked.
        when (taskTypeDisplay) {
            "服务范围内工作", "服务范围外工作" -> {
                viewBinding.llAfterSaleWorkLog.tvChooseAfterSaleTaskType.setTextColor(viewBinding.llAfterSaleWorkLog.tvChooseAfterSaleTaskType.resources.getColor(R.color.color_333333, null))
                viewBinding.llAfterSaleWorkLog.llChooseAfterSaleTaskType.isClickable = true
            }
            "寄存工作", "超期工作" -> {
                viewBinding.llAfterSaleWorkLog.tvChooseAfterSaleTaskType.setTextColor(viewBinding.llAfterSaleWorkLog.tvChooseAfterSaleTaskType.resources.getColor(R.color.color_999999, null))
                viewBinding.llAfterSaleWorkLog.llChooseAfterSaleTaskType.isClickable = false
            }
        }

        // 角色 - 显示角色名称（title）
        viewBinding.llAfterSaleWorkLog.tvChooseRoleType.text = mWorkLogDetail.roleTypeName
        viewBinding.llAfterSaleWorkLog.tvChooseRoleType.setTextColor(viewBinding.llAfterSaleWorkLog.tvChooseRoleType.resources.getColor(R.color.color_333333, null))
        // Role and task come from the detail, and task types are loaded for that role.
        selectedRoleType = Pair(mWorkLogDetail.roleTypeId, mWorkLogDetail.roleTypeName)
        loadTaskTypes(mWorkLogDetail.roleTypeId, false, false)
        viewBinding.llAfterSaleWorkLog.llChooseRoleType.setOnClickListener(EditWorkLogClickListener(this, 15))

        // 任务
        viewBinding.llAfterSaleWorkLog.tvTaskType.text = mWorkLogDetail.taskTypeName
        selectedTaskType = Pair(mWorkLogDetail.taskTypeId, mWorkLogDetail.taskTypeName)
        viewBinding.llAfterSaleWorkLog.llTaskType.setOnClickListener(EditWorkLogClickListener(this, 1))

        // 详情描述
        viewBinding.llAfterSaleWorkLog.etRemarks.setText(mWorkLogDetail.spec)
        viewBinding.llAfterSaleWorkLog.etRemarks.addTextChangedListener(SpecTextWatcher(this, viewBinding.llAfterSaleWorkLog.etRemarks))

        // viewBinding.btnSave has a single click listener. Each bind form replaces it, so the form bound
        // last decides the menu action.
        viewBinding.btnSave.setOnClickListener(EditWorkLogMenuListener(this, 1))
    }

    /** 编辑保存结果回调 */
    override fun onEditFinished(success: Boolean) {
        // Unlike onSaveResult it checks only the log's service code, not the intent's to-do id.
        if (success) {
            if ("jtodo" == mWorkLogDetail.serviceCode && "100%" == viewBinding.llJToDoWorkLog.tvChoosePercent.text) {
                /*待办日志进度为100%时，提交待办的完成进度*/
                (presenter as EditWorkLogPresenter).addProgressLog(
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
        // Fills the to-do edit form from the detail; the date is shown grey and not editable.
        viewBinding.llJToDoWorkLog.tvChooseDate.text = DateUtils.format("yyyy年MM月dd日", day)
        viewBinding.llJToDoWorkLog.tvChooseDate.setTextColor(viewBinding.llJToDoWorkLog.tvChooseDate.resources.getColor(R.color.color_999999, null))
        viewBinding.llJToDoWorkLog.tvChooseStartTime.text = DateUtils.format("HH:mm", startTime)
        viewBinding.llJToDoWorkLog.tvChooseStartTime.setTextColor(viewBinding.llJToDoWorkLog.tvChooseStartTime.resources.getColor(R.color.color_333333, null))
        viewBinding.llJToDoWorkLog.llChooseStartTime.setOnClickListener(
            TimeRangeClickListener(this, startTime, viewBinding.llJToDoWorkLog, 0)
        )

        viewBinding.llJToDoWorkLog.tvChooseEndTime.text = DateUtils.format("HH:mm", endTime)
        viewBinding.llJToDoWorkLog.tvChooseEndTime.setTextColor(viewBinding.llJToDoWorkLog.tvChooseEndTime.resources.getColor(R.color.color_333333, null))
        viewBinding.llJToDoWorkLog.llChooseEndTime.setOnClickListener(
            TimeRangeClickListener(this, endTime, viewBinding.llJToDoWorkLog, 1)
        )

        viewBinding.llJToDoWorkLog.tvToDoName.text = mWorkLogDetail.jtodoName
        viewBinding.llJToDoWorkLog.tvToDoName.setTextColor(viewBinding.llJToDoWorkLog.tvToDoName.resources.getColor(R.color.color_999999, null))
        // Copied from the detail so that addProgressLog receives the to-do id after a save.
        jToDoId = mWorkLogDetail.jtodoId
        jToDoName = mWorkLogDetail.jtodoName

        // The stored percent becomes the label, 60 becoming "60%", which the submit parses back.
        viewBinding.llJToDoWorkLog.tvChoosePercent.text = "${mWorkLogDetail.percent}%"
        viewBinding.llJToDoWorkLog.tvChoosePercent.setTextColor(viewBinding.llJToDoWorkLog.tvChoosePercent.resources.getColor(R.color.color_333333, null))
        viewBinding.llJToDoWorkLog.llChoosePercent.setOnClickListener(EditWorkLogClickListener(this, 16))
        viewBinding.llJToDoWorkLog.etRemarks.setText(mWorkLogDetail.spec)
        viewBinding.llJToDoWorkLog.etRemarks.addTextChangedListener(SpecTextWatcher(this, viewBinding.llJToDoWorkLog.etRemarks))
        // btnSave gets menu code 0 for this form.
        viewBinding.btnSave.setOnClickListener(EditWorkLogMenuListener(this, 0))
    }

    /** 用日志详情填充 g 区域表单并绑定点击事件 */
    fun bindDetailFormThird(day: Date, startTime: Date, endTime: Date) {
        // Fills the workflow edit form from the detail; date and workflow name are read-only.
        viewBinding.llJToFlowWorkLog.tvChooseDate.text = DateUtils.format("yyyy年MM月dd日", day)
        viewBinding.llJToFlowWorkLog.tvChooseDate.setTextColor(viewBinding.llJToFlowWorkLog.tvChooseDate.resources.getColor(R.color.color_999999, null))
        viewBinding.llJToFlowWorkLog.tvChooseStartTime.text = DateUtils.format("HH:mm", startTime)
        viewBinding.llJToFlowWorkLog.tvChooseStartTime.setTextColor(viewBinding.llJToFlowWorkLog.tvChooseStartTime.resources.getColor(R.color.color_333333, null))
        viewBinding.llJToFlowWorkLog.llChooseStartTime.setOnClickListener(
            TimeRangeClickListener(this, startTime, viewBinding.llJToFlowWorkLog, 0)
        )
        viewBinding.llJToFlowWorkLog.tvChooseEndTime.text = DateUtils.format("HH:mm", endTime)
        viewBinding.llJToFlowWorkLog.tvChooseEndTime.setTextColor(viewBinding.llJToFlowWorkLog.tvChooseEndTime.resources.getColor(R.color.color_333333, null))
        // The end row uses DateFieldClickListener index 1, the start row TimeRangeClickListener.
        viewBinding.llJToFlowWorkLog.llChooseEndTime.setOnClickListener(
            DateFieldClickListener(this, endTime, viewBinding.llJToFlowWorkLog, 1)
        )

        viewBinding.llJToFlowWorkLog.tvWorkFlowName.text = mWorkLogDetail.applyName
        viewBinding.llJToFlowWorkLog.tvWorkFlowName.setTextColor(viewBinding.llJToFlowWorkLog.tvWorkFlowName.resources.getColor(R.color.color_999999, null))
        transactUid = mWorkLogDetail.transactUid
        applyName = mWorkLogDetail.applyName

        viewBinding.llJToFlowWorkLog.tvChoosePercent.text = "${mWorkLogDetail.percent}%"
        viewBinding.llJToFlowWorkLog.tvChoosePercent.setTextColor(viewBinding.llJToFlowWorkLog.tvChoosePercent.resources.getColor(R.color.color_333333, null))
        viewBinding.llJToFlowWorkLog.llChoosePercent.setOnClickListener(EditWorkLogClickListener(this, 16))
        // 角色：title 展示，id 存储
        viewBinding.llJToFlowWorkLog.tvChooseRoleType.text = RoleType.valueOf(mWorkLogDetail.roleType)
        viewBinding.llJToFlowWorkLog.tvChooseRoleType.setTextColor(viewBinding.llJToFlowWorkLog.tvChooseRoleType.resources.getColor(R.color.color_333333, null))
        // Prefills roleTypePair with the detail's role, so the submit sends it unless another role
        // is picked.
        roleTypePair = Pair(mWorkLogDetail.roleType, RoleType.valueOf(mWorkLogDetail.roleType))
        viewBinding.llJToFlowWorkLog.llChooseRoleType.setOnClickListener(EditWorkLogClickListener(this, 15))
        viewBinding.llJToFlowWorkLog.etRemarks.setText(mWorkLogDetail.spec)
        viewBinding.llJToFlowWorkLog.etRemarks.addTextChangedListener(SpecTextWatcher(this, viewBinding.llJToFlowWorkLog.etRemarks))
        // btnSave gets code 4 for this form.
        viewBinding.btnSave.setOnClickListener(EditWorkLogClickListener(this, 4))
    }

    /** 草稿中保存的角色存在于角色列表时，回填角色并加载其任务类型 */
    override fun fillRoleFromJson() {
        // Returns at once without a draft. The drafted role is applied only when its id is in
        // taskOptions.
        val json = draftJson ?: return
        val savedRoleTypeId = json.optString("roleTypeId", "")
        if (taskOptions.any { it.first == savedRoleTypeId }) {
            viewBinding.llNormalWorkLog.tvChooseRoleType.setTextColor(viewBinding.llNormalWorkLog.tvChooseRoleType.resources.getColor(R.color.color_333333, null))
            viewBinding.llNormalWorkLog.tvChooseRoleType.text = json.optString("roleTypeName", "")
            selectedRoleType = Pair(
                json.optString("roleTypeId", ""),
                json.optString("roleTypeName", "")
            )
            // The key-account role shows the sales task-type row with menu code 4; other roles
            // load task types with loadMore and isRefreshing both true.
            if (json.optString("roleTypeName", "") == "大客户销售经理") {
                viewBinding.llNormalWorkLog.llChooseTaskType.setVisibility(View.GONE)
                viewBinding.llNormalWorkLog.llChooseSaleTaskType.setVisibility(View.VISIBLE)
                viewBinding.llNormalWorkLog.llChooseSaleTaskType.setOnClickListener(EditWorkLogMenuListener(this, 4))
            } else {
                loadTaskTypes(savedRoleTypeId, true, true)
            }
        }
    }

    /**
     * Customer row code 11 and contact row code 10 of the out-of-plan sub-form.
     */
    fun initCustomerClickListener() {
        viewBinding.llNormalWorkLog.saleBeyondPlan.llChooseBeyondCustomer.setOnClickListener(EditWorkLogClickListener(this, 11))
        viewBinding.llNormalWorkLog.saleBeyondPlan.llChooseBeyondContact.setOnClickListener(EditWorkLogClickListener(this, 10))
    }

    /**
     * Chance row code 12 of the out-of-plan sub-form.
     */
    fun initOpportunityClickListener() {
        viewBinding.llNormalWorkLog.saleBeyondPlan.llChooseBeyondTrainNo.setOnClickListener(EditWorkLogClickListener(this, 12))
    }

    /**
     * Role row of the plain form, code 22.
     */
    fun bindRoleSelector() {
        viewBinding.llNormalWorkLog.llChooseRoleType.setOnClickListener(EditWorkLogClickListener(this, 22))
    }

    /**
     * Reads extras, parses the detail's date and times, and shows and binds one form. A non-empty
     * service code selects an edit form; otherwise the to-do, workflow or plain new-log form.
     */
    override fun initView() {

        val from: String = intent.getStringExtra("FROM") ?: ""
        // For FROM "workflow" the J_To_DO_ID and J_To_DO_NAME extras carry the workflow uid and
        // name, and the to-do fields are cleared.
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
        mWorkLogDetail = (intent.getSerializableExtra(
            "WORK_LOG_DETAIL"
        ) ?: WorkLogDetail()) as WorkLogDetail
        // currentDate uses yyyy-MM-dd while start and end use yyyy-MM-dd HH:mm.
        val currentDate = DateUtils.parse(mWorkLogDetail.currentDate, "yyyy-MM-dd")
        val startTime = DateUtils.parse(mWorkLogDetail.startTime, "yyyy-MM-dd HH:mm")
        val endTime = DateUtils.parse(mWorkLogDetail.endTime, "yyyy-MM-dd HH:mm")

        /**
         * 返回按钮点击事件
         */
        viewBinding.imgLeftBack.setOnClickListener(EditWorkLogClickListener(this, 3))

        if (mWorkLogDetail.serviceCode.isNotEmpty()) {
            // the form depends on the service code of the log
            when (ServiceCode.valueOf(mWorkLogDetail.serviceCode).ordinal) {
                // Ordinal 0: editable plain form, prefilled with work type, role, task and
                // iteration, with role and task lists loaded for the stored ids.
                0 -> {
                    viewBinding.llNormalWorkLog.root.visibility = View.VISIBLE
                    val contentBinding = viewBinding.llNormalWorkLog

                    contentBinding.tvChooseDate.apply {
                        text = DateUtils.format("yyyy年MM月dd日", currentDate)
                        setTextColor(resources.getColor(R.color.color_999999, null))
                    }

                    contentBinding.tvChooseStartTime.apply {
                        // show the start time
                        val startTimeValue = DateUtils.format("HH:mm", startTime)
                        text = startTimeValue
                        setTextColor(resources.getColor(R.color.color_333333, null))
                    }
                    // Start and end rows use TimeRangeClickListener with index 0 and 1.
                    contentBinding.llChooseStartTime.setOnClickListener(
                        TimeRangeClickListener(this, startTime, contentBinding, 0)
                    )

                    contentBinding.tvChooseEndTime.apply {
                        val endTimeValue = DateUtils.format("HH:mm", endTime)
                        text = endTimeValue
                        setTextColor(resources.getColor(R.color.color_333333, null))
                    }
                    contentBinding.llChooseEndTime.setOnClickListener(
                        TimeRangeClickListener(this, endTime, contentBinding, 1)
                    )

                    // pre-select and show the work type
                    contentBinding.tvChooseWorkType.apply {
                        text = mWorkLogDetail.workTypeName
                        setTextColor(resources.getColor(R.color.color_333333, null))
                    }
                    // store the work type to var
                    selectedWorkType = Pair(mWorkLogDetail.workTypeId, mWorkLogDetail.workTypeName)

                    // load the role options for the work type
                    loadRoleTypes(mWorkLogDetail.workTypeId, false, false)

                    contentBinding.llChooseWorkType.setOnClickListener(
                        EditWorkLogClickListener(this, 14)
                    )

                    contentBinding.llChooseServiceName.setOnClickListener(
                        EditWorkLogClickListener(this, 17)
                    )

                    // pre-select and show the role type
                    contentBinding.tvChooseRoleType.apply {
                        text = mWorkLogDetail.roleTypeName
                        setTextColor(resources.color(R.color.color_333333))
                    }
                    // store the role type to var
                    selectedRoleType = Pair(mWorkLogDetail.roleTypeId, mWorkLogDetail.roleTypeName)

                    // load the task options for the role type
                    loadTaskTypes(mWorkLogDetail.roleTypeId, false, false)

                    contentBinding.llChooseRoleType.setOnClickListener(
                        EditWorkLogClickListener(this, 22)
                    )

                    // pre-select and show the task type
                    contentBinding.tvChooseTaskType.apply {
                        text = mWorkLogDetail.taskTypeName
                        setTextColor(resources.color(R.color.color_333333))
                    }
                    // store the task type to var
                    selectedTaskType = Pair(mWorkLogDetail.taskTypeId, mWorkLogDetail.taskTypeName)

                    contentBinding.llChooseTaskType.setOnClickListener(
                        EditWorkLogClickListener(this, 1)
                    )

                    // show the iteration row for project managers, except for meetings, training and leave
                    if (mWorkLogDetail.roleTypeName == "项目经理" && mWorkLogDetail.iterationId.isNotEmpty()) {
                        // The iteration row shows for project managers with a stored iteration,
                        // except for meetings, training and leave.
                        val shouldHide = when (mWorkLogDetail.taskTypeName) {
                            "客户会议/工作会议/例会", "培训/赋能", "请假" -> true
                            else -> false
                        }
                        if (!shouldHide) {
                            contentBinding.llChooseIteration.visibility = View.VISIBLE
                            loadIterations(false)
                            contentBinding.tvChooseIteration.apply {
                                text = mWorkLogDetail.iterationName
                                setTextColor(resources.color(R.color.color_999999))
                            }
                            // store the iteration to var
                            iterationPair = Pair(mWorkLogDetail.iterationId, mWorkLogDetail.iterationName)
                        }
                    }

                    contentBinding.etRemarks.apply {
                        setText(mWorkLogDetail.spec)
                        addTextChangedListener(SpecTextWatcher(this@EditWorkLogActivity, this))
                    }

                    // btnSave code 0 for the plain edit form.
                    viewBinding.btnSave.setOnClickListener(EditWorkLogClickListener(this, 0))
                }
                // Ordinal 1: transact form with read-only name, editable role and percent, and
                // menu code 2.
                1 -> {
                    viewBinding.llDmsWorkLog.root.visibility = View.VISIBLE
                    val projectSection = viewBinding.llDmsWorkLog

                    projectSection.tvChooseDate.apply {
                        text = DateUtils.format("yyyy年MM月dd日", currentDate)
                        setTextColor(resources.getColor(R.color.color_999999, null))
                    }

                    /**
                     * 添加开始时间选择
                     */
                    projectSection.tvChooseStartTime.apply {
                        text = DateUtils.format("HH:mm", startTime)
                        setTextColor(resources.getColor(R.color.color_333333, null))
                    }
                    projectSection.llChooseStartTime.setOnClickListener(
                        TimeRangeClickListener(this, startTime, projectSection, 0)
                    )

                    /**
                     * 添加结束时间选择
                     */
                    projectSection.tvChooseEndTime.apply {
                        text = DateUtils.format("HH:mm", endTime)
                        setTextColor(resources.getColor(R.color.color_333333, null))
                    }
                    projectSection.llChooseEndTime.setOnClickListener(
                        TimeRangeClickListener(this, endTime, projectSection, 1)
                    )

                    // 展示项目内容
                    projectSection.tvTransactName.apply {
                        text = mWorkLogDetail.transactName
                        setTextColor(resources.getColor(R.color.color_999999, null))
                    }
                    projectSection.tvChooseRoleType.apply {
                        val role = RoleType.valueOf(mWorkLogDetail.roleType)
                        text = role
                        setTextColor(resources.getColor(R.color.color_333333, null))
                    }
                    // store the role type to var
                    roleTypePair = Pair(
                        mWorkLogDetail.roleType,
                        RoleType.valueOf(mWorkLogDetail.roleType)
                    )

                    projectSection.llChooseRoleType.setOnClickListener(
                        EditWorkLogClickListener(this, 15)
                    )

                    projectSection.tvChoosePercent.apply {
                        text = "${mWorkLogDetail.percent}%"
                        setTextColor(resources.color(R.color.color_333333))
                    }
                    projectSection.llChoosePercent.setOnClickListener(
                        EditWorkLogClickListener(this, 16)
                    )

                    /**
                     * 添加工作内容
                     */
                    projectSection.etRemarks.apply {
                        setText(mWorkLogDetail.spec)
                        addTextChangedListener(SpecTextWatcher(this@EditWorkLogActivity, this))
                    }

                    viewBinding.btnSave.setOnClickListener(EditWorkLogMenuListener(this, 2))
                }
                // Ordinal 2: sales form with read-only customer, contract, opportunity and task;
                // only times and remarks are editable.
                2 -> {
                    viewBinding.llSaleWorkLog.root.visibility = View.VISIBLE
                    val customerSection = viewBinding.llSaleWorkLog

                    customerSection.tvChooseDate.apply {
                        text = DateUtils.format("yyyy年MM月dd日", currentDate)
                        setTextColor(resources.getColor(R.color.color_999999, null))
                    }
                    customerSection.tvChooseStartTime.apply {
                        text = DateUtils.format("HH:mm", startTime)
                        setTextColor(resources.getColor(R.color.color_333333, null))
                    }
                    customerSection.llChooseStartTime.setOnClickListener(
                        TimeRangeClickListener(this, startTime, customerSection, 0)
                    )

                    customerSection.tvChooseEndTime.apply {
                        text = DateUtils.format("HH:mm", endTime)
                        setTextColor(resources.getColor(R.color.color_333333, null))
                    }
                    customerSection.llChooseEndTime.setOnClickListener(
                        TimeRangeClickListener(this, endTime, customerSection, 1)
                    )

                    customerSection.tvCustomerName.apply {
                        text = mWorkLogDetail.customerName
                        setTextColor(resources.getColor(R.color.color_999999, null))
                    }

                    customerSection.tvContractName.apply {
                        text = mWorkLogDetail.contractName
                        setTextColor(resources.getColor(R.color.color_999999, null))
                    }

                    customerSection.tvOpportunity.apply {
                        text = mWorkLogDetail.opportunityName
                        setTextColor(resources.getColor(R.color.color_999999, null))
                    }

                    customerSection.tvTaskName.apply {
                        var taskNameValue: String
                        // An empty task name is shown as "无".
                        if (mWorkLogDetail.taskName.isEmpty()) {
                            taskNameValue = "无"
                        } else {
                            taskNameValue = mWorkLogDetail.taskName
                        }
                        text = taskNameValue
                        setTextColor(resources.color(R.color.color_999999))
                    }

                    customerSection.etRemarks.apply {
                        setText(mWorkLogDetail.spec)
                        addTextChangedListener(SpecTextWatcher(this@EditWorkLogActivity, this))
                    }

                    // btnSave code 5 for the sales form.
                    viewBinding.btnSave.setOnClickListener(EditWorkLogClickListener(this, 5))
                }
                // Ordinal 3: week-plan sales edit. Date, work type, role and sales type are greyed
                // with their icons hidden, leaving the sub-form fields to the needWeekPlan branch
                // below.
                3 -> {
                    viewBinding.llNormalWorkLog.root.visibility = View.VISIBLE
                    val contentBinding = viewBinding.llNormalWorkLog

                    // date, work type and role are shown read-only
                    contentBinding.tvTitleDate.setTextColor(resources.getColor(R.color.color_999999, null))
                    contentBinding.tvChooseDate.apply {
                        text = DateUtils.format("yyyy年MM月dd日", currentDate)
                        setTextColor(resources.getColor(R.color.color_CCCCCC, null))
                    }
                    contentBinding.ivChooseDate.visibility = View.GONE

                    contentBinding.tvChooseStartTime.apply {
                        text = DateUtils.format("HH:mm", startTime)
                        setTextColor(resources.getColor(R.color.color_333333, null))
                    }
                    contentBinding.llChooseStartTime.setOnClickListener(
                        TimeRangeClickListener(this, startTime, contentBinding, 0)
                    )

                    contentBinding.tvChooseEndTime.apply {
                        text = DateUtils.format("HH:mm", endTime)
                        setTextColor(resources.getColor(R.color.color_333333, null))
                    }
                    contentBinding.llChooseEndTime.setOnClickListener(
                        TimeRangeClickListener(this, endTime, contentBinding, 1)
                    )

                    contentBinding.tvTitleWorkType.setTextColor(resources.getColor(R.color.color_999999, null))
                    contentBinding.tvChooseWorkType.apply {
                        text = mWorkLogDetail.workTypeName
                        setTextColor(resources.getColor(R.color.color_CCCCCC, null))
                    }
                    selectedWorkType = Pair(mWorkLogDetail.workTypeId, mWorkLogDetail.workTypeName)
                    loadRoleTypes(mWorkLogDetail.workTypeId, false, false)
                    contentBinding.ivChooseWorkType.visibility = View.GONE

                    contentBinding.tvTitleRoleType.setTextColor(resources.getColor(R.color.color_999999, null))
                    contentBinding.tvChooseRoleType.apply {
                        text = mWorkLogDetail.roleTypeName
                        setTextColor(resources.color(R.color.color_CCCCCC))
                    }
                    selectedRoleType = Pair(mWorkLogDetail.roleTypeId, mWorkLogDetail.roleTypeName)
                    loadTaskTypes(mWorkLogDetail.roleTypeId, false, false)
                    contentBinding.ivChooseRoleType.visibility = View.GONE
                    contentBinding.llChooseTaskType.visibility = View.GONE

                    contentBinding.llChooseSaleTaskType.visibility = View.VISIBLE
                    contentBinding.tvTitleSaleTaskType.setTextColor(resources.color(R.color.color_999999))
                    contentBinding.tvChooseSaleTaskType.apply {
                        setTextColor(resources.color(R.color.color_CCCCCC))
                        text = if (mWorkLogDetail.needWeekPlan == "Y") "周计划内任务" else "周计划外任务"
                    }
                    contentBinding.ivChooseSaleTaskType.visibility = View.GONE
                    // Copied so that submitWorkLog checks and sends the stored plan flag.
                    needWeekPlan = mWorkLogDetail.needWeekPlan

                    val outPlanSection = contentBinding.saleBeyondPlan
                    val inPlanSection = contentBinding.saleWithinPlan
                    // In-plan tasks are read-only; the ids are copied so the edit body resends
                    // them unchanged.
                    if (mWorkLogDetail.needWeekPlan == "Y") {
                        // task from the week plan: shown read-only
                        inPlanSection.root.visibility = View.VISIBLE
                        outPlanSection.root.visibility = View.GONE
                        mWorkLogDetail.taskName
                        taskTypeId = mWorkLogDetail.taskTypeId
                        mWorkLogDetail.taskTypeName
                        weekTaskId = mWorkLogDetail.weekTaskId
                        customerId = mWorkLogDetail.customerId

                        inPlanSection.tvTitleWeeklyTask.setTextColor(resources.color(R.color.color_999999))
                        inPlanSection.tvChooseWeeklyTask.setTextColor(resources.color(R.color.color_CCCCCC))
                        // The weekly task shows the CRM plan name, or the opportunity name when
                        // the plan name is empty.
                        if (mWorkLogDetail.crmPlanName != "") {
                            inPlanSection.tvChooseWeeklyTask.text = mWorkLogDetail.crmPlanName
                        } else {
                            inPlanSection.tvChooseWeeklyTask.text = mWorkLogDetail.opportunityName
                        }
                        inPlanSection.ivChooseWeeklyTask.visibility = View.GONE

                        inPlanSection.tvTitleWithinCustomer.setTextColor(resources.color(R.color.color_999999))
                        inPlanSection.tvChooseWithinCustomer.apply {
                            setTextColor(resources.color(R.color.color_CCCCCC))
                            text = mWorkLogDetail.customerName
                        }
                        opportunityId = mWorkLogDetail.opportunityId
                        crmPlanId = mWorkLogDetail.crmPlanId

                        inPlanSection.tvTitleAction.setTextColor(resources.color(R.color.color_999999))
                        inPlanSection.tvChooseAction.apply {
                            setTextColor(resources.color(R.color.color_CCCCCC))
                            text = mWorkLogDetail.taskTypeName
                        }
                        inPlanSection.ivChooseAction.visibility = View.GONE

                        inPlanSection.tvTitleWithinContact.setTextColor(resources.color(R.color.color_999999))
                        inPlanSection.tvChooseWithinContact.apply {
                            setTextColor(resources.color(R.color.color_CCCCCC))
                            text = mWorkLogDetail.contactName
                        }
                        inPlanSection.ivChooseWithinContact.visibility = View.GONE
                        // An empty stored contact becomes "0", the id used for the "无" contact.
                        contactId = if (mWorkLogDetail.contactId == "") "0" else mWorkLogDetail.contactId
                    } else {
                        // Out-of-plan tasks stay editable; task, customer, contact and chance rows
                        // are bound to their choosers.
                        inPlanSection.root.visibility = View.GONE
                        outPlanSection.root.visibility = View.VISIBLE
                        val taskTypeName = mWorkLogDetail.taskTypeName
                        taskTypeId = mWorkLogDetail.taskTypeId
                        outPlanSection.tvChooseBeyondTask.text = taskTypeName
                        // The three meeting, leave and training names hide the customer row.
                        outPlanSection.llChooseBeyondCustomer.visibility = when (taskTypeName) {
                            "工作会议/例会", "请假", "培训/赋能" -> View.GONE
                            else -> View.VISIBLE
                        }
                        bindListeners()

                        outPlanSection.tvChooseBeyondCustomer.text = mWorkLogDetail.customerName
                        customerId = mWorkLogDetail.customerId
                        initCustomerClickListener()

                        outPlanSection.tvChooseBeyondContact.text = mWorkLogDetail.contactName
                        contactId = mWorkLogDetail.contactId
                        bindRoleSelector()

                        if (mWorkLogDetail.crmPlanName != "") {
                            outPlanSection.tvChooseBeyondTrainNo.text = mWorkLogDetail.crmPlanName
                        } else {
                            outPlanSection.tvChooseBeyondTrainNo.text = mWorkLogDetail.opportunityName
                        }
                        opportunityId = mWorkLogDetail.opportunityId
                        crmPlanId = mWorkLogDetail.crmPlanId
                        initOpportunityClickListener()
                    }

                    contentBinding.etRemarks.apply {
                        setText(mWorkLogDetail.spec)
                        addTextChangedListener(SpecTextWatcher(this@EditWorkLogActivity, this))
                    }

                    // btnSave code 0, as for ordinal 0.
                    viewBinding.btnSave.setOnClickListener(EditWorkLogClickListener(this, 0))
                }
                // Ordinal 4: PMS form with read-only project and task, editable percent and role,
                // and code 6.
                4 -> {
                    viewBinding.llPmsWorkLog.root.visibility = View.VISIBLE
                    val projectTaskSection = viewBinding.llPmsWorkLog

                    projectTaskSection.tvChooseDate.apply {
                        text = DateUtils.format("yyyy年MM月dd日", currentDate)
                        setTextColor(resources.getColor(R.color.color_999999, null))
                    }

                    /**
                     * 添加开始时间选择
                     */
                    projectTaskSection.tvChooseStartTime.apply {
                        text = DateUtils.format("HH:mm", startTime)
                        setTextColor(resources.getColor(R.color.color_333333, null))
                    }
                    projectTaskSection.llChooseStartTime.setOnClickListener(
                        TimeRangeClickListener(this, startTime, projectTaskSection, 0)
                    )

                    /**
                     * 添加结束时间选择
                     */
                    projectTaskSection.tvChooseEndTime.apply {
                        text = DateUtils.format("HH:mm", endTime)
                        setTextColor(resources.getColor(R.color.color_333333, null))
                    }
                    projectTaskSection.llChooseEndTime.setOnClickListener(
                        TimeRangeClickListener(this, endTime, projectTaskSection, 1)
                    )

                    projectTaskSection.tvProjectName.apply {
                        text = mWorkLogDetail.projectName
                        setTextColor(resources.getColor(R.color.color_999999, null))
                    }

                    projectTaskSection.tvTaskName.apply {
                        // Falls back to tempTaskName when taskName is empty.
                        val taskName =
                            if (mWorkLogDetail.taskName.isNotEmpty())
                                mWorkLogDetail.taskName
                            else
                                mWorkLogDetail.tempTaskName

                        text = taskName
                        setTextColor(resources.color(R.color.color_999999))
                    }

                    projectTaskSection.tvChoosePercent.apply {
                        text = "${mWorkLogDetail.percent}%"
                        setTextColor(resources.color(R.color.color_333333))
                    }
                    projectTaskSection.llChoosePercent.setOnClickListener(
                        EditWorkLogClickListener(this, 16)
                    )

                    projectTaskSection.tvChooseRoleType.apply {
                        text = RoleType.valueOf(mWorkLogDetail.roleType)
                        setTextColor(resources.color(R.color.color_333333))
                    }
                    roleTypePair = Pair(
                        mWorkLogDetail.roleType,
                        RoleType.valueOf(mWorkLogDetail.roleType)
                    )
                    projectTaskSection.llChooseRoleType.setOnClickListener(
                        EditWorkLogClickListener(this, 15)
                    )

                    projectTaskSection.etRemarks.apply {
                        setText(mWorkLogDetail.spec)
                        addTextChangedListener(SpecTextWatcher(this@EditWorkLogActivity, this))
                    }

                    viewBinding.btnSave.setOnClickListener(
                        EditWorkLogClickListener(this, 6)
                    )
                }
                // Ordinals 5 to 7 delegate to bindDetailFormFirst, Second and Third after showing
                // their layouts.
                5 -> {
                    viewBinding.llAfterSaleWorkLog.root.visibility = View.VISIBLE
                    bindDetailFormFirst(currentDate, startTime, endTime)
                }
                6 -> {
                    viewBinding.llJToDoWorkLog.root.visibility = View.VISIBLE
                    bindDetailFormSecond(currentDate, startTime, endTime)
                }
                7 -> {
                    viewBinding.llJToFlowWorkLog.root.visibility = View.VISIBLE
                    bindDetailFormThird(currentDate, startTime, endTime)
                }
                else -> {}
            }
        } else {
            // A new log picks the to-do form when both to-do extras are set, the workflow form
            // when both workflow values are set, and otherwise the plain form with draft restore.
            if (jToDoId.isNotEmpty() && jToDoName.isNotEmpty()) {
                viewBinding.llJToDoWorkLog.root.visibility = View.VISIBLE
                bindShiftLayoutA(currentDate, startTime, endTime, jToDoId, jToDoName)
            } else if (transactUid.isNotEmpty() && applyName.isNotEmpty()) {
                viewBinding.llJToFlowWorkLog.root.visibility = View.VISIBLE
                bindShiftLayoutB(currentDate, startTime, endTime, transactUid, applyName)
            } else {
                viewBinding.llNormalWorkLog.root.visibility = View.VISIBLE
                restoreWorkLog(currentDate, startTime, endTime)
            }
        }
    }

    /**
     * Replaces the task-type list; restoreDraft checks drafted ids against it.
     */
    override fun setNameValuePairs(items: ArrayList<Pair<String, String>>) {
        nameValuePairs = items
    }

    /**
     * Replaces the role list; fillRoleFromJson checks drafted roles against it.
     */
    override fun setRoleTypeItems(items: ArrayList<Pair<String, String>>) {
        taskOptions = items
    }

    /**
     * Out-of-plan task row, code 13.
     */
    private fun bindListeners() {
        val afterSalesLayout = viewBinding.llNormalWorkLog.saleBeyondPlan
        afterSalesLayout.llChooseBeyondTask.setOnClickListener(
            EditWorkLogClickListener(this, 13)
        )
    }

    /**
     * Result of completing the to-do: success shows a toast and closes the page, failure only
     * shows a toast.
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
     * Shows loading and posts findIterationByUserId for userId; the finish flag goes to
     * LoadIterationCallBack.
     */
    private fun loadIterations(finish: Boolean) {
        viewBinding.statusView.showLoading()
        val callback = LoadIterationCallBack(
            presenter!!,
            finish
        )
        HttpUtils.post(WorkLogConfig.WORK_LOG_URL + "work_log/findIterationByUserId")
            .upForms("userId", userId)
            .execute(IterationListCallback(callback))
    }

    /**
     * Posts findRoleType for the work type with enableStatus "Y". The callback receives
     * isRefreshing before loadMore, the reverse of this method's parameter order.
     */
    fun loadRoleTypes(id: String, loadMore: Boolean, isRefreshing: Boolean) {
        viewBinding.statusView.showLoading()
        val callback = LoadRoleCallBack(
            presenter!!, isRefreshing, loadMore
        )
        HttpUtils.post(WorkLogConfig.WORK_LOG_URL + "work_log/findRoleType")
            .upForms("workTypeId", id)
            .upForms("enableStatus", "Y")
            .execute(RoleListCallback(callback))
    }

    /**
     * With canFinish true, loading hides once selectedItems is non-empty; otherwise selectedItems,
     * taskOptions and nameValuePairs must all be non-empty.
     */
    override fun onDataLoaded(canFinish: Boolean) {
        if (canFinish) {
            if (selectedItems.isNotEmpty()) {
                viewBinding.statusView.hideView()
            }
        } else {
            if (selectedItems.isNotEmpty() && taskOptions.isNotEmpty() && nameValuePairs.isNotEmpty()) {
                viewBinding.statusView.hideView()
            }
        }
    }

    /**
     * Posts findTaskType for the role with enableStatus "Y"; argument order to the callback
     * matches loadRoleTypes.
     */
    fun loadTaskTypes(id: String, loadMore: Boolean, isRefreshing: Boolean) {
        viewBinding.statusView.showLoading()
        val callback = LoadTaskNameCallBack(
            presenter!!, isRefreshing, loadMore
        )
        HttpUtils.post(WorkLogConfig.WORK_LOG_URL + "work_log/findTaskType")
            .upForms("roleTypeId", id)
            .upForms("enableStatus", "Y")
            .execute(TaskNameListCallback(callback))
    }

    /**
     * Edit path for the plain form through modifyWorkLog with the log's iid. It has no date check
     * and stores no draft; typeId and roleType come from the detail.
     */
    fun submitWorkLog() {
        val content = viewBinding.llNormalWorkLog
        if ((content.tvChooseStartTime.text.toString() == "请选择开始时间")) {
            toastMessage("请选择开始时间")
            return
        }
        if ((content.tvChooseEndTime.text.toString() == "请选择截止时间")) {
            toastMessage("请选择截止时间")
            return
        }
        if (!isEndTimeAfterStart(content.tvChooseStartTime.text.toString(), content.tvChooseEndTime.text.toString())) {
            toastMessage("结束时间不可先于开始时间！")
            return
        }
        if (!isIntervalValid(content.tvChooseStartTime.text.toString(), content.tvChooseEndTime.text.toString())
        ) {
            toastMessage("间隔不可小于 30 分钟或大于 3 小时！")
            return
        }
        if ((content.tvChooseWorkType.text.toString() == "请选择工作类别")) {
            toastMessage("请选择工作类别")
            return
        }
        val roleType = content.tvChooseRoleType
        if ((roleType.text.toString() == "请选择所属角色")) {
            toastMessage("请选择所属角色")
            return
        }
        // The task row is not required for the key-account sales role.
        if ((content.tvChooseTaskType.text.toString() == "请选择任务") && roleType.text.toString() != "大客户销售经理") {
            toastMessage("请选择任务")
            return
        }
        if (content.llChooseIteration.visibility == View.VISIBLE) {
            val iteration = content.tvChooseIteration
            if ((iteration.text.toString() == "请选择迭代") || (iteration.text.toString() == "无")) {
                toastMessage("请选择迭代")
                return
            }
        }
        val remark = content.etRemarks
        if (remark.text.toString() == "请填写") {
            toastMessage("请填写备注")
            return
        }
        // Remarks under 20 characters stop here; the branches after it choose the body by role and
        // work type.
        if (remark.text.toString().length < 20) {
            toastMessage("备注内容至少20个字！")
        } else if (roleType.text.toString() == "大客户销售经理") {
            if ("Y" == needWeekPlan) {
                val clientSection = content.saleWithinPlan
                if ((clientSection.tvChooseWeeklyTask.text.toString() == "")) {
                    toastMessage("请选择周任务")
                    return
                }
                if ((clientSection.tvChooseAction.text.toString() == "")) {
                    toastMessage("请选择任务")
                    return
                }
                if ((clientSection.tvChooseWithinContact.text.toString() == "")) {
                    toastMessage("请选择联系人")
                    return
                }
            } else {
                val afterSalesLayout = content.saleBeyondPlan
                if ((afterSalesLayout.tvChooseBeyondTask.text.toString() == "")) {
                    toastMessage("请选择任务")
                    return
                }
                val text = afterSalesLayout.tvChooseBeyondTask.text
                // Training, meetings and leave need no customer details
                if (text != "培训/赋能"
                    && text != "工作会议/例会"
                    && text != "请假"
                ) {
                    if ((afterSalesLayout.tvChooseBeyondCustomer.text.toString() == "")) {
                        toastMessage("请选择客户名称")
                        return
                    }
                    if ((afterSalesLayout.tvChooseBeyondContact.text.toString() == "")) {
                        toastMessage("请选择联系人")
                        return
                    }
                    if ((afterSalesLayout.tvChooseBeyondTrainNo.text.toString() == "")) {
                        toastMessage("请选择机会/计划")
                        return
                    }
                }
            }
            // Nests putViewText for start and end, as in the new-log path, and sends the sales ids
            // with needWeekPlan.
            val presenter = presenter
            (presenter as EditWorkLogPresenter).modifyWorkLog(
                HttpCommonUtils.putViewText(
                    content.tvChooseEndTime,
                    HttpCommonUtils.putViewText(
                        content.tvChooseStartTime,
                        JSONObject()
                            .put(
                                "currentDate",
                                DateUtils.formatDate(
                                    "yyyy-MM-dd",
                                    DateUtils.parseDate(content.tvChooseDate.text.toString(), "yyyy年MM月dd日")
                                )
                            ),
                        "startTime"
                    ),
                    "endTime"
                ).put("workTypeId", selectedWorkType.first)
                    .put("roleTypeId", selectedRoleType.first)
                    .put("taskTypeId", taskTypeId)
                    .put("iterationId", iterationPair.first)
                    .put("spec", content.etRemarks.text.toString())
                    .put("typeId", mWorkLogDetail.typeId)
                    .put("roleType", mWorkLogDetail.roleType)
                    .put("serviceCode", "weekPlan")
                    .put("userId", userId)
                    .put("iid", mWorkLogDetail.iid)
                    .put("crmPlanId", crmPlanId)
                    .put("opportunityId", opportunityId)
                    .put("customerId", customerId)
                    .put("contactId", contactId)
                    .put("weekTaskId", weekTaskId)
                    .put("needWeekPlan", needWeekPlan).toString()
            )
        } else {
            // After-sales work needs a service name and a task type before the body is sent.
            if ("售后" == selectedWorkType.second) {
                if (content.tvChooseServiceName.text.toString().isEmpty()) {
                    toastMessage("请选择服务名称")
                    return
                }
                if (content.tvChooseSaleTaskType.text.toString().isEmpty()) {
                    toastMessage("请选择任务类型")
                    return
                }
                val presenter = presenter
                (presenter as EditWorkLogPresenter).modifyWorkLog(
                    HttpCommonUtils.putViewText(
                        content.tvChooseEndTime,
                        HttpCommonUtils.putViewText(
                            content.tvChooseStartTime,
                            JSONObject()
                                .put(
                                    "currentDate",
                                    DateUtils.formatDate(
                                        "yyyy-MM-dd",
                                        DateUtils.parseDate(content.tvChooseDate.text.toString(), "yyyy年MM月dd日")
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
                        .put("spec", content.etRemarks.text.toString())
                        .put("typeId", mWorkLogDetail.typeId)
                        .put("roleType", mWorkLogDetail.roleType)
                        .put("serviceCode", "afterSales")
                        .put("userId", userId)
                        .put("iid", mWorkLogDetail.iid)
                        .put("serviceId", serviceBean.serviceId)
                        .put("serviceName", serviceBean.serviceName)
                        .apply {
                            if (serviceBean.isStartEarly) {
                                put("itemType", "N")
                                put("startEarlyId", serviceBean.startEarlyId)
                                put("customerName", serviceBean.customerName)
                            } else {
                                put("itemType", "Y")
                                put("contractId", serviceBean.contractId)
                            }
                            if (viewBinding.llAfterSaleWorkLog.llRelatedService.isVisible()) {
                                put("relatedServiceId", serviceBean.relatedServiceId)
                                put("relatedServiceName", serviceBean.relatedServiceName)
                                put("accumulateStatus", "Y")
                            } else {
                                put("accumulateStatus", "N")
                            }
                            val text = content.tvChooseSaleTaskType.text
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
                // Other work types are sent as "workLog" with the log's iid and no service fields.
                val presenter = presenter
                (presenter as EditWorkLogPresenter).modifyWorkLog(
                    HttpCommonUtils.putViewText(
                        content.tvChooseEndTime,
                        HttpCommonUtils.putViewText(
                            content.tvChooseStartTime,
                            JSONObject()
                                .put(
                                    "currentDate",
                                    DateUtils.formatDate(
                                        "yyyy-MM-dd",
                                        DateUtils.parseDate(content.tvChooseDate.text.toString(), "yyyy年MM月dd日")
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
                        .put("spec", content.etRemarks.text.toString())
                        .put("typeId", mWorkLogDetail.typeId)
                        .put("roleType", mWorkLogDetail.roleType)
                        .put("serviceCode", "workLog")
                        .put("userId", userId)
                        .put("iid", mWorkLogDetail.iid)
                        .toString()
                )
            }
        }
    }

    /**
     * Shows the two scope labels; the tap goes to EditWorkLogItemClickListener together with
     * isAfterSales.
     */
    fun showTaskTypeDialog(isAfterSales: Boolean) {
        // This local list shadows the choiceLabels field. It keeps the order of serviceScopeOptions,
        // so a position in the dialog matches the same index in serviceScopeOptions.
        val choiceLabels = ArrayList<String>().apply {
            serviceScopeOptions.forEach {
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

    /**
     * Entry point for opening this screen and for two save actions called statically.
     */
    companion object Launcher {
        const val MODE_TYPE = 0

        /** Save button of the to-do form (f). */
        @JvmStatic
        fun onDraftClick(activity: EditWorkLogActivity) = activity.submitJToDoWorkLog()

        /** Save button of the DMS transact form. */
        @JvmStatic
        fun onHelpClick(activity: EditWorkLogActivity) = activity.submitTransactWorkLog()

        /**
         * Starts the screen with the log and launch data as extras. userId may be null, and
         * initView then reads it as "".
         */
        fun start(
            mContext: BaseActivity<*, *>,
            workLogDetail: WorkLogDetail,
            jToDoId: String,
            jToDoName: String,
            userId: String?,
            from: String
        ) {
            // Extra keys must match initView: WORK_LOG_DETAIL, J_To_DO_ID, J_To_DO_NAME, USER_ID
            // and FROM.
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
