/*
 * Settings screen with two switches, for new-message push and message detail display, driven by
 * MsgSetPresenter. On start it asks the presenter for the user's main page, and showUserPage keeps
 * the returned UserPage and sets both switches from it. Toggling a switch sends the opposite of
 * the value stored in userPage. The stored value and the switch's look change only when
 * showMsgPush or showMsgDetail is called, either from showUserPage or from a pushed socket
 * message.
 */
package com.eldero.android.chat.msgset;

import android.view.LayoutInflater;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.databinding.ActicityMsgSetBinding;
import com.eldero.android.chat.mainpage.bean.UserPage;
import com.eldero.android.chat.utils.updateUtil;
import com.eldero.android.complat.ToastUtils;

@Route(path = "/chat/MsgSetActivity")
public class MsgSetActivity extends BaseActivity<MsgSetPresenter, ActicityMsgSetBinding> implements MsgSetContract.View {
    private UserPage userPage;

    @Override
    public void setPresenter() {
        presenter = new MsgSetPresenter();
    }

    @Override
    public void initView() {
        binding.topToolbar.setOnLeftClickListener(v -> finish());
    }

    @Override
    public void initData() {
        presenter.requestMainPage();
        binding.newMsgSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Example: a stored offlinePushType of "1" sends "0", and any other value, null
            // included, sends "1". Nothing is sent before showUserPage has stored a page.
            if (userPage != null) presenter.requestOpenMsgPush("1".equals(userPage.getOfflinePushType()) ? "0" : "1");
        });
        binding.detailSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (userPage != null) presenter.requestShowMsgDetail("1".equals(userPage.getShowDetail()) ? "0" : "1");
        });
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public ActicityMsgSetBinding getBinding(LayoutInflater inflater) {
        return ActicityMsgSetBinding.inflate(inflater);
    }

    @Override
    public void showUserPage(UserPage userPage) {
        this.userPage = userPage;
        showMsgDetail(userPage.getShowDetail());
        showMsgPush(userPage.getOfflinePushType());
    }

    @Override
    public void showMsgDetail(String type) {
        if (userPage != null) userPage.setShowDetail(type);
        // "1" shows the switch unselected. Every other value, null and "" included, shows it
        // selected.
        if ("1".equals(type)) {
            binding.detailSelect.setSelected(false);
        } else {
            binding.detailSelect.setSelected(true);
        }
    }

    @Override
    public void showMsgPush(String type) {
        if (userPage != null) userPage.setOfflinePushType(type);
        if ("1".equals(type)) {
            binding.newMsgSelect.setSelected(false);
        } else {
            binding.newMsgSelect.setSelected(true);
        }
    }

    @Override
    public void onForceExit(String userId, int type) {
        updateUtil.showForceExitDialog(userId, type, this);
    }

    @Override
    public void toastMessage(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

}
