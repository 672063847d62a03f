/*
 * Screen where the user writes a verification message and a remark before sending a friend request
 * to the user whose id arrives in the launch intent. initData reads that id and asks the presenter
 * to prefill the message. The send button checks both fields on the screen, then hands the trimmed
 * text and the switch state to the presenter, which reports back through toastMessage and
 * onBackPressed.
 */
package com.eldero.android.chat.friendverify;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.databinding.ActivityFriendVerifyBinding;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;

public class FriendVerifyActivity extends BaseActivity<FriendVerifyPresenter, ActivityFriendVerifyBinding> implements FriendVerifyContract.View {

    private static final String ACCEPTID = "ACCEPTID";

    /**
     * Stays "" when there is no intent; getStringExtra can return null when the extra is absent.
     */
    private String acceptId = "";

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            acceptId = intent.getStringExtra(ACCEPTID);
        }
        // The message is prefilled whether or not an id was supplied.
        presenter.getVerifyInfo();
    }

    @Override
    public void initView() {
        binding.topToolbar.setOnLeftClickListener(v -> onBackPressed());
        binding.rtsBtn.setOnClickListener(v -> {
            sendApply();
        });
    }

    private void sendApply() {
        // Appending "" turns the Editable from the field into a plain String.
        String info = binding.include.verifyInfoEdit.getText() + "";
        String remark = binding.include.remarkEdit.getText() + "";
        boolean checked = binding.include.showInfoSwitch.isChecked();
        // The checks stop at the first empty field, message before remark, so at most one toast is
        // shown per tap.
        if (StringUtils.isEmpty(info)) {
            toastMessage("请输入验证信息");
            return;
        }
        if (StringUtils.isEmpty(remark)) {
            toastMessage("请输入备注");
            return;
        }
        presenter.sendApply(acceptId, info.trim(), remark.trim(), checked);
    }

    @Override
    public void setPresenter() {
        this.presenter = new FriendVerifyPresenter();
    }


    @Override
    public void showVerifyInfo(String str) {
        this.binding.include.verifyInfoEdit.setText(str);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void toastMessage(String str) {
        ToastUtils.showShort(str);
    }

    @Override
    public ActivityFriendVerifyBinding getBinding(LayoutInflater inflater) {
        return ActivityFriendVerifyBinding.inflate(inflater);
    }

    /**
     * Stores the id under the same ACCEPTID key that initData reads back.
     */
    public static void intentActivity(Activity activity, String userId) {
        Intent intent = new Intent(activity, FriendVerifyActivity.class);
        intent.putExtra(ACCEPTID, userId);
        activity.startActivity(intent);
    }
}
