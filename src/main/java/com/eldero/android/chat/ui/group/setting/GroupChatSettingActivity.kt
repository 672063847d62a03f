/*
 * An Android screen that shows and manages a group chat's settings, started for a result with the
 * group's id and name as intent extras. initView reads and checks those extras, then sets up the
 * list adapter. onTransmit and the event-bus collector send RequestGroupDetail through the
 * requester; onReceive stores each response in viewStates.groupDetail. The observer in initData
 * rebuilds the list from that detail: a Group header followed by fixed setting rows. Each row's
 * view binding is created by reflection on its first bind and then cached on the holder, and
 * clicks are routed by the row's title text.
 */
package com.eldero.android.chat.ui.group.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import com.eldero.android.chat.R
import com.eldero.android.chat.data.bean.GroupChatSettingItem
import com.eldero.android.chat.data.bean.GroupChatSettingItemType
import com.eldero.android.chat.data.event.UpdateGroupChatMemberEvent
import com.eldero.android.chat.databinding.ActivityGroupChatSettingBinding
import com.eldero.android.chat.databinding.ItemListSettingButtonBinding
import com.eldero.android.chat.databinding.ItemListSettingTitleArrowBinding
import com.eldero.android.chat.databinding.ItemListSettingTitleInfoArrowBinding
import com.eldero.android.chat.databinding.ItemListSettingTitleSwitchBinding
import com.eldero.android.chat.databinding.LayoutInfoGroupChatBinding
import com.eldero.android.chat.domain.intent.group.GroupChatSettingIntent
import com.eldero.android.chat.domain.request.group.GroupChatSettingRequester
import com.eldero.android.chat.data.bean.response.GroupDetailResponse.Group
import com.eldero.android.chat.user.UserModel
import com.eldero.android.chat.utils.TakePhotoUtils
import com.eldero.android.chat.utils.updateUtil
import com.eldero.android.extensions.gone
import com.eldero.android.extensions.onAvoidDuplicateClick
import com.eldero.android.extensions.visible
import com.eldero.android.loader.ImageLoader
import com.eldero.android.platform.architecture.ui.activity.BaseActivity
import com.eldero.android.platform.eventbus.internal.EventBusScope
import com.eldero.android.platform.eventbus.sharedFlow
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.dialogScope
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setModels
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.widget.dialog.JmDialog
import com.luck.picture.lib.PictureSelector
import kotlinx.coroutines.launch

/**
 * Screen state lives in GroupChatSettingStateHolder (viewStates), and network calls go through the
 * activity-scoped GroupChatSettingRequester.
 */
