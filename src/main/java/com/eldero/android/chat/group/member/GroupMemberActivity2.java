/*
 * Shows the pending selection for a new group, with organizations first and then contacts, and
 * lets the user remove entries before confirming. num holds the running head count, in which a
 * contact counts as one and an organization counts as its member number, and the toolbar title
 * shows it after every change. Removed entries are only collected until the confirm button
 * unselects each one through the presenter and posts updataContactList once. Leaving with the back
 * action skips that step.
 */
package com.eldero.android.chat.group.member;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.databinding.ActivityGroupMemberBinding;
import com.eldero.android.chat.group.member.adapter.SelectedAdapter;
import com.eldero.android.chat.group.member.bean.GroupMember;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberActivity2 extends BaseActivity<GroupMemberPresenter, ActivityGroupMemberBinding>
        implements GroupMemberContract.View {
    public static final String TAG = "GroupMemberActivity";
    private SelectedAdapter selectedAdapter;
    /**
     * Running head count, set from the loaded lists and reduced on each removal.
     */
    private int num;
    /**
     * Removed entries wait here for the confirm button; contacts and organizations are kept in
     * separate lists because each has its own setSelected overload.
     */
    private final List<Contact> unSelectedContactList = new ArrayList<>();
    private final List<Organization> unSelectedUcenterList = new ArrayList<>();


    public static void intentActivity(Activity activity) {
        Intent intent = new Intent(activity, GroupMemberActivity2.class);
        activity.startActivity(intent);
    }

    /**
     * Nothing to refresh here, since this screen never loads group members.
     */
    @Override
    public void groupMembersChanged() {
    }

    @Override
    @SuppressLint("CheckResult")
    public void initData() {
        // Asks the presenter for the saved selection that showSelectedList displays.
        presenter.querySelectedList();
    }

    @Override
    public void initView() {
        /*
         * 设置返回事件
         * */
        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);

        //去掉了下拉刷新和加载更多
        binding.listRefresh.setEnableRefresh(false);
        // The selection is a single fixed list, so neither refresh nor load-more is needed.
        binding.listRefresh.setEnableLoadMore(false);


        LinearLayoutManager manager = new LinearLayoutManager(GroupMemberActivity2.this);
        binding.memberRv.setLayoutManager(manager);
        selectedAdapter = new SelectedAdapter();
        binding.memberRv.setAdapter(selectedAdapter);
        selectedAdapter.setOnRemoveListener(new SelectedAdapter.OnRemoveListener() {
            @Override
            public void removeContact(Contact data, int position) {
                unSelectedContactList.add(data);
                selectedAdapter.notifyRemoved(position);
                // A contact counts as one person.
                num = num - 1;
                binding.topToolbar.setTitle("已选择" + num + "人");
            }

            @Override
            public void removeUcenterGroup(Organization data, int position) {
                unSelectedUcenterList.add(data);
                selectedAdapter.notifyRemoved(position);
                // An organization counts as its member number: a total of 13 that includes one
                // 10-member organization drops to 3 when that organization is removed.
                num = num - data.getMemberNum();
                binding.topToolbar.setTitle("已选择" + num + "人");
            }
        });
        //设置确定文本内容
        binding.rightTv.setText("确定");
        binding.rightTv.setOnClickListener(this::handleConfirmClick);
    }

    @Override
    public ActivityGroupMemberBinding getBinding(LayoutInflater inflater) {
        return ActivityGroupMemberBinding.inflate(inflater);
    }

    @Override
    public void setPresenter() {
        presenter = new GroupMemberPresenter();
    }

    @Override
    public void showEmptyView() {
        binding.statusView.showEmpty();

    }

    @Override
    public void showErrorView() {
        binding.statusView.showError();

    }

    /**
     * Member-list callbacks stay empty because this screen only shows the selection.
     */
    @Override
    public void showGroupMemberList(List<GroupMember> groupMemberList, boolean state) {

    }

    @Override
    public void showGroupMemberMoreList(List<GroupMember> groupMemberList) {

    }

    /**
     * 显示选择的记录
     *
     * @param contactList
     */
    @Override
    public void showSelectedList(List<Contact> contactList, List<Organization> uctivityList) {
        binding.statusView.hideView();
        // For example, 3 contacts plus organizations of 10 and 4 members give 已选择17人.
        num = contactList.size();
        for (Organization ucenterGroup : uctivityList) {
            num = num + ucenterGroup.getMemberNum();
        }
        String value = "已选择" + num + "人";

        ArrayList<Object> list = new ArrayList<>();
        // Organizations are added before contacts, so they appear first.
        list.addAll(uctivityList);
        list.addAll(contactList);
        selectedAdapter.notifyRefresh(list);
        binding.topToolbar.setTitle(value);
    }

    /**
     * 错误信息
     */
    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
        binding.statusView.hideView();
    }

    /**
     * Not used on this screen.
     */
    @Override
    public void intentContactSelectedActivity2(ArrayList<Contact> arrayList) {

    }

    /**
     * 确定按钮点击
     * @param view
     */
    private void handleConfirmClick(View view) {
        //还原选择状态
        if (unSelectedContactList.size() > 0 || unSelectedUcenterList.size() > 0) {
            for (Contact item : unSelectedContactList) {
                item.setSelected(false);
                presenter.setSelected(item);
            }
            for (Organization item : unSelectedUcenterList) {
                item.setSelected(false);
                presenter.setSelected(item);
            }
            // A single post covers both lists, so the contact list reloads only once.
            RxBus.getInstace().post("updataContactList", null);
        }
        // Closes the screen whether or not anything was removed.
        onBackPressed();

    }
}
