/*
 * Shows one chat contact's settings screen. initData reads the contact id from the Intent and asks
 * the presenter for the contact page, and the presenter answers through showContact. User actions
 * on the switches, avatar, clear and add buttons go to the presenter or open other screens, using
 * the shared toid and mUserPage. A friend removed on the main page comes back through
 * onActivityResult, which clears the conversation and marks it as finishing.
 */
package com.eldero.android.chat.contact.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.R;
import com.eldero.android.chat.contactselect.ContactSelectedActivity2;
import com.eldero.android.chat.databinding.ActivityContactDetailBinding;
import com.eldero.android.chat.mainpage.MainPageActivity;
import com.eldero.android.chat.mainpage.bean.UserPage;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.loader.ImageLoader;
import com.eldero.android.widget.dialog.JmDialog;

import java.util.ArrayList;

/**
 * 联系人信息详情
 */

public class ContactDetialActivity extends BaseActivity<ContactDetialPresenter, ActivityContactDetailBinding> implements ContactDetialContract.View {

    /**
     * Extra key written by intentActivity and read back in initData.
     */
    private static final String TOID = "TOID";
    private JmDialog.Builder builder;
    public static final String TAG="ContactDetialActivity";

    /**
     * Replaced from the Intent in initData before the presenter queries with it.
     */
    private String toid = "";   //通讯录联系人ID
    private UserPage mUserPage;

    /**
     * The caller's request code comes back with the result that onActivityResult may forward.
     */
    public static void intentActivity(Activity activity, String toIdS, int request) {
        Intent intent = new Intent(activity, ContactDetialActivity.class);
        intent.putExtra(TOID, toIdS);
        activity.startActivityForResult(intent, request);
    }

    @Override
    public ActivityContactDetailBinding getBinding(LayoutInflater inflater) {
        return ActivityContactDetailBinding.inflate(inflater);
    }

    @Override
    public void initView() {

        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);
        binding.contactAvatarIv.setOnClickListener(v -> {
            if(StringUtils.isEmpty(toid)) return;
            // Request code 13 is the one onActivityResult checks.
            MainPageActivity.intentActivity(this, toid, 13);
        });

        binding.groupAddIv.setOnClickListener(v -> {
            // mUserPage stays null until showContact runs, so taps before the data loads are
            // ignored.
            if(null == mUserPage) return;

            ArrayList<Contact> contacts = new ArrayList<>();
            Contact bean = new Contact();
            bean.setId(mUserPage.getId());
            bean.setName(mUserPage.getName());
            bean.setIcon(mUserPage.getIcon());
            bean.setRemark(mUserPage.getRemark());
            contacts.add(bean);
            // Passes this screen's TAG with a one-contact list built from the loaded page.
            ContactSelectedActivity2.intentActivity(this, ContactDetialActivity.TAG, contacts, null);
        });

        //消息置顶开关控制
        binding.contactTopSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // This listener is installed before showContact, so the setChecked in showIsTopMessage
            // also triggers it when the loaded state differs from the switch's current state.
            presenter.updateTopMsg(toid,isChecked);
            //刷新消息列表
            RxBus.getInstace().post("updataMsgList",null);
        });

        binding.contactClearLl.setOnClickListener(v -> {
            this.builder = new JmDialog.Builder(this);
            this.builder.setTitle("提示");
            this.builder.setMessage("确认清空聊天记录？");
            this.builder.setNegativeButton("取消",null);
            // false keeps the screen open after the cleared hint.
            this.builder.setPositiveButton("确认", (dialog, which, datas) -> presenter.deleteConversationList(toid,false));
            builder.create().show();
        });
    }

    @Override
    public void initData() {

        if(getIntent() != null) {
            toid = getIntent().getStringExtra(TOID);
        }

        // The contact's page also carries its top state, which showContact shows.
        presenter.queryContact(toid);
    }

    @Override
    public void setPresenter() {
        presenter = new ContactDetialPresenter();
    }

    @Override
    public void showEmptyView() {
        //空布局
    }

    @Override
    public void showErrorView() {
        //错误界面
    }

    /**
     * 吐司消息
     */
    @Override
    public void toastMessage(String msg) {
        // Empty messages produce no toast.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * 信息数据展示
     */
    @Override
    public void showContact(UserPage userPage) {
        mUserPage = userPage;
        //免打扰
        binding.donotDisturbSwitch.setChecked(userPage.getIsDisturb() == 1);
        binding.donotDisturbSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setPrivateChatDisturb(toid, isChecked ? "1" : "0"));
        //头像
        new ImageLoader.Builder().load(userPage.getIcon())
                .roundedCorners(4)     //圆角
                .error(R.drawable.ic_default_avatar) //加载失败的图
                .into(binding.contactAvatarIv).show();
        showIsTopMessage(userPage.getTopMessage() == 1);
    }

    /**
     * 是否消息置顶
     */
    public void showIsTopMessage(boolean isTopMessage) {
        binding.contactTopSwitch.setChecked(isTopMessage);
    }

    /**
     * 聊天记录已清空提示
     */
    @Override
    public void deleteConversationListHint(boolean finsh) {
        // With finsh set (the friend was removed), confirming the hint closes this screen.
        this.builder = new JmDialog.Builder(this);
        this.builder.setTitle("提示");
        this.builder.setMessage("聊天记录已清空");
        this.builder.setPositiveButton("确认", (dialog, which, datas) -> { if (finsh) onBackPressed(); });
        this.builder.create(!finsh).show();
        // Publishes the cleared contact's id on the bus for other subscribers.
        RxBus.getInstace().post("clearChat", toid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 13
                && resultCode == RESULT_OK && data != null) {
            if (data.getBooleanExtra("RELIEVE_FRIEND", false)) {
                // Hands the same Intent on, so this screen's caller also sees RELIEVE_FRIEND.
                setResult(RESULT_OK, data);
                // true makes the hint dialog close this screen on confirm.
                presenter.deleteConversationList(toid,true);
            }

        }
    }
}
