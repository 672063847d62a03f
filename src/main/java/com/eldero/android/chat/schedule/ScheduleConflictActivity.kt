/*
 * Shows a one-day grid of the selected participants' schedules, where the user places a start–end
 * range and sees who is busy during it. initView reads the range and invitees from the intent,
 * builds the hour scale, the participant columns and the edit range, and request() sends the
 * participant ids, the shown day and the range to the presenter, whose reply arrives in
 * showScheduleList. Shared state is the calendar day, startTime/endTime and index-aligned
 * participant lists; date arrows, the date picker and range edits rewrite it and either re-request
 * or recompute conflicts locally. Contacts picked on another screen come back through an RxBus
 * event, and going back returns the range to the caller.
 */
package com.eldero.android.chat.schedule

import com.alibaba.android.arouter.launcher.ARouter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

import com.eldero.android.base.BaseActivity
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.chat.UserRemarkDao
import com.eldero.android.chat.message.bean.UserRemark
import com.eldero.android.chat.myfriend.MyFriendModel
import com.eldero.android.chat.myfriend.bean.Contact
import com.eldero.android.chat.user.UserInfoBean
import com.eldero.android.chat.user.UserModel
import com.eldero.android.chat.utils.DbUtils
import com.eldero.android.complat.DensityUtils
import com.eldero.android.complat.RxBus
import com.eldero.android.complat.SPUtils
import com.eldero.android.complat.ScreenUtils
import com.eldero.android.complat.TimeUtils
import com.eldero.android.http.HttpUtils
import com.eldero.android.schedule.R
import com.eldero.android.schedule.adapter.ConflictItemAdapter
import com.eldero.android.schedule.bean.ConflictScheduleBean
import com.eldero.android.schedule.config.ScheduleConfig
import com.eldero.android.schedule.contract.ScheduleConflictContract
import com.eldero.android.schedule.databinding.ActivityScheduleConflictsBinding
import com.eldero.android.schedule.presenter.ScheduleConflictPresenter

import java.util.Calendar

import kotlin.math.roundToInt

import com.ixlevik.android.worklog.extensions.addYMD
import com.ixlevik.android.worklog.extensions.dp
import com.ixlevik.android.worklog.extensions.toDate
import com.ixlevik.android.worklog.extensions.toLocalTime
import com.ixlevik.android.worklog.extensions.toWorkLogTime
import com.trello.rxlifecycle2.android.ActivityEvent

import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.Period

class ScheduleConflictActivity : BaseActivity<ScheduleConflictPresenter, ActivityScheduleConflictsBinding>(), ScheduleConflictContract.View {

    /**
     * Holds "yyyy-MM-dd HH:mm" text once setStartAndEndTime has run; it starts as the value from
     * the intent and is returned to the caller in onBackPressed.
     */
    private var startTime: String? = ""
    private var endTime: String? = ""
    private var scheduleId: String? = ""

    /**
     * The day currently shown; every date control changes this one instance and then reads it back
     * in initDatePicker, request and setStartAndEndTime.
     */
    private val calendar by lazy { Calendar.getInstance() }
    /**
     * userIdsList and participantsList are index-aligned: position i is participant column i, and
     * a schedule bean's index is matched against it to flag conflicts.
     */
    private val userIdsList = mutableListOf<String>()
    private val participantsList = mutableListOf<String>()
    /**
     * Rebuilt by initParticipants in the same order as participantsList, so an index from
     * vagueList points at the right name label.
     */
    private val participantsTextViews = mutableListOf<TextView>()
    /**
     * Contacts handed to the contact picker as the pre-selection and serialized into the invite
     * list on create; ids without a local remark row are not added here, so it can be shorter than
     * userIdsList.
     */
    private val selectedList = ArrayList<Contact>()

    /**
     * Indexed from Sunday, matching Calendar.DAY_OF_WEEK minus one.
     */
    private val weekDays = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

    private val conflictItemAdapter by lazy { ConflictItemAdapter(binding!!.scheduleView) }
    /**
     * Marker view for the current time, added to the hour scale in initTimeScale and repositioned
     * by updateLayoutParams.
     */
    private val currentTime by lazy {
        LayoutInflater.from(this).inflate(R.layout.current_time_scale_item, binding!!.llTimeContainer, false)
    }
    /**
     * The 25 hour labels from initTimeScale, checked in updateLayoutParams so that labels
     * overlapped by other time views are hidden.
     */
    private val timeViewList = mutableListOf<View>()

