/*
 * Shows one of two lists, chosen by the screen that opened it: a pending selection of contacts for
 * a new group, or the paged member list of an existing group. initView reads the launch extras and
 * sets up the adapter, toolbar and search box for that mode. initData then asks the presenter for
 * the matching data, which comes back through the View callbacks below. Member pages are requested
 * by offset in steps of 15, with pageNo counting the pages already shown and keyword holding the
 * current search. In selection mode, removals are only collected, and they are written back
 * through the presenter when the right-hand button is pressed.
 */
package com.eldero.android.chat.group.member;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.contactselect.ContactSelectedActivity2;
import com.eldero.android.chat.data.event.UpdateGroupChatMemberEvent;
import com.eldero.android.chat.databinding.ActivityGroupMemberBinding;
import com.eldero.android.chat.group.member.adapter.GroupContactAdapter;
import com.eldero.android.chat.group.member.adapter.GroupMemberAdapter;
import com.eldero.android.chat.group.member.bean.GroupMember;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.platform.eventbus.EventBusKt;
import com.eldero.android.widget.dialog.JmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

import com.alibaba.fastjson.JSONArray;

public class GroupMemberActivity extends BaseActivity<GroupMemberPresenter, ActivityGroupMemberBinding>
        implements GroupMemberContract.View {
    public static final String TAG = "GroupMemberActivity";
    /**
     * Intent extra keys; memberNum uses its own literal key instead.
     */
    private static final String FROM = "FROM";
    private static final String GROUPID = "GROUPID";
    private static final String CREATEUID = "CREATEUID";
    /**
     * Source screen name that picks the mode in initView, initData and handleConfirmClick; a null
     * or unknown value matches neither mode.
     */
    private String from = "";
    private String groupId = "";
    private String createUid = "";
    /**
     * 页数，第一页从0开始
     */
    private int pageNo = 0;
    private int memberNum;
    private GroupContactAdapter groupContactAdapter;
    /**
     * Contacts the user removed from the pending selection; their deselection is saved only when
     * the confirm button is pressed.
     */
    private final List<Contact> unSelectedContactList = new ArrayList<>();
    /**
     * Trimmed search text, reused by load-more requests; it stays null until the user types.
     */
    private String keyword;
    private GroupMemberAdapter groupMemberAdapter;

    /**
     * 跳转群成员界面
     *
     * @param activity
     * @param from
     */
    public static void intentActivity(Activity activity, String from) {
        Intent intent = new Intent(activity, GroupMemberActivity.class);
        intent.putExtra(FROM, from);
        activity.startActivity(intent);
    }

    /**
     * 群成员列表改变后刷新列表并发送更新通知
     */
    @Override
    public void groupMembersChanged() {
        // Restarts paging at the first page; the reload below uses an empty keyword, so an active
        // search filter is not applied again.
        pageNo = 0;
        //页数为0，刷新群成员信息
        presenter.getGroupMemberList(groupId, "0", "");
        //通知更新群成员
        RxBus.getInstace().post("updateGroupMember", null);
        // The same topic is posted on both RxBus and EventBus, so listeners on either bus see the
        // change.
        EventBusKt.sendEvent(new UpdateGroupChatMemberEvent(true), "updateGroupMember");
    }

    /**
     * 跳转群成员界面
     *
     * @param activity
     * @param from
     * @param groupId
     * @param createUid
     */
    public static void intentActivity(Activity activity, String from, String groupId, String createUid, int memberNum) {
        Intent intent = new Intent(activity, GroupMemberActivity.class);
        intent.putExtra(FROM, from);                //来自于哪个界面
        intent.putExtra(GROUPID, groupId);          //群id
        intent.putExtra(CREATEUID, createUid);      //群主id
        // Read back in initView by this same literal key, with 0 as the default.
        intent.putExtra("memberNum", memberNum);
        activity.startActivity(intent);
    }

    @Override
    @SuppressLint("CheckResult")
    public void initData() {
        // The creator id goes to the presenter before any request in either mode.
        presenter.setCreateUid(createUid);
        // Depends on from having been set by initView; neither branch runs when from is null or
        // another value.
        if ("ContactSelectedActivity".equals(from)) {                  //首页：加号--》 建群
            presenter.querySelectedList();
        } else if ("GroupDetialActivity".equals(from)) {          //群详情（群成员）
            pageNo = 0;

            binding.statusView.showLoading();
            // The offset is pageNo times the page size, so this first request starts at 0 with no
            // keyword.
            presenter.getGroupMemberList(groupId, String.valueOf(pageNo * 15), "");

            // Invitation results arrive on this topic; bindToLifecycle disposes the subscription
            // along with the activity.
            RxBus.getInstace().toObservable("inviteMembers")
                    .compose(this.bindToLifecycle())
                    .subscribe((Consumer<RxEventMsg>) rxEventMsg -> {
                        handleInviteMembers(rxEventMsg);
                    });
        }
    }

    private void handleInviteMembers(RxEventMsg rxEventMsg) throws Exception {
        // The content must be a Map whose array entry holds the members and whose array1 entry
        // holds the organization ids; any other type fails the cast and throws.
        Map map = (Map) rxEventMsg.content;
        //群聊邀请新成员
        presenter.inviteMembers(
                groupId,
                (JSONArray) map.get("array"),
                (JSONArray) map.get("array1"));
    }

    @Override
    public void initView() {
        //获取列表来自的页面参数
        if (getIntent() != null) {
            // Missing extras give null strings and a member count of 0.
            from = getIntent().getStringExtra(FROM);
            groupId = getIntent().getStringExtra(GROUPID);
            createUid = getIntent().getStringExtra(CREATEUID);
            memberNum = getIntent().getIntExtra("memberNum", 0);
        }

        /*
         * 设置返回事件
         * */
        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);

        LinearLayoutManager manager = new LinearLayoutManager(GroupMemberActivity.this);
        binding.memberRv.setLayoutManager(manager);
        //去掉了下拉刷新
        binding.listRefresh.setEnableRefresh(false);


        // Selection mode shows a fixed list with no paging or search, and the right button
        // confirms the removals.
        if ("ContactSelectedActivity".equals(from)) {        //首页：加号--》 建群
            //关闭加载更多
            binding.listRefresh.setEnableLoadMore(false);
            //去掉搜索框
            binding.search.getRoot().setVisibility(View.GONE);
            //设置确定文本内容
            binding.rightTv.setText("确定");
            groupContactAdapter = new GroupContactAdapter();
            binding.memberRv.setAdapter(groupContactAdapter);
            //移除已选择的人员
            groupContactAdapter.setOnRemoveContactListener(this::handleContactRemoved);
        } else if ("GroupDetialActivity".equals(from)) {//群详情（群成员）
            //显示群成员人数
            binding.topToolbar.setTitle("群成员" + memberNum + "人");
            //加载更多
            binding.listRefresh.setEnableLoadMore(true);
            // Each load-more gesture requests the page after the last one shown.
            binding.listRefresh.setOnLoadMoreListener(refreshLayout -> handleLoadMore());

            groupMemberAdapter = new GroupMemberAdapter();
            binding.memberRv.setAdapter(groupMemberAdapter);
            //移除群成员的点击事件
            groupMemberAdapter.setOnRemoveContactListener(this::handleRemoveMember);
            binding.rightTv.setText("添加");
            //显示搜索框区域
            binding.search.getRoot().setVisibility(View.VISIBLE);
            // Every text change restarts at offset 0 with the trimmed text, so the list is
            // replaced rather than appended to.
            binding.search.searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    keyword = String.valueOf(charSequence).trim();
                    pageNo = 0;
                    //根据信息进行加载群成员
                    presenter.getGroupMemberList(groupId, "0", keyword);

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
        //右侧按钮点击事件

        binding.rightTv.setOnClickListener(this::handleConfirmClick);

    }

    /**
     * 跳转联系人选择界面
     *
     * @param selectedContactList 已选择的人
     */
    @Override
    public void intentContactSelectedActivity2(ArrayList<Contact> selectedContactList) {
        //跳转联系人选择界面
        ContactSelectedActivity2.intentActivity(GroupMemberActivity.this, TAG, selectedContactList, null);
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

    @Override
    public void showGroupMemberList(List<GroupMember> contactList, boolean state) {
        binding.statusView.hideView();
        // A full page of 15 means more members may exist; fewer turns load-more off.
        binding.listRefresh.setEnableLoadMore(contactList.size() == 15);
        // An empty result empties the list too, so a search that matches no one shows no rows.
        groupMemberAdapter.notifyRefresh(contactList, state);
    }

    @Override
    public void showGroupMemberMoreList(List<GroupMember> contactList) {
        // Counted even when the page is empty; load-more is then turned off, so no further request
        // follows.
        pageNo++;
        binding.listRefresh.finishLoadMore();
        binding.listRefresh.setEnableLoadMore(contactList.size() == 15);
        if (contactList.size() > 0) {
            groupMemberAdapter.notifyMore(contactList);
        }
    }

    /**
     * 显示选择的记录
     *
     * @param contactList
     */
    @Override
    public void showSelectedList(List<Contact> contactList, List<Organization> uctivityList) {
        binding.statusView.hideView();
        // The title counts contacts only; the organization list is not used in this mode.
        StringBuilder builder = new StringBuilder("已选择");
        builder.append(contactList.size()).append("人");
        String value = builder.toString();
        groupContactAdapter.notifyRefresh(contactList);
        binding.topToolbar.setTitle(value);
    }

    /**
     * 错误信息
     */
    @Override
    public void toastMessage(String message){
        ToastUtils.showShort(message);
        // Clears any loading view, such as the one shown before a member removal.
        binding.statusView.hideView();
    }

    /**
     * 处理联系人移除
     * @param contact
     * @param position
     */
    private void handleContactRemoved(Contact contact, int position) {
        // The adapter's own list is edited in place, so position must index it. The title then
        // shows the remaining count: with 5 selected and one removed it reads 已选择4人.
        List<Contact> contactList = unSelectedContactList;
        contactList.add(contact);
        //移除数据
        groupContactAdapter.getInfos().remove(position);
        int size = groupContactAdapter.getInfos().size();
        groupContactAdapter.notifyDataSetChanged();
        String value = "已选择" + size + "人";
        binding.topToolbar.setTitle(value);
    }

    /**
     * 处理加载更多
     */
    private void handleLoadMore() {
        // Offset of the next page: after the first page (pageNo 0) this asks from 15, and after
        // one more page (pageNo 1) it asks from 30.
        presenter.getGroupMemberList(groupId, String.valueOf((pageNo + 1) * 15), keyword);
    }

    /**
     * 处理移除用户
     * @param item
     * @param position
     */
    private void handleRemoveMember(GroupMember item, int position) {
        //弹出移除确认框
        onRemoveMember(item);
    }

    /**
     * 右侧按钮点击
     * @param view
     */
    private void handleConfirmClick(View view) {
        if ("ContactSelectedActivity".equals(from)) {        //首页：加号--》 建群
            //还原选择状态
            if (unSelectedContactList.size() > 0) {
                // Each removed contact is unselected and saved through the presenter, then one
                // updataContactList post tells listeners to reload.
                for (Contact item : unSelectedContactList) {
                    item.setSelected(false);
                    presenter.setSelected(item);
                }
                RxBus.getInstace().post("updataContactList", null);
            }
            // Closes the screen even when nothing was removed.
            onBackPressed();
        } else if ("GroupDetialActivity".equals(from)) {            //群详情（群成员）

            // Asks the presenter for the group's member ids; the screen stays open.
            presenter.getGroupMemberIds(groupId);
        }
    }

    /**
     * 弹出确认移出用户的对话框
     * @param groupMember
     */
    private void onRemoveMember(GroupMember groupMember) {
        // Only the confirm button acts, because the other button has no listener.
        new JmDialog.Builder(GroupMemberActivity.this)
                .setTitle("是否确认移出用户")
                .setMessage(groupMember.getImRealName())
                .setNegativeButton("不移出", null)
                .setPositiveButton("确认移出", (position, name, value) -> onRemoveConfirmed(this, groupMember, position, name, value))
                .create()
                .show();
    }

    /**
     * These static methods forward to the private handlers and take the activity as their first
     * argument.
     */
    public static void handleLoadMore(GroupMemberActivity target, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        target.handleLoadMore();
    }

    public static void handleInviteMembers(GroupMemberActivity target, RxEventMsg rxEventMsg) throws Exception {
        target.handleInviteMembers(rxEventMsg);
    }

    public static void onRemove(GroupMemberActivity target, GroupMember item, int position) {
        target.handleRemoveMember(item, position);
    }

    public static void onRemoveContact(GroupMemberActivity target, Contact contact, int position) {
        target.handleContactRemoved(contact, position);
    }

    /**
     * Shows loading, then asks the presenter to remove the member by IM user id; the dialog's
     * position, name and value arguments are ignored.
     */
    public static void onRemoveConfirmed(GroupMemberActivity activity, GroupMember groupMember, int position, String name, String value) {
        activity.binding.statusView.showLoading();
        activity.presenter.requestRemoveMember(activity.groupId, groupMember.getImUserId());
    }
}
