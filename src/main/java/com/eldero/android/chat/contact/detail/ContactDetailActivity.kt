/*
 * Screen for one private-chat contact, chosen by the id passed in the TOID extra. initData reads
 * that id and asks the presenter for the contact, and it asks again whenever an
 * "updateContactDetail" event arrives on RxBus while the screen is alive. showContact fills the
 * avatar and the mute and pin switches, and keeps the loaded UserPage for starting a group.
 * Clearing the history goes from a confirm dialog to presenter.deleteConversationList, and the
 * presenter reports back through deleteConversationListHint. If the contact's main page returns
 * RELIEVE_FRIEND, the result is passed on to this screen's caller and the history is deleted with
 * the flag set to true.
 */
package com.eldero.android.chat.contact.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.eldero.android.base.BaseActivity
import com.eldero.android.chat.R
import com.eldero.android.chat.contactselect.ContactSelectedActivity2
import com.eldero.android.chat.data.bean.ChatContentSettingItem
import com.eldero.android.chat.data.bean.ChatContentSettingType
import com.eldero.android.chat.databinding.ActivityContactDetailBinding
import com.eldero.android.chat.databinding.ItemListSettingChatContentBinding
import com.eldero.android.chat.mainpage.MainPageActivity
import com.eldero.android.chat.mainpage.bean.UserPage
import com.eldero.android.chat.myfriend.bean.Contact
import com.eldero.android.chat.ui.file.setting.FileSettingActivity
import com.eldero.android.chat.ui.file.setting.FileSettingChatType
import com.eldero.android.complat.RxBus
import com.eldero.android.complat.ScreenUtils
import com.eldero.android.complat.StringUtils
import com.eldero.android.complat.ToastUtils
import com.eldero.android.loader.ImageLoader
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.widget.dialog.JmDialog

