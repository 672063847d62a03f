/*
 * Runs the group detail screen. It reads the group id and name from the launching intent, asks the
 * presenter for the group's details, and then fills in the avatar, member count and switches, and
 * shows or hides the owner-only actions. The presenter answers through the View callbacks below.
 * Those callbacks close the loading dialog, show result dialogs, post RxBus events such as
 * "updataGroupList" and "clearChat", and set an activity result for the caller. mGroup and
 * mIsOwner stay empty until showGroupDetial runs, so most click handlers do nothing before the
 * details arrive.
 */
package com.eldero.android.chat.group.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams

import com.bumptech.glide.Glide
import com.eldero.android.base.BaseActivity
import com.eldero.android.chat.R
import com.eldero.android.chat.data.bean.ChatContentSettingItem
import com.eldero.android.chat.data.bean.ChatContentSettingType
import com.eldero.android.chat.databinding.ActivityGroupDetialBinding
import com.eldero.android.chat.databinding.ItemListSettingChatContentBinding
import com.eldero.android.chat.group.member.GroupMemberActivity
import com.eldero.android.chat.group.mine.bean.Group
import com.eldero.android.chat.myiidcard.MyiidCardActivity
import com.eldero.android.chat.ui.file.setting.FileSettingActivity
import com.eldero.android.chat.ui.file.setting.FileSettingChatType
import com.eldero.android.chat.user.UserModel
import com.eldero.android.chat.utils.TakePhotoUtils
import com.eldero.android.chat.utils.updateUtil
import com.eldero.android.complat.JLog
import com.eldero.android.complat.RxBus
import com.eldero.android.complat.ScreenUtils
import com.eldero.android.complat.StringUtils
import com.eldero.android.complat.ToastUtils
import com.eldero.android.extensions.gone
import com.eldero.android.extensions.visible
import com.eldero.android.loader.ImageLoader
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.widget.dialog.JmDialog
import com.eldero.android.widget.dialog.JmTipDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

import java.io.File

class GroupDetailActivity: BaseActivity<GroupDetialPresenter, ActivityGroupDetialBinding>(), GroupDetialContract.View {

    /**
     * Read from the intent in initView; every presenter call made with the group id uses this
     * value.
     */
    private var groupid: String = ""
    private var groupname: String = ""
    /**
     * Loading dialog built in initView; it is shown before slow presenter calls and dismissed by
     * the result, empty and toast callbacks.
     */
    private var mTipDialog: JmTipDialog? = null

    /**
     * Null until showGroupDetial runs; handlers that use it either skip on null or guard before
     * reaching onDialogPositive, which dereferences it with !!.
     */
    private var mGroup: Group? = null
    /**
     * Set only by showIsOwnerTop; the avatar, name-edit and dissolve handlers check it, so they
     * stay inactive until the details load.
     */
    private var mIsOwner = false

