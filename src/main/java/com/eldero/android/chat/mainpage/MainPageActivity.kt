/*
 * Shows a personal profile page, either the signed-in user's own page or another user's detail
 * page, depending on whether otherId ends up empty. initData resolves otherId and asks the
 * presenter for the page; the presenter answers through showUserPage, which picks the own-page or
 * friend-page layout. The special-attention flag is kept as a "0"/"1" string in specialAttention
 * and copied as an Int into userPage. That copy is refreshed by the presenter callback
 * updateMainPageMore and by RxBus "updateSpecialFocus" events. onActivityResult handles request
 * codes 1 (forward a card), 14 (more page) and 18 (edit name or remark).
 */
package com.eldero.android.chat.mainpage

import com.eldero.android.chat.widget.supertv.SuperTextView
import com.alibaba.android.arouter.launcher.ARouter

import com.alibaba.fastjson.JSON

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.eldero.android.base.BaseActivity
import com.eldero.android.chat.R
import com.eldero.android.chat.conversation.ConversationActivity
import com.eldero.android.chat.databinding.ActivityMainPageBinding
import com.eldero.android.chat.databinding.ItemDeptMainPageBinding
import com.eldero.android.chat.friendselect.FriendSelect
import com.eldero.android.chat.friendselect.FriendSelectActivity
import com.eldero.android.chat.friendverify.FriendVerifyActivity
import com.eldero.android.chat.group.detail.GroupModifyNameActivity
import com.eldero.android.chat.main.MyGroupEntity
import com.eldero.android.chat.mainpage.bean.UserPage
import com.eldero.android.chat.mainpagemore.MainPageMoreActivity
import com.eldero.android.chat.myfriend.MyFriendActivity
import com.eldero.android.chat.myfriend.bean.Organization
import com.eldero.android.chat.myiidcard.MyiidCardActivity
import com.eldero.android.chat.schedule.ScheduleConflictActivity
import com.eldero.android.chat.utils.DesensitizeUtils
import com.eldero.android.chat.utils.updateUtil
import com.eldero.android.complat.DoubleClickUtils
import com.eldero.android.complat.IntentUtils
import com.eldero.android.complat.RxBus
import com.eldero.android.complat.RxEventMsg
import com.eldero.android.complat.StringUtils
import com.eldero.android.complat.ToastUtils
import com.eldero.android.extensions.invisible
import com.eldero.android.extensions.onAvoidDuplicateClick
import com.eldero.android.extensions.visible
import com.eldero.android.loader.ImageLoader
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setModels
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.widget.dialog.JmTipDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Route(path = "/chat/MainPageActivity")
class MainPageActivity : BaseActivity<MainPagePresenter, ActivityMainPageBinding>(), MainPageContract.View {
    /**
     * Holds "1" when special attention is on; any other value is treated as off by setSpecialFocus
     * and by the toggle in showAsNormal.
     */
    private var specialAttention: String = "0"
    /**
     * Null until the presenter calls showUserPage; several handlers use userPage!! and throw if
     * triggered before that.
     */
    private var userPage: UserPage? = null
    /**
     * Friends picked in FriendSelectActivity (request code 1), kept until
     * initentConversationActivity consumes and clears them.
     */
    private var selectList: List<FriendSelect>? = null
    private var loadingDialog: JmTipDialog? = null
    /**
     * Filled by ARouter injection when routed by path; initData falls back to the OTHERID intent
     * extra when this is empty.
     */
    @JvmField
    @Autowired
    var otherId: String? = null//好友的id，如果传就是查看好友详情