class ContactDetailActivity : BaseActivity<ContactDetialPresenter, ActivityContactDetailBinding>(),
    ContactDetialContract.View {

    /**
     * Replaced in initData by the TOID extra, which is null if the extra is missing.
     */
    var toid: String? = ""
    /**
     * Stays null until showContact runs, so a tap on the group button before then does nothing.
     */
    private var mUserPage: UserPage? = null

    override fun getBinding(inflater: LayoutInflater): ActivityContactDetailBinding {
        return ActivityContactDetailBinding.inflate(inflater)
    }

    override fun initView() {
        binding!!.let {
            it.topToolbar.setOnLeftClickListener {
                onBackPressed()
            }
            it.contactAvatarIv.setOnClickListener {
                if (StringUtils.isEmpty(toid)) return@setOnClickListener
                // Request code 13 is the one onActivityResult checks for RELIEVE_FRIEND.
                MainPageActivity.intentActivity(this@ContactDetailActivity,toid,13)
            }
            it.groupAddIv.setOnClickListener { v -> startContactSelect(v) }
            it.contactClearLl.setOnClickListener {
                JmDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("确认清空聊天记录？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确认") { index, text, input -> onDialogPositive(index, text, input) }
                    .create().show()

            }
        }

        initChatContent()

    }

    private fun startContactSelect(v: View) {
        if (mUserPage == null) return
        val mContactList = ArrayList<Contact>()
        val mContact = Contact()
        mContact.id = mUserPage!!.id
        mContact.name = mUserPage!!.name
        mContact.icon = mUserPage!!.icon
        mContact.remark = mUserPage!!.remark
        // The picker gets exactly one preselected contact, built from the loaded page, with TAG as
        // the caller tag.
        mContactList.add(mContact)
        ContactSelectedActivity2.intentActivity(
            this@ContactDetailActivity,
            TAG,
            mContactList,
            null
        )
    }

    private fun onDialogPositive(index: Int, text: String?, input: String?) {
        // false marks an ordinary clear; onActivityResult passes true when the friend is removed.
        presenter!!.deleteConversationList(toid, false)
    }

    /**
     * 初始化【查找聊天内容】设置模块
     */
    private fun initChatContent() {
        // One row holding a single FILE entry; the horizontal list shows it as a tile.
        binding!!.settingChatContent.rvSettingChatContent.linear(RecyclerView.HORIZONTAL).setup {
            addType<ChatContentSettingItem>(R.layout.item_list_setting_chat_content)
            onBind {
                val binding = getBinding<ItemListSettingChatContentBinding>()
                val lp = binding.clSetting.layoutParams
                // Each tile is a quarter of the screen width, for example 270 px on a 1080 px
                // screen.
                lp.width = ScreenUtils.getScreenWidth() / 4
                binding.clSetting.layoutParams = lp
                val model = getModel<ChatContentSettingItem>()
                Glide.with(this@ContactDetailActivity).load(model.icon).into(binding.ivSetting)
                binding.tvSetting.text = model.title
            }
            onClick(R.id.cl_setting) {
                val item = getModel<ChatContentSettingItem>()
                when (item.type) {
                    // Only the FILE type opens a screen; toid!! throws if no id was passed.
                    ChatContentSettingType.FILE -> FileSettingActivity.start(
                        this@ContactDetailActivity,
                        FileSettingChatType.PRIVATE_CHAT,
                        toid!!
                    )
                    else -> {}
                }
            }
        }.models = listOf(
            ChatContentSettingItem(
                type = ChatContentSettingType.FILE,
                icon = R.drawable.ic_setting_file,
                title = "文件"
            )
        )
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        // Each event queries again with the current toid, and bindToLifecycle ends the
        // subscription with the screen.
        RxBus.getInstace().toObservable("updateContactDetail")
            .compose(bindToLifecycle())
            .subscribe {
                presenter!!.queryContact(toid)
            }
        if (intent != null) {
            toid = intent.getStringExtra(TOID)
        }
        presenter!!.queryContact(toid)
    }

    override fun setPresenter() {
        presenter = ContactDetialPresenter()
    }

    override fun showContact(data: UserPage) {
        mUserPage = data

        // The switch is set before its listener is attached; 1 means on, and changes are sent as
        // "1" or "0".
        binding!!.donotDisturbSwitch.isChecked = data.isDisturb == 1
        binding!!.donotDisturbSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter!!.setPrivateChatDisturb(toid, if (isChecked) "1" else "0")
        }
        ImageLoader.Builder()
            .load(data.getIcon())
            .roundedCorners(4)
            .error(R.drawable.ic_default_avatar)
            .into(binding!!.contactAvatarIv)
            .show()
        // topMessage 1 shows as pinned; a toggle sends the new state straight to the presenter.
        binding!!.contactTopSwitch.isChecked = data.topMessage == 1
        binding!!.contactTopSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter!!.updateTopMsg(toid, isChecked)
        }
    }

    /**
     * Left empty, so an error leaves the screen as it is.
     */
    override fun showErrorView() {

    }

    override fun showEmptyView() {

    }

    override fun toastMessage(message: String) {
        // Empty messages are dropped without a toast.
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showShort(message)
        }
    }

    /**
     * 删除聊天记录结果
     */
    override fun deleteConversationListHint(finsh: Boolean) {
        // With finsh set (the friend was removed), confirming the hint closes this screen.
        JmDialog.Builder(this)
            .setTitle("提示")
            .setMessage("聊天记录已清空")
            .setPositiveButton("确认") { _, _, _ -> if (finsh) onBackPressed() }
            .create(!finsh).show()
        // Posted whatever the flag is, so that listeners keyed on this contact id can clear their
        // view of the chat.
        RxBus.getInstace().post("clearChat", toid)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Both a RESULT_OK result and request code 13 are needed; the same intent is passed on
            // so the caller also sees RELIEVE_FRIEND.
            if (requestCode == 13 && data.getBooleanExtra("RELIEVE_FRIEND", false)) {
                setResult(Activity.RESULT_OK, data)
                presenter!!.deleteConversationList(toid, true)
            }
        }
    }

    companion object {

        private const val TOID = "TOID"
        const val TAG = "ContactDetialActivity"

        /**
         * These static wrappers let outside code reach the private handlers; each call forwards
         * its arguments unchanged.
         */
        @JvmStatic
        fun goBack(target: ContactDetailActivity?) {
            target?.onBackPressed()
        }

        @JvmStatic
        fun startContactSelect(target: ContactDetailActivity, v: View) {
            target.startContactSelect(v)
        }

        @JvmStatic
        fun onDialogPositive(target: ContactDetailActivity, index: Int, text: String?, input: String?) {
            target.onDialogPositive(index, text, input)
        }

        @JvmStatic
        fun deliverEvent(event: Any?, callback: ((Any?) -> Unit)?) {
            // Does nothing when callback is null; otherwise it passes the event through as it is.
            callback?.invoke(event)
        }

        @JvmStatic
        fun intentActivity(activity: Activity, id: String, requestCode: Int) {
            val intent = Intent(activity, ContactDetailActivity::class.java)
            // The key must match TOID, which initData reads; the caller's requestCode comes back
            // to it in its own onActivityResult.
            intent.putExtra(TOID, id)
            activity.startActivityForResult(intent, requestCode)
        }
    }

}