    companion object {
        private const val GROUPID = "GROUPID"
        private const val GROUPNAME = "GROUPNAME"
        const val TAG = "GroupDetialActivity"

        /**
         * Static forwarders that route a call to the instance's private handler; the ones that
         * take a nullable target do nothing when it is null.
         */
        @JvmStatic
        fun onBackClick(target: GroupDetailActivity?) {
            target?.onBackClick()
        }

        @JvmStatic
        fun openGroupMembers(target: GroupDetailActivity, v: View) {
            target.openGroupMembers(v)
        }

        @JvmStatic
        fun onDialogPositive(target: GroupDetailActivity?, index: Int, text: String?, input: String?) {
            target?.onDialogPositive()
        }

        @JvmStatic
        fun onDissolveClick(target: GroupDetailActivity, v: View) {
            target.onDissolveClick(v)
        }

        @JvmStatic
        fun dissolveGroupConfirmed(target: GroupDetailActivity, which: Int, text: String?, input: String?) {
            target.dissolveGroupConfirmed()
        }

        @JvmStatic
        fun quitGroupConfirmed(target: GroupDetailActivity, which: Int, text: String?, input: String?) {
            target.quitGroupConfirmed()
        }

        /**
         * Passes the event to the callback, and does nothing when the callback is null.
         */
        @JvmStatic
        fun invokeCallback(event: Any?, callback: ((Any?) -> Unit)?) {
            callback?.invoke(event)
        }

        /**
         * A null id or name is sent as an empty string, so initView never reads a missing extra as
         * null.
         */
        @JvmStatic
        fun intentActivity(activity: Activity, groupId: String?, groupName: String?, requestCode: Int) {
            val intent = Intent(activity, GroupDetailActivity::class.java)
            intent.putExtra(GROUPID, groupId ?: "")
            intent.putExtra(GROUPNAME, groupName ?: "")
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun deleteConversationListHint() {
        JmDialog.Builder(this@GroupDetailActivity)
            .setTitle("提示")
            .setMessage("聊天记录已清空")
            .setPositiveButton("确认", null)
            .create().show()
        // Tells other subscribers which group's history was cleared, keyed by this screen's
        // groupid.
        RxBus.getInstace().post("clearChat", groupid)
    }

    /**
     * Posts "updataGroupList" so group lists reload, and sets RESULT_OK so the caller that used
     * startActivityForResult can react; the screen closes only when the user confirms.
     */
    override fun dissolveGroupHint(groupId: String) {
        mTipDialog?.dismiss()
        val jmDialog = JmDialog.Builder(this@GroupDetailActivity)
            .setTitle("提示")
            .setMessage("您已解散该群聊")
            .setPositiveButton("确认") { _, _, _ ->
                onBackPressed()
            }
            .create(false)
        jmDialog.show()
        RxBus.getInstace().post("updataGroupList", null)
        setResult(Activity.RESULT_OK)
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        mTipDialog?.show()
        // This relies on groupid already holding the extra read in initView; otherwise the request
        // goes out with an empty id.
        presenter!!.getGroupDetail(groupid)
        updateUtil.updateToken(UserModel(), this@GroupDetailActivity, false)
        // Reloads the details on each "updateGroupMember" event; bindToLifecycle ends the
        // subscription with the activity's lifecycle.
        RxBus.getInstace().toObservable("updateGroupMember")
            .compose(bindToLifecycle())
            .subscribe {
                presenter!!.getGroupDetail(groupid)
            }
    }

    override fun initView() {
        intent?.run {
            groupid = getStringExtra(GROUPID) ?: ""
            groupname = getStringExtra(GROUPNAME) ?: ""
        }
        binding!!.run {
            topToolbar.setOnLeftClickListener { onBackClick() }
            nameTv.text = groupname
            mTipDialog = JmTipDialog.Builder(this@GroupDetailActivity)
                .setIconType(1)
                .setTipWord("加载中")
                .create()
            // The owner check happens on each tap, so a non-owner tap is ignored and no picker
            // opens.
            avatarIv.setOnClickListener {
                if (mIsOwner) {
                    TakePhotoUtils.choosePhoto(this@GroupDetailActivity)
                }
            }
            groupNameLl.setOnClickListener {
                if (mIsOwner) {
                    mGroup?.run {
                        GroupModifyNameActivity.intentActivity(
                            this@GroupDetailActivity,
                            "修改群名称",
                            groupName,
                            "请输入群名称"
                        )
                    }
                }
            }
            countLl.setOnClickListener { v -> openGroupMembers(v) }
            // showGroupDetial assigns mGroup before showIsOwnerTop sets isChecked, so a state
            // change from that assignment also reaches this listener and calls updateTopMsg.
            topSwitch.setOnCheckedChangeListener { _, cheaked ->
                mGroup?.run {
                    presenter!!.updateTopMsg(iid, cheaked)
                }
            }
            clearLl.setOnClickListener {
                // The guard is needed because the confirm path ends in onDialogPositive, which
                // uses mGroup!!.
                if (mGroup == null) return@setOnClickListener
                JmDialog.Builder(this@GroupDetailActivity)
                    .setTitle("提示")
                    .setMessage("确认清空聊天记录？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确认") { _, _, _ -> onDialogPositive() }.create().show()
            }

            myIidCardLl.setOnClickListener {
                mGroup?.run {
                    MyiidCardActivity.intentActivity(
                        this@GroupDetailActivity,
                        iid,
                        groupName,
                        groupNick,
                        1
                    )
                }
            }
            // 群主--解散群聊
            dissolveBtn.setOnClickListener { v -> onDissolveClick(v) }
            // 群主--退出群聊
            dropoutBtn.setOnClickListener {
                // This is the owner's button; after confirmation it goes through
                // quitGroupConfirmed, which shows the loading dialog first.
                JmDialog.Builder(this@GroupDetailActivity)
                    .setTitle("提示")
                    .setMessage("确认解除并退出群聊？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确认") { _, _, _ ->
                        // 群主--退出群聊--------解散群聊
                        quitGroupConfirmed()
                    }.create().show()
            }
            //  非群主--退出群聊
            dropoutBtn2.setOnClickListener {
                // This is the non-owner path; it calls quitGroup directly without showing the
                // loading dialog.
                JmDialog.Builder(this@GroupDetailActivity)
                    .setTitle("提示")
                    .setMessage("确认删除并退出群聊？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确认") { _, _, _ ->
                        presenter!!.quitGroup(groupid)
                    }.create().show()
            }
            initChatContent()
        }
    }

    private fun onBackClick() {
        onBackPressed()
    }

    /**
     * Does nothing until the details load, since createUid and memberNum come from mGroup.
     */
    private fun openGroupMembers(v: View) {
        mGroup?.run {
            GroupMemberActivity.intentActivity(
                this@GroupDetailActivity,
                TAG,
                iid,
                createUid,
                memberNum
            )
        }
    }

    private fun onDialogPositive() {
        presenter!!.deleteConversationList(mGroup!!.iid, true)
    }

    private fun onDissolveClick(v: View) {
        // This repeats the owner check, because the button is only hidden for non-owners and this
        // handler can also be reached through the static forwarder.
        if (!mIsOwner) return
        JmDialog.Builder(this@GroupDetailActivity)
            .setTitle("提示")
            .setMessage("确认解散该群？")
            .setNegativeButton("取消", null)
            .setPositiveButton("确认") { _, _, _ -> dissolveGroupConfirmed() }.create().show()
    }

    private fun dissolveGroupConfirmed() {
        mTipDialog?.show()
        presenter!!.dissolveGroup(groupid)
    }

    private fun quitGroupConfirmed() {
        mTipDialog?.show()
        presenter!!.quitGroup(groupid)
    }

    private fun initChatContent() {
        // Builds a one-item grid of chat content settings; only the FILE type opens a screen when
        // tapped.
        binding!!.settingChatContent.rvSettingChatContent.linear().setup {
            addType<ChatContentSettingItem>(R.layout.item_list_setting_chat_content)
            onBind {
                val viewBinding = getBinding<ItemListSettingChatContentBinding>()
                viewBinding.clSetting.updateLayoutParams<ViewGroup.LayoutParams> {
                    // Each cell is a quarter of the screen width; for example, on a
                    // 1080-pixel-wide screen each cell is 270 pixels.
                    width = ScreenUtils.getScreenWidth() / 4
                }
                val model = getModel<ChatContentSettingItem>()
                Glide.with(this@GroupDetailActivity).load(model.icon).into(viewBinding.ivSetting)
                viewBinding.tvSetting.text = model.title
            }
            onClick(R.id.cl_setting) {
                val model = getModel<ChatContentSettingItem>()
                when(model.type) {
                    ChatContentSettingType.FILE -> {
                        FileSettingActivity.start(this@GroupDetailActivity, FileSettingChatType.GROUP_CHAT, groupid)
                    }
                    else -> {

                    }
                }
            }
        }.models = listOf(
                ChatContentSettingItem(
                ChatContentSettingType.FILE,
                R.drawable.ic_setting_file,
                "文件"
            )
            )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                909 -> {
                    //图片选择结果回调
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    if (selectList.size > 0) {
                        //获取选择器返回的数据
                        val media: LocalMedia = selectList[0]
                        var path = ""
                        // Picks the last file the picker produced. Cropped only gives cutPath,
                        // untouched gives path, and any compressed result (cropped or not) gives
                        // compressPath.
                        when {
                            media.isCut && !media.isCompressed -> {
                                // 裁剪过
                                path = media.cutPath
                            }
                            !media.isCut && !media.isCompressed -> {
                                // 原图
                                path = media.path
                            }
                            else -> {
                                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                path = media.compressPath
                            }
                        }
                        JLog.vTag("fhj", path)
                        mTipDialog?.show()
                        presenter!!.uploadGroupAvatar(groupid, File(path))
                    }
                }
                18 -> {
                    val groupName = data.getStringExtra("GROUPNAME")
                    // This compares against the name from the launching intent, which
                    // updateGroupName never changes, so the request is skipped only when the name
                    // matches that original value.
                    if (groupname == groupName) return
                    mTipDialog?.show()
                    presenter!!.modifyGroupName(groupid, groupName)
                }
            }
        }
    }