    /**
     * The static helpers only forward to private members so that Java-side or generated callers
     * can reach them; the nullable-target variants do nothing when the target is null.
     */
    companion object {
        private const val OTHERID = "OTHERID"
        @JvmStatic
        fun onTopBarLeftClick(target: MainPageActivity) {
            target.onTopBarLeftClick()
        }

        @JvmStatic
        fun openMoreActivity(target: MainPageActivity?) {
            target?.openMoreActivity()
        }

        @JvmStatic
        fun onSuperTextClick(target: MainPageActivity?, view: SuperTextView?) {
            target?.onSuperTextClick(view)
        }

        @JvmStatic
        fun onClickListener(target: MainPageActivity?, view: SuperTextView?) {
            target?.onClickListener(view)
        }

        @JvmStatic
        fun openMyIidCard(target: MainPageActivity, userPage: UserPage, view: View?) {
            target.openMyIidCard(userPage, view)
        }

        @JvmStatic
        fun openScheduleConflict(target: MainPageActivity, v: View?) {
            target.openScheduleConflict(v)
        }

        /**
         * A requestCode of -1, the default, means a plain startActivity; any other value starts
         * the page for a result with that code.
         */
        @JvmStatic
        @JvmOverloads
        fun intentActivity(activity: Activity, otherId: String? = null, requestCode: Int = -1) {
            val intent = Intent(activity, MainPageActivity::class.java)
            if (otherId != null) {
                intent.putExtra(OTHERID, otherId)
            }
            if (requestCode != -1) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                activity.startActivity(intent)
            }
        }
    }

    /**
     * After this runs, otherId is either a non-empty id of another user or "", and "" is the
     * signal for the own page in showUserPage and the other handlers.
     */
    override fun initData() {
        val intent = intent
        if (intent != null && StringUtils.isEmpty(otherId)) {
            otherId = intent.getStringExtra(OTHERID)
        }
        // Viewing your own id is folded into the empty case, so an explicit own id renders the
        // same as no id at all.
        if (StringUtils.isEmpty(otherId) || presenter!!.isOwn(otherId)) {
            otherId = ""
        }
        presenter!!.getMainPage(otherId)
    }

    /**
     * 查看大图，点击头像
     */
    private fun intentPhotoBrowseActivity() {
        // Callers reach this only through onSuperTextClick, which checks userPage for null first.
        val userPage = userPage!!
        if (StringUtils.isEmpty(userPage.icon)) {
            return
        }
        // Inserts "preview" before the first ".jpg" in the URL, for example "x/a.jpg" becomes
        // "x/apreview.jpg"; icons not ending in ".jpg" are passed unchanged.
        val sb = StringBuilder(userPage.icon)
        userPage.icon?.let {
            if (it.endsWith(".jpg")) {
                sb.insert(sb.indexOf(".jpg"), "preview")
            }
        }

        val imgUrl = ArrayList<String?>()
        imgUrl.add(sb.toString())
        val bundle = Bundle()
        bundle.putStringArrayList("PIC_IMGS", imgUrl)
        ARouter.getInstance().build("/photobrowse/PhotoBrowseActivity")
                .withBundle("picBundle", bundle)
                .navigation()
    }

    /**
     * 修改备注
     */
    private fun modifyRemark() {
        // 获取用户信息为空的判断
        val userPage = userPage ?: return
        // Opens the shared edit screen with the title "修改备注"; onActivityResult matches that exact
        // title under request code 18 to call presenter.modifyRemark.
        GroupModifyNameActivity.intentActivity(this@MainPageActivity,
                "修改备注", userPage.remark, "请输入备注")
    }

    override fun intentFriendVerifyActivity() {
        FriendVerifyActivity.intentActivity(this, otherId)
    }

    override fun setPresenter() {
        presenter = MainPagePresenter()
    }


    /**
     * Presenter callback after setSpecialAttention succeeds. It closes the loading dialog opened
     * by the llSpeFocus click and stores the new state in both places. isFocus must be numeric, or
     * toInt throws.
     */
    override fun updateMainPageMore(isFocus: String) {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
        this.specialAttention = isFocus
        userPage!!.specialAttention =this.specialAttention.toInt()
        setSpecialFocus(this.specialAttention)

    }


    override fun getBinding(inflater: LayoutInflater): ActivityMainPageBinding {
        return ActivityMainPageBinding.inflate(inflater)
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        // 接收特别关注状态的更新
        RxBus.getInstace().toObservable("updateSpecialFocus")
                .compose(bindToLifecycle<RxEventMsg>())
                .subscribe { event: RxEventMsg ->
                    val state = event.content as Boolean
                    specialAttention = if (state) "1" else "0"
                    val userPage = userPage!!
                    userPage.specialAttention = specialAttention.toInt()
                    setSpecialFocus(specialAttention)
                }
        binding?.apply {
            topToolbar.setOnLeftClickListener { onTopBarLeftClick() }
            // 点击头像
            stvAvatarName.setOnSuperTextViewClickListener { view -> onSuperTextClick(view) }
            // Works only for another user's page after loading. The remark is preferred over the
            // real name, and the last argument is 2 for special-attention contacts and 1
            // otherwise.
            ivSendMessage.setOnClickListener {
                if (!StringUtils.isEmpty(otherId) && userPage != null) {
                    val userPage = userPage!!
                    val name = if (!StringUtils.isEmpty(userPage.remark)) userPage.remark else userPage.name
                    ConversationActivity.intentActivity(
                            this@MainPageActivity,
                            otherId, name, userPage.icon,
                            if (userPage.specialAttention == 1) 2 else 1
                    )
                }
            }
            // userPage!! throws if tapped before showUserPage has run.
            ivCallPhone.setOnClickListener { startActivity(IntentUtils.getDialIntent(userPage!!.mobile)) }
            // Request code 1 is the one onActivityResult treats as a finished friend selection for
            // forwarding the card.
            ivRecommend.setOnClickListener { FriendSelectActivity.intentActivity(this@MainPageActivity, 1) }
            rvDept.linear().setup {
                addType<String> { R.layout.item_dept_main_page }
                // Each model string is a JSON array of objects with id, name and parentId. Entries
                // whose name is null or the text "null" are skipped, and the rest are joined with
                // "-", so [{name:A},{name:B}] shows "A-B". An empty result shows "暂无". A string
                // that is not a JSON array makes parseArray throw.
                onBind {
                    val binding: ItemDeptMainPageBinding = getBinding()
                    // Built fresh on every bind and captured by this row's click handler, so each
                    // row opens its own department chain.
                    val list=ArrayList<MyGroupEntity>()
                    binding.tvDeptName.text = buildString {
                        val jsonArray: JSONArray = JSON.parseArray(getModel<String>())
                        for (i  in 0 until  jsonArray.size){
                            val jsonObject = jsonArray.getJSONObject(i)
                            val myGroupEntity = MyGroupEntity()
                            myGroupEntity.id=jsonObject.getString("id")
                            myGroupEntity.name=jsonObject.getString("name")
                            myGroupEntity.parentId=jsonObject.getString("parentId")
                            if (myGroupEntity.name != null && myGroupEntity.name != "null") {
                                list.add(myGroupEntity)
                                if (list.size > 1) {
                                    append("-")
                                }
                                append(myGroupEntity.name)
                            }
                        }
                    }.let {
                        if (it.isEmpty()) "暂无" else it
                    }
                    // 点击查看机构部门下的所有人
                    binding.root.onAvoidDuplicateClick {
                        if (list.isEmpty()) return@onAvoidDuplicateClick
                        val items = ArrayList<Organization>()
                        // The last kept entry is treated as the deepest level and is opened. The
                        // first entry's name becomes the page title, and the whole chain is passed
                        // as items.
                        val groupId=list[list.size - 1].id
                        for (item  in list){
                            val organization = Organization()
                            organization.mechanismName =item.name
                            organization.iid = item.id
                            items.add(organization)
                        }
                        MyFriendActivity.start(this@MainPageActivity, "department", groupId, items, items[0].mechanismName)
                    }
                }
            }
        }
    }

    override fun showErrorView() {}

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, or without data, are ignored for all three request codes.
        if (RESULT_OK != resultCode) return
        if (data == null) {
            return
        }
        if (requestCode == 1 && userPage != null) {//选择好友
            selectList = data.getParcelableArrayListExtra("list")
            val userPage = userPage!!
            // Here the real name is preferred over the remark, the reverse of the send-message
            // button.
            val name = if (!StringUtils.isEmpty(userPage.name)) userPage.name else userPage.remark
            sendIidCard(otherId, name, userPage.icon, selectList) //发送名片
        } else if (requestCode == 14) {//更多页面回来
            // When the more page reports that the friendship was removed, the same data is passed
            // back to this page's caller before it closes itself.
            if (data.getBooleanExtra("RELIEVE_FRIEND", false)) {
                setResult(RESULT_OK, data) //回到上级详情
                onBackPressed() //移除自己
            }
        } else if (requestCode == 18) {//如果是修改姓名、备注
            val title = data.getStringExtra("TITLE")
            val groupName = data.getStringExtra("GROUPNAME")
            //修改姓名
            if ("修改姓名" == title) {
                presenter!!.modifyName(groupName)
            } else if ("修改备注" == title) {
                presenter!!.modifyRemark(otherId, groupName)
            }
        }
    }

    /**
     * Runs after the card messages are sent. With exactly one target it opens that chat: chatType
     * 1 is a group and 2 is a single chat. With several targets it only toasts. selectList is
     * cleared in both cases, so a repeated call does nothing.
     */
    override fun initentConversationActivity() {
        if (selectList != null && selectList!!.size == 1) {
            val friendSelect = selectList!![0]
            if (friendSelect.chatType == 1) {
                ConversationActivity.groupIntentActivity(this, friendSelect.id, friendSelect.name, "mainpage")
            } else if (friendSelect.chatType == 2) {
                val type = if (friendSelect.specialAttention == 1) 2 else 1
                ConversationActivity.intentActivity(
                        this,
                        friendSelect.id, friendSelect.name, friendSelect.icon, type, "mainpage")
            }
            selectList = null
        } else if (selectList != null) {
            toastMessage("已发送")
            selectList = null
        }
    }

    override fun intentMyiidCardActivity(userId: String, userName: String, userIcon: String) {
        MyiidCardActivity.intentActivity(this, userId, userName, userIcon, 2)
    }

    /**
     * Sends one message of type 4 to each selected target, carrying a JSON card with the viewed
     * user's id, name, icon and type "user"; selects must be non-null.
     */
    private fun sendIidCard(userId: String?, userName: String, userIcon: String, selects: List<FriendSelect>?) {
        for (friendSelect in selects!!) {
            val `object` = JSONObject()

            `object`["id"] = userId
            `object`["name"] = userName
            `object` ["icon"] = userIcon
            `object`["type"] = "user"
            presenter!!.sendMsg(friendSelect.id, `object`.toJSONString(), 4, friendSelect.groupId)
        }
    }

    /**
     * An empty otherId gives the own layout, and a friend gives the friend layout. For a
     * non-friend, neither branch runs, so only the avatar and job number are filled.
     */
    override fun showUserPage(userPage: UserPage) {
        this.userPage = userPage
        ImageLoader.Builder()
                .load(userPage.icon)
                .roundedCorners(8)
                .error(R.drawable.ic_default_avatar)
                .into(binding!!.stvAvatarName.leftIconIV)
                .show()
        binding!!.stvAvatarName.setLeftTextIsBold(true)
        if (StringUtils.isEmpty(otherId)) {
            binding!!.stvAvatarName.setLeftString(userPage.name)
            showMainPage(userPage)
        } else if (userPage.isFriend) {
            binding!!.stvAvatarName.setLeftString(userPage.remark)
            showFriendPage(userPage)
        }
        binding!!.stvJobNo.setCenterString(if (!StringUtils.isEmpty(userPage.jobNumber)) userPage.jobNumber else "暂无")
    }

    /**
     * Uses the same rule as the department row click: an empty list does nothing, and otherwise
     * the last entry's id is opened with the first entry's name as title.
     */
    override fun showMyGroupIdAndName(data: List<MyGroupEntity>) {
        val items = ArrayList<Organization>()
        if (data.isNotEmpty()) {
            val groupId=data[data.size - 1].id
            for (item  in data){
                val organization = Organization()
                organization.mechanismName =item.name
                organization.iid = item.id
                items.add(organization)
            }
            MyFriendActivity.start(this@MainPageActivity, "department", groupId, items, items[0].mechanismName)
        }
    }

    /**
     * 本人
     * */
    private fun showMainPage(userPage: UserPage) {
        // On the own page the schedule block and the remark row are hidden, and the card row is
        // shown.
        binding!!.topToolbar.setRightView(-1)
        binding!!.scheduleLl.visibility = View.GONE
        binding!!.stvName.setCenterString(userPage.name)
        binding!!.stvRemark.visibility = View.GONE
        // 手机
        val s = DesensitizeUtils.mobileDesensitize(userPage.mobile)
        binding!!.stvPhone.setCenterString(if (StringUtils.isEmpty(s)) "暂无" else s)
        //机构名称
        val jsonArray: JSONArray? = JSON.parseArray(userPage.hierarchicalMechanism)
        val list=ArrayList<String>()
        jsonArray?.forEach {
            list.add(it.toString())
        }
        binding!!.rvDept.setModels(list)

        // 岗位
        binding!!.stvPosition.setCenterString(if (StringUtils.isEmpty(userPage.userPosition)) "暂无" else userPage.userPosition)
        // 邮箱
        binding!!.stvEmail.setCenterString(if (!StringUtils.isEmpty(userPage.email)) userPage.email else "暂无")
        // 入职日期
        binding!!.stvHireDate.setCenterString(if (userPage.hireDate == 0L) "未知" else toHireDate(userPage.hireDate))
        binding!!.stvCard.visibility = View.VISIBLE
        // 名片点击事件
        binding!!.stvCard.setOnClickListener { view -> openMyIidCard(userPage, view) }
    }

    /**
     * 好友
     * */
    private fun showFriendPage(userPage: UserPage) {
        // The right toolbar button opens the more page with request code 14, handled in
        // onActivityResult.
        binding!!.topToolbar.setRightView(-1)
        binding!!.topToolbar.setOnRightClickListener { openMoreActivity() }
        // 3 为离职
        when (userPage.userState) {
            0, 1, 2 -> showAsNormal(userPage)
            3 -> {
                binding!!.llInfo.invisible()
                binding!!.stvAvatarName.setLeftBottomString("已离职")
            }
            else -> {
            }
        }
    }

    private fun onTopBarLeftClick() {
        onBackPressed()
    }

    private fun openMoreActivity() {
        MainPageMoreActivity.intentActivity(this, otherId, 14)
    }

    private fun onSuperTextClick(view: SuperTextView?) {
        userPage?.let { intentPhotoBrowseActivity() }
    }

    private fun onClickListener(view: SuperTextView?) {
        modifyRemark()
    }

    private fun openMyIidCard(userPage: UserPage, view: View?) {
        intentMyiidCardActivity(userPage.id, userPage.name, userPage.icon ?: "")
    }

    private fun openScheduleConflict(v: View?) {
        // Proposes the next two whole hours of today: at 14:25 the start is "…15:00" and the end
        // "…16:00". Month, day and hour are not zero-padded.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val startTime = "$year-$month-$day ${hour + 1}:00"
        val endTime = hour + 2
        val endTm = "$year-$month-$day $endTime:00"
        val jsonObject = JSONObject()
        jsonObject["startTime"] = startTime
        jsonObject["endTime"] = endTm
        jsonObject["scheduleId"] = ""
        val array = JSONArray()
        // The only user checked for conflicts is the viewed user.
        array.add(otherId)
        jsonObject["users"] = array
        val intent = Intent(this@MainPageActivity, ScheduleConflictActivity::class.java)
        intent.putExtra("initParameter", jsonObject.toJSONString())
        intent.putExtra("from", intent.javaClass.simpleName)
        startActivity(intent)
    }

    private fun showAsNormal(userPage: UserPage) {
        binding!!.ivGroup.visibility = View.VISIBLE
        binding!!.scheduleLl.visibility = View.VISIBLE
        binding!!.llSchedule.setOnClickListener { v -> openScheduleConflict(v) } //跳转到日程冲突检测
        binding!!.llSpeFocus.setOnClickListener {
            // DoubleClickUtils drops rapid repeat taps, so only one loading dialog and request are
            // started. The dialog stays open until updateMainPageMore dismisses it.
            if (!DoubleClickUtils.isDoubleClick()) {
                loadingDialog = JmTipDialog.Builder(this@MainPageActivity)
                        .setIconType(1)
                        .setTipWord("加载中")
                        .create()
                loadingDialog!!.show()
                // Sends the opposite of the current state; the icon changes only when the
                // presenter confirms through updateMainPageMore.
                presenter!!.setSpecialAttention(otherId, if ("1" == specialAttention) "0" else "1")
            }
        }
        specialAttention = userPage.specialAttention.toString()
        setSpecialFocus(specialAttention!!)
        binding!!.stvRemark.visible()
        binding!!.stvRemark.setCenterString(userPage.remark)
        binding!!.stvRemark.setOnSuperTextViewClickListener { view -> onClickListener(view) }
        // A showDetail of "0" fills in name, phone, email, hire date, departments and position.
        // Any other value only makes the name, phone, department and position views visible,
        // without filling them here.
        if ("0" == userPage.showDetail) {
            val name = if (StringUtils.isEmpty(userPage.name)) "暂无" else userPage.name
            val phone = DesensitizeUtils.mobileDesensitize(userPage.mobile)
            binding!!.stvName.setCenterString(name)
            binding!!.stvPhone.setCenterString(if (StringUtils.isEmpty(phone)) "暂无" else phone)
            // The dial action uses the raw mobile number, while the row shows the masked one; an
            // empty masked value shows a toast instead.
            binding!!.stvPhone.setOnSuperTextViewClickListener {
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShort("未获取到手机号")
                } else {
                    startActivity(IntentUtils.getDialIntent(userPage.mobile))
                }
            }
            binding!!.stvEmail.setCenterString(if (StringUtils.isEmpty(userPage.email)) "暂无" else userPage.email)
            binding!!.stvHireDate.setCenterString(if (userPage.hireDate == 0L) "未知" else toHireDate(userPage.hireDate))
            //机构名称
            val jsonArray: JSONArray? = JSON.parseArray(userPage.hierarchicalMechanism)
            val list=ArrayList<String>()
            jsonArray?.forEach {
                list.add(it.toString())
            }
            binding!!.rvDept.setModels(list)

            binding!!.stvPosition.setCenterString(if (!StringUtils.isEmpty(userPage.userPosition)) userPage.userPosition else "暂无")
        } else {
            binding!!.stvName.visible()
            binding!!.stvPhone.visible()
            binding!!.llDept.visible()
            binding!!.stvPosition.visible()
        }
    }

    private fun setSpecialFocus(specialAttention: String) {
        if ("1" == specialAttention) {
            binding!!.ivSpeFocus.setImageResource(R.drawable.ic_spe_focused)
        } else {
            binding!!.ivSpeFocus.setImageResource(R.drawable.ic_spe_focus)
        }
    }

    override fun onForceExit(userId: String, code: Int) {
            updateUtil.showForceExitDialog(userId, code, this)
    }

    override fun toastMessage(message: String) {
        ToastUtils.showShort(message)
    }

     /**
      * Reads time as milliseconds since the epoch and formats it as yyyy-MM-dd in the device's
      * default time zone and locale.
      */
     private fun toHireDate(time: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.format(Date(time))
    }

    override fun showEmptyView() {}
    /**
     * Dismisses a dialog still showing from a pending special-attention request so that it does
     * not outlive the window.
     */
    override fun onDestroy() {
        loadingDialog?.dismiss()
        super.onDestroy()
    }
}
