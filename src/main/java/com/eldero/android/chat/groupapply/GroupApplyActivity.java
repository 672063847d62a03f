/*
 * Shows one group's avatar and name and lets the signed-in user join it, then opens that group's
 * conversation. initView reads the group id from the launching intent. initData asks
 * GroupApplyPresenter for the group detail, which comes back through showGroupDetial and is cached
 * in the group field. The join button sends the request through the presenter; on success the
 * presenter calls initConversationActivity, which needs that cached group to build the
 * conversation.
 */
package com.eldero.android.chat.groupapply;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.R;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.databinding.ActivityGroupApplyBinding;
import com.eldero.android.chat.group.mine.bean.Group;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.chat.utils.updateUtil;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.loader.ImageLoader;

public class GroupApplyActivity extends BaseActivity<GroupApplyPresenter,ActivityGroupApplyBinding> implements GroupApplyContract.View {

    private Group group;
    private String groupid = "";

    private static final String GROUPID = "GROUPID";

    /**
     * The id is stored under the GROUPID key, which initView reads back from the same intent.
     */
    public static void intentActivity(Activity activity, String groupid) {
        Intent intent = new Intent(activity, GroupApplyActivity.class);
        intent.putExtra(GROUPID,groupid);
        activity.startActivity(intent);
    }

    @Override
    public ActivityGroupApplyBinding getBinding(LayoutInflater inflater) {
        return ActivityGroupApplyBinding.inflate(inflater);
    }

    @Override
    public void setPresenter() {
        presenter = new GroupApplyPresenter();
    }

    @Override
    public void initView() {
        if (getIntent()!=null){
            // If the extra is missing, getStringExtra returns null and replaces the empty default,
            // so the presenter would receive null as the id.
            groupid = getIntent().getStringExtra(GROUPID);
        }
        binding.topToolbar.setOnLeftClickListener(v -> onBackPressed());
        binding.groupApplyBtn.setOnClickListener(v -> onInviteClick(v));
    }

    @Override
    public void initData() {
        // The reply arrives through showGroupDetial, or through showEmptyView when the group is
        // null or the request fails.
        presenter.getGroupDetail(groupid);

        //初始化token
        UserModel mUserModel = new UserModel();
        updateUtil.updateToken(mUserModel, this,false);
    }

    private void onInviteClick(View v) {
        // The presenter sends the current user's own uuid as the invitee, so this is a self-join;
        // only a successful reply calls back into this activity.
        presenter.inviteMembers(groupid);
    }

    @Override
    public void showGroupDetial(Group data) {
        // Kept so initConversationActivity can take the group's iid and name after the join
        // succeeds.
        group = data;
        // The avatar image is loaded from getGroupNick(), with 4 rounded corners and the default
        // avatar as the error image.
        new ImageLoader.Builder()
                .load(data.getGroupNick())
                .roundedCorners(4)
                .error(R.drawable.ic_default_avatar)
                .into(binding.avatarIv)
                .show();
        binding.nameTv.setText(data.getGroupName());
    }

    @Override
    public void initConversationActivity() {
        // group stays null until the detail has arrived; in that case a successful join leaves the
        // user on this screen.
        if (null == group) return;
        ConversationActivity.groupIntentActivity(this, group.getIid(), group.getGroupName());
        // Finishing here means pressing back from the conversation skips this join screen.
        onBackPressed();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }
}