    /**
     * Works like dissolveGroupHint: it refreshes group lists through RxBus, sets RESULT_OK, and
     * closes the screen on confirmation.
     */
    override fun quitGroupHint(groupId: String) {
        mTipDialog?.dismiss()
        val jmDialog = JmDialog.Builder(this@GroupDetailActivity)
            .setTitle("提示")
            .setMessage("您已退出该群聊")
            .setPositiveButton("确认") { _, _, _ ->
                onBackPressed()
            }
            .create(false)
        jmDialog.show()
        RxBus.getInstace().post("updataGroupList", null)
        setResult(Activity.RESULT_OK)
    }

    override fun setPresenter() {
        presenter = GroupDetialPresenter()
    }

    /**
     * Only closes the loading dialog; no empty-state view is shown.
     */
    override fun showEmptyView() {
        mTipDialog?.dismiss()
    }

    override fun showErrorView() {
    }

    override fun showGroupDetial(group: Group) {
        mGroup = group
        mTipDialog?.dismiss()
        binding!!.run {
            ImageLoader.Builder().load(group.groupNick)
                .roundedCorners(12)
                .error(R.drawable.ic_default_avatar)
                .into(avatarIv)
                .show()
            countTv.text = "${group.memberNum}人"
            // isChecked is assigned before this method attaches its own listener, so the value
            // from the first load does not call setGroupDisturb.
            donotDisturbSwitch.isChecked = group.isDisturb == 1
            // The user counts as owner only when createUid is non-empty and equals the logged-in
            // user's uuid; topMessage == 1 means the group is pinned.
            showIsOwnerTop(
                !StringUtils.isEmpty(group.createUid) && group.createUid == presenter!!.userInfo.uuid, group.topMessage == 1
            )
            donotDisturbSwitch.setOnCheckedChangeListener { _, cheaked ->
                mGroup?.run {
                    presenter!!.setGroupDisturb(iid, if (cheaked) "1" else "0")
                }
            }
        }
    }

