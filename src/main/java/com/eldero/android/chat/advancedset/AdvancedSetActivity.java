/*
 * Settings screen that shows the configured site URL and logs the user out after a confirmation
 * dialog. Confirming first leaves any meeting through MeetingManager, then hands logout to the
 * presenter, which ends by calling intentLogin to open the login screen and close this one.
 */
package com.eldero.android.chat.advancedset;

import android.view.LayoutInflater;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ActicityAdvancedSetBinding;
import com.eldero.android.chat.login.LoginActivity;
import com.eldero.android.jmeeting.manager.MeetingManager;
import com.eldero.android.widget.dialog.JmDialog;

@Route(path = "/chat/AdvancedSetActivity")
public class AdvancedSetActivity extends BaseActivity<AdvancedSetPresenter, ActicityAdvancedSetBinding> implements AdvancedSetContract.View{

    @Override
    public void intentLogin() {
        LoginActivity.intentActivity(this, false);
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        binding.stvSite.setCenterString(BaseConfig.BASE_SITE_URL);
        //关闭当前界面
        binding.topToolbar.setOnLeftClickListener(v -> finish());
        //退出登录
        binding.setLogout.setOnClickListener(v -> {
            // Only the positive button leads to logout, through onDialogPositive.
            new JmDialog.Builder(this).setMessage(getResources().getString(R.string.set_logout_tip)).setNegativeButton("取消",null).
                    setPositiveButton("确定",this::onDialogPositive).create().show();
        });
    }

    @Override
    public void setPresenter() {
        presenter = new AdvancedSetPresenter();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public ActicityAdvancedSetBinding getBinding(LayoutInflater inflater) {
        return ActicityAdvancedSetBinding.inflate(inflater);
    }

    /**
     * The dialog arguments are ignored. The meeting is exited before the presenter deletes the
     * stored user and closes the socket.
     */
    private void onDialogPositive(int which, String text, String input) {
        MeetingManager.Companion.getInstance().exitMeetingExternal();
        presenter.logout(AdvancedSetActivity.this);
    }

    /**
     * Static forwarder that runs the private dialog handler on the given instance.
     */
    public static void onDialogPositive(AdvancedSetActivity target, int which, String text, String input) {
        target.onDialogPositive(which, text, input);
    }
}
