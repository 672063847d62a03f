/*
 * Shows one incoming friend request and lets the user accept it with a remark. intentActivity puts
 * the ApplyBean into the launching intent, and initData reads it back to fill in the name, the
 * verification message and the avatar. The accept button gathers the remark and the show-info
 * switch and hands them, with the request id, to FriendApplyPresenter.agreeApply.
 */
package com.eldero.android.chat.friendapply;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ActivityFriendApplyBinding;
import com.eldero.android.chat.newfriend.ApplyBean;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.loader.ImageLoader;

public class FriendApplyActivity extends BaseActivity<FriendApplyPresenter, ActivityFriendApplyBinding>
implements FriendApplyContract.View{

    /**
     * Extra key shared by intentActivity, which writes the bean, and initData, which reads it
     * back.
     */
    private static final String APPLY_BEAN = "APPLY_BEAN";

    private ApplyBean applyBean;

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            applyBean = intent.getParcelableExtra(APPLY_BEAN);
        }
        // With no bean, nothing is filled in, and acceptApply later returns at its first check, so
        // accepting does nothing.
        if (applyBean != null) {
            binding.nameTv.setText(applyBean.getUserName());

            binding.include.verifyInfoEdit.setText(applyBean.getMessage());

            new ImageLoader.Builder()
                    .load(applyBean.getIcon())
                    .roundedCorners(4)
                    .error(R.drawable.ic_default_avatar)
                    .into(binding.avatarIv)
                    .show();
        }
    }

    @Override
    public void initView() {
        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);

        // The verification box holds the applicant's message, so it is display-only here rather
        // than input.
        binding.include.verifyInfoEdit.setEnabled(false);
        binding.include.verifyInfoEdit.setFocusable(false);

        binding.rtsBtn.setOnClickListener(this::acceptClick);
    }

    @Override
    public void setPresenter() {
        presenter = new FriendApplyPresenter();
    }

    private void acceptClick(final View view) {
        acceptApply();
    }

    private void acceptApply() {
        // This guards against a screen opened without a bean, because the request id below comes
        // from it.
        if (applyBean == null) {
            return;
        }
        String userRemark = binding.include.remarkEdit.getText() + "";

        boolean showChat = binding.include.showInfoSwitch.isChecked();

        // A remark is required: when it is empty, a toast asks for one and no request is made.
        if (StringUtils.isEmpty(userRemark)) {
            toastMessage("请输入备注");
            return;
        }
        // The switch goes to the presenter as a boolean, and the presenter turns it into the
        // string flag that the request sends.
        presenter.agreeApply(userRemark.trim(), showChat, applyBean.getIid());
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    public static void intentActivity(Activity activity, ApplyBean bean) {
        Intent mIntent = new Intent(activity, FriendApplyActivity.class);
        mIntent.putExtra(APPLY_BEAN,bean);
        activity.startActivity(mIntent);
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public ActivityFriendApplyBinding getBinding(LayoutInflater inflater) {
        return ActivityFriendApplyBinding.inflate(inflater);
    }
}