    /**
     * Switches between the two button sets, so that only one of dropoutBtn and dropoutBtn2 is
     * visible at a time.
     */
    override fun showIsOwnerTop(isOwner: Boolean, isTop: Boolean) {
        mIsOwner = isOwner
        binding?.run {
            if (isOwner) {
                avatarEditIv.visible()
                dropoutBtn.visible()
                dissolveBtn.visible()
                dropoutBtn2.gone()
            }else {
                avatarEditIv.gone()
                dropoutBtn.gone()
                dissolveBtn.gone()
                dropoutBtn2.visible()
            }
            topSwitch.isChecked = isTop
        }
    }

    override fun toastMessage(message: String) {
        mTipDialog?.dismiss()
        ToastUtils.showShort(message)
    }

    /**
     * Presenter callback that refetches the details, which comes back through showGroupDetial.
     */
    override fun updateGroupDetail() {
        presenter!!.getGroupDetail(groupid)
    }

    override fun updateGroupName(groupName: String) {
        mTipDialog?.dismiss()
        RxBus.getInstace().post("updataGroupList", null)
        binding!!.nameTv.text = groupName
        // The caller gets the new name under the key "groupName", which differs from the
        // "GROUPNAME" key used for the launch extra.
        val data = Intent()
        data.putExtra("groupName", groupName)
        setResult(Activity.RESULT_OK, data)
    }

    /**
     * The base class calls this to inflate the view binding used as binding throughout.
     */
    override fun getBinding(inflater: LayoutInflater): ActivityGroupDetialBinding {
        return ActivityGroupDetialBinding.inflate(inflater)
    }
}