class GroupChatSettingActivity :
    BaseActivity<GroupChatSettingStateHolder, ActivityGroupChatSettingBinding>() {

    /**
     * The extra keys are shared by start, initView and onActivityResult, so a renamed key must
     * change in all of them.
     */
    companion object {
        /** An observed value handed to the screen's block (FileSettingObserver other kinds). */
        @JvmStatic
        fun dispatchToBlock(value: Any?, block: (Any?) -> Unit) {
            block(value)
        }

        private const val GROUP_CHAT_ID = "group_chat_id"
        /**
         * Also read from the result Intent for request code 18 in onActivityResult.
         */
        private const val GROUP_CHAT_NAME = "group_chat_name"

        private const val TAG = "GroupChatSettingActivity"

        /**
         * Uses startActivityForResult, so the caller gets this screen's result in its own
         * onActivityResult under requestCode.
         */
        @JvmStatic
        fun start(activity: Activity, groupChatId: String, groupChatName: String, requestCode: Int) {
            val intent = Intent(activity, GroupChatSettingActivity::class.java)
            intent.putExtra(GROUP_CHAT_ID, groupChatId)
            intent.putExtra(GROUP_CHAT_NAME, groupChatName)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * viewModels ties the requester to this activity, so it survives configuration changes along
     * with its pending responses.
     */
    private val requester by viewModels<GroupChatSettingRequester>()

    /**
     * Both fields are set only in initView from the launch extras; groupChatId!! elsewhere depends
     * on that having run.
     */
    private var groupChatId: String? = null
    private var groupChatName: String? = null

    /**
     * Recomputed on every groupDetail emission before the list is rebuilt, so the header bind
     * always reads the current value.
     */
    private var isGroupLeader: Boolean = false

    @SuppressLint("CheckResult")
    override fun initData() {
        // 初始化验证状态
        updateUtil.updateToken(UserModel(), this, false)

        // 收到群成员更新事件后重新请求群详情
        val typeArrayOf = arrayOf("updateGroupMember")
        // The collector is cancelled at ON_DESTROY, so events that arrive after the screen is gone
        // start no request.
        EventBusScope(this, Lifecycle.Event.ON_DESTROY).launch {
            sharedFlow.collect {
                // typeArrayOf holds one tag, so isEmpty() is never true here. For example, an
                // UpdateGroupChatMemberEvent tagged "updateGroupMember" triggers a reload, while
                // one with any other tag is ignored.
                if (it.event is UpdateGroupChatMemberEvent && (typeArrayOf.isEmpty() || typeArrayOf.contains(
                        it.tag
                    ))
                ) {
                    // Re-fetches the detail under a dialog scope, so the member count in the list
                    // is refreshed after a membership change.
                    requester.transmit(
                        this@GroupChatSettingActivity.dialogScope(),
                        GroupChatSettingIntent.RequestGroupDetail(groupChatId!!)
                    )
                }
            }
        }

        val groupDetailLiveData = viewStates.groupDetail
        // The observer is lifecycle-bound, so updates are delivered only while the activity is at
        // least started.
        groupDetailLiveData.observe(this) { detail ->
            // The leader is the group's creator: a non-empty createUid equal to the user's uuid.
            isGroupLeader = !detail.createUid.isNullOrEmpty() && detail.createUid == UserModel().userInfo?.uuid
            // The list order is fixed: position 0 is the Group header, then eight rows. The member
            // row shows the count with 人, e.g. memberNum 5 gives "5人". Both switch rows start at
            // "0", so they are shown unchecked. The titles here must match the title strings the
            // bind functions switch on.
            binding.rvGroupChatSetting.setModels(
                listOf(detail) + listOf(
                    GroupChatSettingItem(
                        type = GroupChatSettingItemType.INFO_AND_ENTRANCE,
                        title = "群组名称",
                        value = groupChatName
                    ),
                    GroupChatSettingItem(
                        type = GroupChatSettingItemType.INFO_AND_ENTRANCE,
                        title = "群成员",
                        value = "${detail.memberNum}人"
                    ),
                    GroupChatSettingItem(
                        type = GroupChatSettingItemType.SWITCH,
                        title = "置顶聊天",
                        value = "0"
                    ),
                    GroupChatSettingItem(
                        type = GroupChatSettingItemType.SWITCH,
                        title = "消息免打扰",
                        value = "0"
                    ),
                    GroupChatSettingItem(
                        type = GroupChatSettingItemType.ENTRANCE,
                        title = "清空聊天记录",
                        value = ""
                    ),
                    GroupChatSettingItem(
                        type = GroupChatSettingItemType.ENTRANCE, title = "群名片", value = ""
                    ),
                    GroupChatSettingItem(
                        type = GroupChatSettingItemType.BUTTON,
                        title = "解散该群",
                        value = "",
                        valueTextColor = Color.parseColor("#F53232")
                    ),
                    GroupChatSettingItem(
                        type = GroupChatSettingItemType.BUTTON,
                        title = "删除并退出群聊",
                        value = "",
                        valueTextColor = Color.parseColor("#F53232")
                    ),
                )
            )
            // Forces a full redraw after the models are replaced.
            binding.rvGroupChatSetting.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Runs the extra checks before the adapter is set up, so the list is never prepared for a
     * missing group.
     */
    override fun initView() {
        groupChatId = intent.getStringExtra(GROUP_CHAT_ID)
        groupChatName = intent.getStringExtra(GROUP_CHAT_NAME)

        // A null id, or a null or empty name, closes the screen. An empty but non-null id passes
        // this check.
        if (groupChatId == null || groupChatName.isNullOrEmpty()) {
            toast("群聊 ID 或群聊名称为空")
            finish()
            return
        }

        // 设置 TopBar
        binding.topToolbar.apply {
            setTitle("群聊信息")
            setOnLeftClickListener { onBackPressedDispatcher.onBackPressed() }
        }

        initGroupChatInfoAndSettingItems()
    }

    /**
     * Handles only RESULT_OK results that carry data; cancelled or empty results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // This result is read as a PictureSelector selection.
                909 -> {
                    // 只处理选中的第一张图片
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    if (selectList.size > 0) {
                        val media = selectList[0]
                        // The path is picked by the media's flags: cut but not compressed uses
                        // cutPath, neither cut nor compressed uses path, and any compressed media
                        // uses compressPath.
                        val path: String = when {
                            media.isCut && !media.isCompressed -> media.cutPath

                            !media.isCut && !media.isCompressed -> media.path

                            else -> media.compressPath
                        }
                        // The chosen path is only logged.
                        LogDog.v(path, "fhj")
                    }
                }

                // Compares the name returned in the result extras with the current groupChatName.
                18 -> {
                    val groupNick = data.getStringExtra(GROUP_CHAT_NAME)
                    if (groupChatName != groupNick) {
                        // 群昵称变更暂未处理
                    }
                }
            }
        }
    }

    /**
     * Only RequestGroupDetail responses are handled; a null response is logged but does not change
     * the state.
     */
    override fun onReceive() {
        // The response is logged and handed to viewStates.groupDetail, which drives the rows.
        requester.receive(this) { api ->
            when (api) {
                is GroupChatSettingIntent.RequestGroupDetail -> {
                    LogDog.i("群聊详情：${api.response}", TAG)
                    api.response?.let { viewStates.setGroupDetail(it) }
                }
            }
        }
    }

    /**
     * The first detail request; it depends on groupChatId having been set by initView.
     */
    override fun onTransmit() {
        requester.transmit(
            this@GroupChatSettingActivity.dialogScope(),
            GroupChatSettingIntent.RequestGroupDetail(groupChatId!!)
        )
    }

    /**
     * Maps each model class to a layout id and routes every bind to a handler chosen by that
     * layout id.
     */
    private fun initGroupChatInfoAndSettingItems() {
        // 注册适配器
        binding.rvGroupChatSetting.linear().setup {
            val layoutInfoGroupChat = R.layout.layout_info_group_chat
            // Models are keyed by class; the adapter also matches an interface key by instance.
            typePool[Group::class.java] = { layoutInfoGroupChat }

            // The when has no else, so it must name every GroupChatSettingItemType case; a new
            // case needs a layout here before this compiles.
            val settingItemLayout: GroupChatSettingItem.(Int) -> Int = {
                when (type) {
                    GroupChatSettingItemType.INFO_AND_ENTRANCE -> R.layout.item_list_setting_title_info_arrow
                    GroupChatSettingItemType.ENTRANCE -> R.layout.item_list_setting_title_arrow
                    GroupChatSettingItemType.SWITCH -> R.layout.item_list_setting_title_switch
                    GroupChatSettingItemType.BUTTON -> R.layout.item_list_setting_button
                }
            }
            // The cast lets the lambda, typed for GroupChatSettingItem, be stored in the pool,
            // whose values take an Any receiver.
            typePool[GroupChatSettingItem::class.java] = settingItemLayout as Any.(Int) -> Int

            // itemViewType is the layout id returned by the type pool, which is why the branches
            // compare it with R.layout values.
            onBind {
                when (itemViewType) {
                    R.layout.layout_info_group_chat -> onBindGroupChatInfo()

                    R.layout.item_list_setting_title_info_arrow -> onBindGroupChatSettingTitleInfoArrow()

                    R.layout.item_list_setting_title_arrow -> onBindGroupChatSettingTitleArrow()

                    R.layout.item_list_setting_title_switch -> onBindGroupChatSettingTitleSwitch()

                    R.layout.item_list_setting_button -> onBindGroupChatSettingButton()
                }
            }
        }
    }

    /**
     * Binds the header row. It shows the avatar image and lets only the group leader tap it to
     * pick a new photo.
     */
    private fun BindingAdapter.BindingViewHolder.onBindGroupChatInfo() {
        val itemData = getModel<Group>()
        // 首次绑定时通过反射调用 bind 创建 ViewBinding 并缓存到 holder
        val binding = if (viewBinding == null) {
            // bind(View) is a static method on the generated binding class, so invoke takes a null
            // receiver; the result is cached in viewBinding so later binds of a recycled holder
            // skip the reflection.
            val bound = LayoutInfoGroupChatBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, itemView) as LayoutInfoGroupChatBinding
            viewBinding = bound
            bound
        } else {
            viewBinding as LayoutInfoGroupChatBinding
        }
        // Loads the image named by the model's groupNick with 12-unit rounded corners, falling
        // back to the default avatar drawable on error.
        ImageLoader.Builder().load(itemData.groupNick)
            .roundedCorners(12)
            .error(R.drawable.ic_default_avatar)
            .into(binding.ivAvatar)
        // Reads isGroupLeader, which the observer sets before calling setModels, so the edit icon
        // matches the latest detail.
        if (isGroupLeader) {
            binding.ivAvatarEdit.visible()
            binding.ivAvatar.onAvoidDuplicateClick {
                // 修改群头像
                TakePhotoUtils.choosePhoto(this@GroupChatSettingActivity)
            }
        } else {
            binding.ivAvatarEdit.gone()
        }
    }

    /**
     * Binds the two red action buttons; the color comes from valueTextColor set in initData.
     */
    private fun BindingAdapter.BindingViewHolder.onBindGroupChatSettingButton() {
        val itemData = getModel<GroupChatSettingItem>()
        val binding = if (viewBinding == null) {
            val bound = ItemListSettingButtonBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, itemView) as ItemListSettingButtonBinding
            viewBinding = bound
            bound
        } else {
            viewBinding as ItemListSettingButtonBinding
        }
        binding.tvContent.text = itemData.value
        binding.tvContent.setTextColor(itemData.valueTextColor)
        binding.root.onAvoidDuplicateClick {
            // Routes by title text, so these strings must stay identical to the titles built in
            // initData.
            when (itemData.title) {
                "解散该群" -> {
                    // 弹出对话框提示解散
                    JmDialog.Builder(this@GroupChatSettingActivity)
                        .setTitle("提示")
                        .setMessage("确认解散该群？")
                        .setPositiveButton("确定") { _, _, _ ->

                        }
                        .setNegativeButton("取消", null)
                        .create()
                        .show()
                }

                "删除并退出群聊" -> {
                    // 弹出对话框提示退出并删除群聊
                    JmDialog.Builder(this@GroupChatSettingActivity)
                        .setTitle("提示")
                        .setMessage("确认解除并退出群聊？")
                        .setPositiveButton("确定") { _, _, _ ->

                        }
                        .setNegativeButton("取消", null)
                        .create()
                        .show()
                }
            }
        }
    }

    /**
     * Binds plain arrow rows; only "清空聊天记录" opens a confirmation dialog.
     */
    private fun BindingAdapter.BindingViewHolder.onBindGroupChatSettingTitleArrow() {
        val itemData = getModel<GroupChatSettingItem>()
        val binding = if (viewBinding == null) {
            val bound = ItemListSettingTitleArrowBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, itemView) as ItemListSettingTitleArrowBinding
            viewBinding = bound
            bound
        } else {
            viewBinding as ItemListSettingTitleArrowBinding
        }
        binding.tvTitle.text = itemData.title
        binding.root.onAvoidDuplicateClick {
            when (itemData.title) {
                "清空聊天记录" -> {
                    // 弹出对话框提示确认
                    JmDialog.Builder(this@GroupChatSettingActivity)
                        .setTitle("提示")
                        .setMessage("确认清空聊天记录？")
                        .setPositiveButton("确定") { _, _, _ ->

                        }
                        .setNegativeButton("取消", null)
                        .create()
                        .show()
                }

                "群名片" -> {}
            }
        }
    }

    /**
     * Binds rows that show a title together with a value, such as the group name and the member
     * count.
     */
    private fun BindingAdapter.BindingViewHolder.onBindGroupChatSettingTitleInfoArrow() {
        val itemData = getModel<GroupChatSettingItem>()
        val binding = if (viewBinding == null) {
            val bound = ItemListSettingTitleInfoArrowBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, itemView) as ItemListSettingTitleInfoArrowBinding
            viewBinding = bound
            bound
        } else {
            viewBinding as ItemListSettingTitleInfoArrowBinding
        }
        binding.tvTitle.text = itemData.title
        binding.tvContent.text = itemData.value
        binding.root.onAvoidDuplicateClick {
            when (itemData.title) {
                "群组名称" -> {}

                "群成员" -> {}
            }
        }
    }

    /**
     * Binds the toggle rows, where the value string "1" means checked and any other value means
     * unchecked.
     */
    private fun BindingAdapter.BindingViewHolder.onBindGroupChatSettingTitleSwitch() {
        val itemData = getModel<GroupChatSettingItem>()
        val binding = if (viewBinding == null) {
            val bound = ItemListSettingTitleSwitchBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, itemView) as ItemListSettingTitleSwitchBinding
            viewBinding = bound
            bound
        } else {
            viewBinding as ItemListSettingTitleSwitchBinding
        }
        binding.tvTitle.text = itemData.title
        binding.cbSwitch.isChecked = (itemData.value == "1")
        // The listener is attached after isChecked is set, so setting the initial state does not
        // call this row's handler.
        binding.cbSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            when (itemData.title) {
                "置顶聊天" -> {

                }

                "消息免打扰" -> {

                }
            }
        }
    }
}