    @SuppressLint("CheckResult")
    override fun initData() {
        request()
        // The subscription lives until the activity is destroyed; each
        // "CloseSelectContactActivity" event reads the picker's selection back in.
        RxBus.getInstace().toObservable("CloseSelectContactActivity")
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe {
                getSelected()
            }
    }

    /**
     * Merges the contact picker's selection into the participant lists, skipping ids already
     * present, and refreshes the columns and the grid.
     */
    private fun getSelected() {
        val myFriendModel = MyFriendModel<ActivityEvent>()
        //单选的联系人
        val personList = myFriendModel.selectedContactListNew()
        //组织列表
        val organizationList = myFriendModel.selectedUcenterGroupList()

        if (personList.isNotEmpty()) {
            personList.forEach { person ->
                if (!userIdsList.contains(person.id)) {
                    userIdsList.add(person.id)
                    // The column label falls back to the remark when the contact has no name.
                    participantsList.add(person.name ?: person.remark)
                    selectedList.add(person)
                }
            }
        }
        // With groups selected, the refresh is left to requestAllUserIdsByGroups, which redraws
        // and re-requests after it has expanded the groups into users; with neither persons nor
        // groups nothing is redrawn.
        if (organizationList.isNullOrEmpty()){
            if (personList.isNotEmpty()) {
                initParticipants()
                request()
            }
        }else{
            val jsonArray = JSONArray()
            organizationList.forEach {
                jsonArray.add(it.iid)
            }
            requestAllUserIdsByGroups(jsonArray.toJSONString())
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        initParameter()
        // The initial day and the grid's current date both come from the start time passed in, so
        // the grid opens on the day of the range.
        val date = TimeUtils.stringToDate1(startTime)
        binding!!.scheduleView.currentDate = LocalDate(date.time)
        calendar.time = date
        initDatePicker()
        binding!!.apply {
            tvDatePicker.setOnClickListener {
                // The listener is null because the positive button is replaced below; that
                // replacement has to come after show(), since the dialog's buttons exist only once
                // it is shown, and it stops the auto-dismiss, hence the explicit dismiss().
                val datePickerDialog = DatePickerDialog(
                    this@ScheduleConflictActivity,
                    null,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
                datePickerDialog.show()
                datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setOnClickListener {
                    val year: Int = datePickerDialog.datePicker.year
                    val month: Int = datePickerDialog.datePicker.month
                    val day: Int = datePickerDialog.datePicker.dayOfMonth
                    calendar.set(year, month, day)
                    initDatePicker()
                    val today = Calendar.getInstance()
                    // A date before today gets an empty grid and the tvNoAllow notice
                    // instead of a request. The edit range is still moved onto the new day.
                    if (LocalDate.fromCalendarFields(calendar).isBefore(LocalDate.fromCalendarFields(today))){
                        conflictItemAdapter.list.clear()
                        conflictItemAdapter.notifyAllChange(false)
                        tvNoAllow.visibility = View.VISIBLE
                        setStartAndEndTime()
                    }else{
                        tvNoAllow.visibility = View.GONE
                        request()
                    }
                    updateLayoutParams(currentTime)
                    datePickerDialog.dismiss()
                }
            }

            ivLeftArrow.setOnClickListener {
                // Steps back one day; a day before today empties the grid instead of requesting.
                calendar.add(Calendar.DAY_OF_MONTH, -1)
                initDatePicker()
                val today = Calendar.getInstance()
                if (LocalDate.fromCalendarFields(calendar).isBefore(LocalDate.fromCalendarFields(today))){
                    conflictItemAdapter.list.clear()
                    conflictItemAdapter.notifyAllChange(false)
                    tvNoAllow.visibility = View.VISIBLE
                    setStartAndEndTime()
                }else{
                    tvNoAllow.visibility = View.GONE
                    request()
                }
                updateLayoutParams(currentTime)
            }

            ivRightArrow.setOnClickListener {
                // Steps forward one day and applies the same before-today check as the other date
                // controls.
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                initDatePicker()
                val today = Calendar.getInstance()
                if (LocalDate.fromCalendarFields(calendar).isBefore(LocalDate.fromCalendarFields(today))){
                    tvNoAllow.visibility = View.VISIBLE
                    setStartAndEndTime()
                }else{
                    tvNoAllow.visibility = View.GONE
                    request()
                }
                updateLayoutParams(currentTime)
            }

            svTop.setScrollView(svBottom)
            svBottom.setScrollView(svTop)
            initTimeScale()
            initScheduleEditView()
            initParticipants()
            // Runs whenever the edit range changes: it writes the new range into startTime/endTime
            // and recomputes conflicts locally from the loaded items, with no new request.
            scheduleView.setOnEditItemChangeListener {
                setStartAndEndTime()
                val vagueList = mutableListOf<Int>()
                conflictItemAdapter.list.forEach { (start, end, bean) ->
                    val startPeriod = LocalTime.MIDNIGHT.plus(it.startPeriod)
                    val endPeriod = LocalTime.MIDNIGHT.plus(it.endPeriod)
                    // Half-open overlap test: an item from 09:00 to 10:00 against a range from
                    // 10:00 to 11:00 gives 10:00 > 10:00, which is false, so ranges that only
                    // touch are not conflicts.
                    if (start.toLocalTime() < endPeriod && end.toLocalTime() > startPeriod) {
                        // vagueList collects distinct participant indices, so several overlapping
                        // items of one person count once.
                        if (!vagueList.contains(bean.index)) {
                            vagueList.add(bean.index)
                        }
                        bean.beClash = 1
                    } else {
                        bean.beClash = 0
                    }
                }
                conflictItemAdapter.notifyAllChange(false)
                participantsTextViews.forEachIndexed { index, view ->
                    if (vagueList.contains(index)) {
                        view.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.schedule_conflict_icon,
                            0
                        )
                    } else {
                        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }
                if (vagueList.size == 1){
                    scheduleView.editView.tvTitle.text = participantsList[vagueList[0]] + "有日程冲突"
                    tvIsConflict.text = "时段内有日程冲突"
                    tvIsConflict.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_has_conflict, 0, 0, 0)
                }else if (vagueList.size > 1){
                    // With three conflicting participants this reads the first one's name followed
                    // by 等2人有日程冲突.
                    scheduleView.editView.tvTitle.text = participantsList[vagueList[0]] + "等" + (vagueList.size - 1) + "人有日程冲突"
                    tvIsConflict.text = "时段内有日程冲突"
                    tvIsConflict.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_has_conflict, 0, 0, 0)
                }else{
                    scheduleView.editView.tvTitle.text = ""
                    tvIsConflict.text = "时段内无日程冲突"
                    tvIsConflict.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_conflict, 0, 0, 0)
                }
            }

            scheduleView.setAdapter(conflictItemAdapter)
            imgLeftBack.setOnClickListener { onBackPressed() }
            tvAddPepole.setOnClickListener {
                // Opens the contact picker with the current selectedList as the pre-selection; the
                // chosen contacts come back through the RxBus event handled in getSelected.
                ARouter.getInstance().build("/selectcontact/SelectContactActivity")
                    .withString("title", "好友选择")
                    .withInt("memberMaxCount", 3000)
                    .withParcelableArrayList("selectedList", selectedList)
                    .navigation(this@ScheduleConflictActivity, 1)
            }
            btnCreate.setOnClickListener {
                val inviteList = JSONArray()
                selectedList.forEach {
                    val jsonObject = JSONObject()
                    jsonObject["userId"] = it.id
                    jsonObject["name"] = it.name
                    jsonObject["icon"] = it.icon
                    inviteList.add(jsonObject)
                }
                // The invite list is JSON-serialized, escaped for a single-quoted JavaScript
                // string and wrapped in a sessionStorage.setItem call kept in ScheduleConfig until
                // onDestroy clears it.
                ScheduleConfig.inviteListJs = "window.sessionStorage.setItem('inviteList','${escapeJsString(JSON.toJSONString(inviteList).toString())}');"
                // The range is passed to the web page as query values in the "yyyy-MM-dd HH:mm"
                // form produced by setStartAndEndTime.
                val url =
                    ScheduleConfig.SCHEDULE_URL + "#/pages/editSchedule/index?startTime=$startTime&endTime=$endTime"
                ARouter.getInstance().build("/chat/InternalMatterActivity")
                    .withString("url", url)
                    .navigation()
            }
        }
    }

    /**
     * Seeds the participant lists with the signed-in user as column 0, then adds the users from
     * the intent's "initParameter" JSON and reads the range and schedule id from it.
     */
    private fun initParameter() {
        // The signed-in user, where the app keeps it (UserModel); nothing writes the database's user table.
        val userInfoBean =
            UserModel().userInfo as UserInfoBean
        val url = SPUtils.init().getString("ownerIcon", "")
        userIdsList.add(userInfoBean.userId)
        participantsList.add(userInfoBean.userName)
        val contact = Contact().apply {
            id = userInfoBean.userId
            name = userInfoBean.userName
            remark = userInfoBean.userName
            icon = url
            isSelected = true
            isEnselected = false
        }
        selectedList.add(contact)
        val detail = intent.getStringExtra("initParameter")
        val from = intent.getStringExtra("from")
        // A missing or unparsable parameter leaves jsonObject null, so startTime, endTime and
        // scheduleId become null and no users are added.
        val jsonObject = JSON.parseObject(detail)
        startTime = jsonObject?.getString("startTime")
        endTime = jsonObject?.getString("endTime")
        scheduleId = jsonObject?.getString("scheduleId")
        jsonObject?.getJSONArray("users")?.forEach { item ->
            if (item != null) {
                // The signed-in user is already column 0, so an entry with the same id is skipped
                // to avoid a duplicate column.
                if (userInfoBean.userId == item) {
                    return@forEach
                }
                userIdsList.add(item.toString())
                val userRemark =
                    DbUtils.getInstance().userremark().queryBuilder().where(UserRemarkDao.Properties.Id.eq(item.toString()))
                        .build().unique() as UserRemark?
                userRemark?.also {
                    participantsList.add(it.realName)

                    val contact2 = Contact().apply {
                        id = it.id
                        name = it.realName
                        remark = userInfoBean.userName
                        icon = it.icon
                        isSelected = true
                        isEnselected = false
                    }
                    selectedList.add(contact2)
                } ?: participantsList.add("")
            }
        }
        // The add-people button and the create-schedule bar appear only when the intent carries a
        // non-empty "from" extra.
        if (!from.isNullOrEmpty()) {
            binding!!.tvAddPepole.visibility = View.VISIBLE
            binding!!.rlCreateSchedule.visibility = View.VISIBLE
        } else {
            binding!!.tvAddPepole.visibility = View.GONE
            binding!!.rlCreateSchedule.visibility = View.GONE
        }
    }

    /**
     * 参与人信息的填充
     */
    private fun initParticipants() {
        // Column width comes from the screen width minus a fixed margin; for example, a 1080px
        // screen at density 3 with three participants gives (1080 − 228) / 3 = 284px, and past
        // four participants each column stays a quarter of (width − 100dp), so the columns run
        // past the screen width.
        val size = when (participantsList.size) {
            1, 2 -> (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(76f)) / 2
            3 -> (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(76f)) / 3
            4 -> (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(76f)) / 4
            else -> (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(100f)) / 4
        }
        binding!!.scheduleView.initVerticalLine(participantsList.size, size)
        // Views and labels are cleared first because this runs again whenever participants are
        // added.
        binding!!.llUserContainer.removeAllViews()
        participantsTextViews.clear()
        participantsList.forEachIndexed { _, participant ->
            val participantView = LayoutInflater.from(this).inflate(R.layout.participants_item, binding!!.llUserContainer, false)
            val params = LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT)
            participantView.layoutParams = params
            binding!!.llUserContainer.addView(participantView)
            val tvParticipantName = participantView.findViewById<TextView>(R.id.tv_participant_name)
            tvParticipantName.text = participant
            participantsTextViews.add(tvParticipantName)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initScheduleEditView() {
        // Needs both ends of the range; only the hour and minute of each are used, so the date
        // part is dropped and the range is placed on the grid as offsets from midnight.
        if (!startTime.isNullOrEmpty()&&!endTime.isNullOrEmpty()) {
            val startDate = Calendar.getInstance().apply { time = startTime!!.toDate("yyyy-MM-dd HH:mm") }
            val endDate = Calendar.getInstance().apply { time = endTime!!.toDate("yyyy-MM-dd HH:mm") }
            val s = Period(startDate[Calendar.HOUR_OF_DAY], startDate[Calendar.MINUTE], 0, 0)
            val e = Period(endDate[Calendar.HOUR_OF_DAY], endDate[Calendar.MINUTE], 0, 0)

            binding!!.scheduleView.initEditView(s, e)
            binding!!.tvTimeInterval.text = "${s.toWorkLogTime("HH:mm")} - ${e.toWorkLogTime("HH:mm")}"
            // 滚动
            binding!!.scheduleView.scrollToTime(s.toLocalTime())
        }
    }

    private fun initTimeScale() {
        // Builds 25 labels, 00:00 through 24:00, each 54dp below the previous one; that is the
        // same 54dp per hour used by timeToDistance.
        for (index in 0..24) {
            val timeScaleItemView = LayoutInflater.from(this).inflate(R.layout.time_scale_item, binding!!.llTimeContainer, false)
            val params = timeScaleItemView.layoutParams as FrameLayout.LayoutParams
            params.topMargin = DensityUtils.dp2px(54f) * index
            binding!!.llTimeContainer.addView(timeScaleItemView)
            val tvTime = timeScaleItemView.findViewById<TextView>(R.id.tv_time)
            // Joda LocalTime cannot hold 24:00, so the last label is written out by hand.
            tvTime.text = if (index == 24) "24:00" else LocalTime.MIDNIGHT.plusHours(index).toString("HH:mm")
            timeViewList.add(timeScaleItemView)
        }
        // 当前时间
        binding!!.llTimeContainer.addView(currentTime)
        updateLayoutParams(currentTime)
        // Keeps the current-time marker aligned each time the schedule view reports a time update.
        binding!!.scheduleView.setOnCurrentTimeUpdateListener {
            updateLayoutParams(currentTime)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initDatePicker() {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday, so subtracting one gives indices 0–6
        // into weekDays.
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1
        val dayOfWeekText = weekDays[dayOfWeek]
        val result = "${year}年${month}月${day}日 $dayOfWeekText"
        binding!!.tvDatePicker.text = result
        binding!!.tvDate.text = "${month}月${day}日"
    }

    private fun request() {
        // Builds a comma-joined id list and then drops the trailing comma by deleting the last
        // character; this needs at least one id, which initParameter provides by adding the
        // signed-in user.
        val ids = StringBuilder()
        userIdsList.forEach {
            ids.append(it).append(",")
        }
        val date = TimeUtils.formatDate2(calendar.time.time)
        // The range is rebuilt on the currently shown day before sending, so after a date change
        // the request carries that day's timestamps.
        setStartAndEndTime()
        presenter!!.requestScheduleByPersonIds(ids.delete(ids.length - 1, ids.length).toString(), date, startTime ?: "", endTime ?: "", scheduleId ?: "")
    }

    /**
     * Expands the selected groups into user ids on the server, then adds each id that has a local
     * remark row and is not already a participant.
     */
    private fun requestAllUserIdsByGroups(groupIds : String){
        HttpUtils.post("front/user/getAllUserIdsByGroups")
            .upJson(groupIds)
            .execute(object : RequestCallBack<String>() {
                override fun onSuccess(result: String?) {
                    try {
                        // A null body, a missing data object or a missing userIds array ends the
                        // callback without redrawing; success false also skips the redraw.
                        val jsonObject = JSON.parseObject(result) ?: return
                        if (jsonObject.getBoolean("success")){
                            val data = jsonObject.getJSONObject("data") ?: return
                            val userIds = data.getJSONArray("userIds") ?: return
                            for (i in 0 until userIds.size) {
                                val userRemark =
                                    DbUtils.getInstance().userremark().queryBuilder().where(UserRemarkDao.Properties.Id.eq(userIds.getString(i)))
                                        .build().unique() as UserRemark?
                                if(userRemark != null){
                                    // Ids already present are skipped, so a user who belongs to
                                    // several groups gets one column.
                                    if (!userIdsList.contains(userRemark.id)){
                                        userIdsList.add(userRemark.id)
                                        participantsList.add(userRemark.realName)
                                        val contact2 = Contact().apply {
                                            id = userRemark.id
                                            name = userRemark.realName
                                            remark = userRemark.realName
                                            icon = userRemark.icon ?: ""
                                            isSelected = true
                                            isEnselected = true
                                        }
                                        selectedList.add(contact2)
                                    }
                                }
                            }
                            initParticipants()
                            request()
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }

                override fun onFail(code: Int, errorMsg: String) {

                }
            })
    }

    // 更新 startTime 和 endTime
    @SuppressLint("SetTextI18n")
    private fun setStartAndEndTime() {
        // Combines the edit view's time-of-day offsets with the shown day: for example, offsets of
        // 09:30 and 10:00 on the shown day become "yyyy-MM-dd 09:30" and "yyyy-MM-dd 10:00" for
        // that day.
        val startPeriod = binding!!.scheduleView.editView.startPeriod.addYMD(LocalDate.fromDateFields(calendar.time))
        val endPeriod = binding!!.scheduleView.editView.endPeriod.addYMD(LocalDate.fromDateFields(calendar.time))
        startTime = startPeriod.toWorkLogTime("yyyy-MM-dd HH:mm")
        endTime = endPeriod.toWorkLogTime("yyyy-MM-dd HH:mm")
        val date = TimeUtils.stringToDate1(startTime)
        // The grid's current date is set from the new start time, keeping it on the day the range
        // now refers to.
        binding!!.scheduleView.currentDate = LocalDate(date.time)
        binding!!.tvTimeInterval.text = "${startPeriod.toWorkLogTime("HH:mm")} - ${endPeriod.toWorkLogTime("HH:mm")}"
    }

    private fun escapeJsString(value: String): String {
        val sb = StringBuilder(value.length + 16)
        for (ch in value) {
            when (ch) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                '<' -> sb.append("\\u003C")
                '>' -> sb.append("\\u003E")
                else -> sb.append(ch)
            }
        }
        return sb.toString()
    }

    /**
     * Converts a time of day to a vertical offset of 54dp per hour plus an 8dp top offset; in dp,
     * 09:30 gives 54 × 9 + 30/60 × 54 + 8 = 521.
     */
    private fun timeToDistance(time: Period) = (DensityUtils.dp2px(54f) * time.hours + time.minutes / 60f * DensityUtils.dp2px(54f)) + DensityUtils.dp2px(8f)

    /**
     * Shows the current-time marker only when the start time falls on today; otherwise the marker
     * is removed from layout.
     */
    private fun updateLayoutParams(view: View) {
        if (LocalDate(TimeUtils.stringToDate1(startTime).time) == LocalDate(System.currentTimeMillis())) {
            view.visibility = View.VISIBLE
            val timeSpan = LocalTime(System.currentTimeMillis())
            val timePeriod = Period(timeSpan.hourOfDay, timeSpan.minuteOfHour, 0, 0)
            // Subtracts half the marker's measured height so that the marker is centred on the
            // current time, not hanging below it.
            val distance = timeToDistance(timePeriod) - view.measuredHeight / 2
            val params = view.layoutParams as FrameLayout.LayoutParams
            params.topMargin = distance.toInt()
            view.findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_time).text = timeSpan.toString("HH:mm")
            // 开始时间和结束时间
            val startTv = binding!!.scheduleView.editView.startTimeView
            val startViewLocation = Rect()
            val startViewLocationTmp = IntArray(2)
            startTv.getLocationOnScreen(startViewLocationTmp)
            startViewLocation.left = startViewLocationTmp[0]
            startViewLocation.top = startViewLocationTmp[1]
            startViewLocation.right = startViewLocation.left + startTv.width
            startViewLocation.bottom = startViewLocation.top + startTv.height
            val start = IntRange(startViewLocation.top, startViewLocation.bottom)
            val endTv = binding!!.scheduleView.editView.endTimeView
            val endViewLocation = Rect()
            val endViewLocationTmp = IntArray(2)
            endTv.getLocationOnScreen(endViewLocationTmp)
            endViewLocation.left = endViewLocationTmp[0]
            endViewLocation.top = endViewLocationTmp[1]
            endViewLocation.right = endViewLocation.left + endTv.width
            endViewLocation.bottom = endViewLocation.top + endTv.height
            val end = IntRange(endViewLocation.top, endViewLocation.bottom)
            // 当前时间
            val currentTimeTv = binding!!.scheduleView.currentTime.timeView
            val currentTimeViewLocation = Rect()
            val currentTimeViewLocationTmp = IntArray(2)
            currentTimeTv.getLocationOnScreen(currentTimeViewLocationTmp)
            currentTimeViewLocation.left = currentTimeViewLocationTmp[0]
            currentTimeViewLocation.top = currentTimeViewLocationTmp[1]
            currentTimeViewLocation.right = currentTimeViewLocation.left + currentTimeTv.width
            currentTimeViewLocation.bottom = currentTimeViewLocation.top + currentTimeTv.height
            val currentTime = IntRange(currentTimeViewLocation.top, currentTimeViewLocation.bottom)
            timeViewList.forEach {
                val timeScaleLocation = Rect()
                val timeScaleLocationTmp = IntArray(2)
                it.getLocationOnScreen(timeScaleLocationTmp)
                timeScaleLocation.left = timeScaleLocationTmp[0]
                timeScaleLocation.top = timeScaleLocationTmp[1]
                timeScaleLocation.right = timeScaleLocation.left + it.width
                timeScaleLocation.bottom = timeScaleLocation.top + it.height
                // Each label's box is shrunk by 7dp at the top and bottom before testing, so only
                // a real overlap of the text, not its padding, hides it.
                timeScaleLocation.top += view.resources.dp(7).roundToInt()
                timeScaleLocation.bottom -= view.resources.dp(7).roundToInt()
                val isConflict1 =
                    (timeScaleLocation.top in start) || (timeScaleLocation.bottom in start)
                val isConflict2 =
                    (timeScaleLocation.top in end) || (timeScaleLocation.bottom in end)
                val isConflict = isConflict1 || isConflict2
                val isConflictWithCurrentTime = (timeScaleLocation.top in currentTime) ||
                        (timeScaleLocation.bottom in currentTime)
                // A label is hidden when either of its edges falls inside the current-time view,
                // or inside the start or end time view while the edit view is shown; INVISIBLE
                // keeps its space, so the other labels do not shift.
                it.visibility = if (isConflictWithCurrentTime || (isConflict && binding!!.scheduleView.editView.isShow)) View.INVISIBLE else View.VISIBLE
            }
        } else {
            view.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // Returns the possibly edited range to the caller before the activity finishes.
        Intent().putExtra("startTime", startTime)
            .putExtra("endTime", endTime).also {
                setResult(Activity.RESULT_OK, it)
            }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the invite script set by the create button, so a later page does not pick up this
        // screen's invitees.
        ScheduleConfig.inviteListJs = ""
    }

    override fun showErrorView() {

    }

    override fun showEmptyView() {

    }

    override fun toastMessage(msg: String?) {

    }

    override fun setPresenter() {
        presenter = ScheduleConflictPresenter()
    }

    @SuppressLint("SetTextI18n")
    override fun showScheduleList(list: List<ConflictScheduleBean>) {
        conflictItemAdapter.list.clear()
        val vagueList = mutableListOf<Int>()
        list.forEach {
            // Item times are parsed as "HH:mm" only, so each is an offset from midnight on the
            // shown day.
            val startDate = Calendar.getInstance().apply { time = it.startTime.toDate("HH:mm") }
            val endDate = Calendar.getInstance().apply { time = it.endTime.toDate("HH:mm") }
            conflictItemAdapter.list.add(Triple(Period(startDate[Calendar.HOUR_OF_DAY], startDate[Calendar.MINUTE], 0, 0), Period(endDate[Calendar.HOUR_OF_DAY], endDate[Calendar.MINUTE], 0, 0), it))
            // Here the conflict flag comes from the server's beClash value; the edit listener
            // overwrites it later from its own overlap test.
            if (it.beClash == 1) {
                if (!vagueList.contains(it.index)) {
                    vagueList.add(it.index)
                }
            }
        }
        conflictItemAdapter.notifyAllChange(true)
        participantsTextViews.forEachIndexed { index, view ->
            if (vagueList.contains(index)) {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.schedule_conflict_icon, 0)
            } else {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
        // Uses the same title and summary rules as the edit listener: one name alone, or the first
        // name plus a count of the others, or an empty title with the no-conflict summary.
        if (vagueList.size == 1){
            binding!!.scheduleView.editView.tvTitle.text = participantsList[vagueList[0]] + "有日程冲突"
            binding!!.tvIsConflict.text = "时段内有日程冲突"
            binding!!.tvIsConflict.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_has_conflict, 0, 0, 0)
        }else if (vagueList.size > 1){
            binding!!.scheduleView.editView.tvTitle.text = participantsList[vagueList[0]] + "等" + (vagueList.size - 1) + "人有日程冲突"
            binding!!.tvIsConflict.text = "时段内有日程冲突"
            binding!!.tvIsConflict.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_has_conflict, 0, 0, 0)
        }else{
            binding!!.scheduleView.editView.tvTitle.text = ""
            binding!!.tvIsConflict.text = "时段内无日程冲突"
            binding!!.tvIsConflict.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_conflict, 0, 0, 0)
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivityScheduleConflictsBinding =
        ActivityScheduleConflictsBinding.inflate(inflater)

}
