/*
 * Screen listing the current user's blocked contacts, driven by BlackListPresenter through the
 * view callbacks. initData shows the loading state and asks for the list. The presenter answers
 * with showBlackList, showEmptyView or showErrorView. Tapping remove shows loading again and asks
 * the presenter to unblock that id. On success the presenter reloads the whole list, and that
 * reload refreshes the screen.
 */
package com.eldero.android.chat.blacklist;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.databinding.ActivityBlackListBinding;
import com.eldero.android.complat.ToastUtils;

import java.util.List;

public class BlackListActivity extends BaseActivity<BlackListPresenter, ActivityBlackListBinding> implements BlackListContract.View {

    private BlackListAdapter adapter;

    public static void intentActivity(Activity activity) {
        activity.startActivity(new Intent(activity, BlackListActivity.class));
    }

    @Override
    public void initData() {
        binding.statusView.showLoading();
        presenter.getBlockList();
    }

    @Override
    public void initView() {
        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);
        binding.listRv.setLayoutManager(new LinearLayoutManager(BlackListActivity.this, LinearLayoutManager.VERTICAL, false));
        adapter = new BlackListAdapter();
        binding.listRv.setAdapter(adapter);
        adapter.setOnItemRemoveListener(this::onItemRemove);
    }

    @Override
    public ActivityBlackListBinding getBinding(LayoutInflater inflater) {
        return ActivityBlackListBinding.inflate(inflater);
    }

    @Override
    public void setPresenter() {
        // The presenter is created here; initData and the remove handler both call through it.
        presenter = new BlackListPresenter();
    }

    @Override
    public void showEmptyView() {
        binding.statusView.showEmpty();
    }

    @Override
    public void showErrorView() {
        binding.statusView.showError();
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showBlackList(List<BlackList> blackList) {
        // The status overlay is hidden before the refresh. For an empty list, the presenter calls
        // showEmptyView right after, so the empty state ends up visible.
        binding.statusView.hideView();
        adapter.notifyRefresh(blackList);
    }

    private void onItemRemove(BlackList item, int pos) {
        binding.statusView.showLoading();
        // The row is not removed locally; it disappears only when the presenter reloads the list
        // after a successful unblock.
        presenter.setBlock(item.getId());
    }

    /**
     * Static entry that forwards to the private remove handler.
     */
    public static void onItemRemove(BlackListActivity target, BlackList item, int pos) {
        target.onItemRemove(item, pos);
    }
}
