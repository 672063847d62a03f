/*
 * Lists the groups loaded by GroupMinePresenter.requestGroupByJoined, with the same refresh,
 * bus-reload, status-view and click handling as GroupCreatedFragment. It differs in the presenter
 * request it issues and in passing 1 to presenter.updateGroup after a selection toggle. Callbacks
 * from the presenter reach this fragment through the GroupMineContract.View methods, and each one
 * ends the pull refresh before updating the status view and adapter.
 */
package com.eldero.android.chat.group.mine.fragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldero.android.base.BaseFragment;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.databinding.FragmentGroupMineBinding;
import com.eldero.android.chat.group.mine.GroupMineAdapter;
import com.eldero.android.chat.group.mine.GroupMineContract;
import com.eldero.android.chat.group.mine.GroupMinePresenter;
import com.eldero.android.chat.group.mine.bean.Group;
import com.eldero.android.chat.groupselect.GroupSelectActivity;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupJionedFragment extends BaseFragment<GroupMinePresenter, FragmentGroupMineBinding> implements GroupMineContract.View {
    /**
     * Same key string as in GroupCreatedFragment, shared by newInstance and initView.
     */
    private static final String SELECTABLE = "SELECTABLE";
    private GroupMineAdapter groupMineAdapter;
    private boolean selectable = false;
    private String  from = "";

    public static GroupJionedFragment newInstance(boolean selectable, String from) {
        Bundle args = new Bundle();
        args.putBoolean(SELECTABLE, selectable);
        args.putString("from", from);
        GroupJionedFragment fragment = new GroupJionedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // Without arguments the list is not selectable and from stays "", so clicks open
        // conversations.
        if (getArguments() != null) {
            selectable = getArguments().getBoolean(SELECTABLE, false);
            from = getArguments().getString("from");
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.listRl.setLayoutManager(manager);
        groupMineAdapter = new GroupMineAdapter();
        groupMineAdapter.setSelectable(selectable);
        binding.listRl.setAdapter(groupMineAdapter);
        groupMineAdapter.setOnItemClickListener(this::onItemClick);
        // Pull-to-refresh reissues the joined-groups request. The result comes back through
        // showMineGroupList, showEmptyView or showErrorView.
        binding.listRefresh.setOnRefreshListener(this::onRefreshGroups);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        binding.statusView.showLoading();
        presenter.requestGroupByJoined();
        // Reloads on every "updataGroupList" event. The subscription is tied to the fragment
        // lifecycle, and its Disposable is intentionally not kept.
        RxBus.getInstace().toObservable("updataGroupList").compose(bindToLifecycle()).subscribe(this::onUpdateEvent);
    }

    @Override
    public FragmentGroupMineBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentGroupMineBinding.inflate(inflater, container, false);
    }

    @Override
    public void setPresenter() {
        presenter = new GroupMinePresenter();
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showMineGroupList(List<Group> list) {
        binding.listRefresh.finishRefresh();
        binding.statusView.hideView();
        // Hides the status view and hands the loaded list to the adapter. initView must have run
        // first, since it creates groupMineAdapter.
        groupMineAdapter.notifyRefresh(list);
    }

    @Override
    public void showEmptyView() {
        binding.listRefresh.finishRefresh();
        binding.statusView.showEmpty();
        groupMineAdapter.notifyRefresh(new ArrayList<>());
    }

    @Override
    public void showErrorView() {
        binding.listRefresh.finishRefresh();
        binding.statusView.showError();
        // Clearing rows on error keeps stale groups from staying visible beside the error view.
        groupMineAdapter.notifyRefresh(new ArrayList<>());
    }

    private void onItemClick(Group group, int position) {
        if (selectable) {
            // The 50-chat cap applies only when forwarding inside GroupSelectActivity;
            // "forward".equals also tolerates a null from. With exactly 50 selected, a click that
            // would select another chat returns before toggling.
            if ("forward".equals(from) && requireActivity() instanceof GroupSelectActivity) {
                if (!group.getSelected() && ((GroupSelectActivity) requireActivity()).selectedList.size() == 50) {
                    ToastUtils.showShort("最多只能选择50个聊天");
                    return;
                }
            }
            // The toggle happens before the presenter call, so the group is passed with its new
            // selection state.
            group.setSelected(!group.getSelected());
            // The second argument is 1 here and 0 in GroupCreatedFragment.
            presenter.updateGroup(group, 1);
        }else {
            ConversationActivity.groupIntentActivity(requireContext(), group.getIid(), group.getGroupName());
        }
    }

    /**
     * Static forwarder to the private click handler, for callers that hold a fragment reference.
     */
    public static void onItemClick(GroupJionedFragment target, Group group, int position) {
        target.onItemClick(group, position);
    }

    private void onRefreshGroups(RefreshLayout refreshLayout) {
        presenter.requestGroupByJoined();
    }

    public static void onRefreshGroups(GroupJionedFragment target, SmartRefreshLayout refreshLayout) {
        target.onRefreshGroups(refreshLayout);
    }

    private void onUpdateEvent(Object o) {
        presenter.requestGroupByJoined();
    }

    public static void onUpdateEvent(GroupJionedFragment target, Object o) {
        target.onUpdateEvent(o);
    }
}
