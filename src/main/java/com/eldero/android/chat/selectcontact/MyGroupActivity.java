/*
 * Shows the user's groups in a searchable list with pull-to-refresh, and tracks how many contacts
 * are already chosen in a group-member selection flow. initData shows the loading view and
 * subscribes to three RxBus events. onResume then asks SelectContactPresenter for the selected
 * contacts and for the groups matching the current keyword, and the presenter answers through the
 * View callbacks. keyword is shared by search, refresh and the group-update event, so every reload
 * keeps the active filter. Tapping a group opens MyGroupContactActivity with the cap and the
 * current selection. Confirming broadcasts a close event that this screen also receives.
 */
package com.eldero.android.chat.selectcontact;

import com.alibaba.android.arouter.launcher.ARouter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.databinding.ActivityMygroupBinding;
import com.eldero.android.chat.group.member.GroupMemberActivity2;
import com.eldero.android.chat.message.bean.GroupRemark;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/selectcontact/MyGroupActivity")
public class MyGroupActivity extends BaseActivity<SelectContactPresenter, ActivityMygroupBinding> implements SelectContactContract.View {
    public static final String TAG = "ContactSelectedActivity";
    /**
     * Starts the screen without extras, so memberMaxCount keeps its default of 50.
     */
    public static void intentActivity(Activity activity) {
        Intent intent = new Intent(activity, MyGroupActivity.class);
        activity.startActivity(intent);
    }

    private MyGroupAdapter myGroupAdapter;

    /**
     * Package-visible so the generated injector can overwrite it from the "memberMaxCount" extra;
     * it sets the denominator shown on the confirm button.
     */
    @Autowired
    int memberMaxCount = 50;//群成员最大值

    /**
     * Stays false here, so the adapter hides every row's selection icon.
     */
    private boolean selectable = false;
    /**
     * Last list delivered by showSelectedContactList; it is null until the presenter first
     * answers, and it is forwarded as-is to the group contact screen.
     */
    private ArrayList<Contact> selectedList;
    private String from = ""; //从哪里过来？

    private String keyword = "";
    /**
     * Comes from presenter.querySelectedCount; while it is zero, both the confirm button and the
     * member-list link only show a toast.
     */
    private int selectedCount = 0;

    @Override
    @SuppressLint("CheckResult")
    public void initData() {
        // Loading stays visible until showMyGroupList, showEmptyView or showErrorView replaces it;
        // the subscriptions below are bound to the activity lifecycle, so they stop when the
        // activity ends.
        binding.statusView.showLoading();//开始先出现加载动图
        //关闭本Activity
        RxBus.getInstace().toObservable("CloseSelectContactActivity")
                .compose(this.bindToLifecycle())
                .subscribe(this::onCloseEvent);
        //监听更新群组列表
        RxBus.getInstace().toObservable("updataGroupList")
                .compose(this.bindToLifecycle())
                .subscribe(this::onUpdateGroupListEvent);
        //监听更新联系人列表
        RxBus.getInstace().toObservable("updataContactList")
                .compose(this.bindToLifecycle())
                .subscribe(this::onUpdateContactListEvent);
        // Both click handlers read selectedCount when clicked, so they follow the latest
        // initSelectedCount.
        binding.selectedTv.setOnClickListener(this.onMemberListClick());
        //确定
        binding.confirmBtn.setOnClickListener(this.onConfirmClick());
    }

    @Override
    public void initView() {
        binding.topToolbar.setTitle("我的群组");
        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.listRl.setLayoutManager(layoutManager);

        myGroupAdapter = new MyGroupAdapter();
        // Set before the adapter is attached, so the first bind already uses it.
        myGroupAdapter.setSelectable(selectable);
        binding.listRl.setAdapter(myGroupAdapter);
        //item点击事件
        myGroupAdapter.setOnItemClickListener(this::onGroupItemClick);
        //刷新
        binding.listRefresh.setOnRefreshListener(this::onRefreshGroupList);
        //检索框
        binding.search.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit reloads the groups with the trimmed text, and clearing the box reloads
                // them with an empty keyword.
                keyword = String.valueOf(editable).trim();
                presenter.groupByToken(keyword);
            }
        });
    }

    //关闭本页面
    private void onCloseEvent(RxEventMsg msg) {
        // Leaves through onBackPressed, so the search box is cleared as well.
        this.onBackPressed();
    }

    //更新群组列表
    private void onUpdateGroupListEvent(RxEventMsg msg) {
        presenter.groupByToken(keyword);
    }

    //更新联系人列表
    private void onUpdateContactListEvent(RxEventMsg msg) {
        presenter.querySelectedContactList();
    }

    private void onRefreshGroupList(@NonNull RefreshLayout refreshLayout) {
        presenter.groupByToken(keyword);
    }

    private void onGroupItemClick(GroupRemark groupRemark, int position) {
        // Passes memberMaxCount on so the next screen applies the same cap, together with the
        // group's id and the current selection, which can still be null before the first selection
        // query returns.
        ARouter.getInstance().build("/selectcontact/MyGroupContactActivity")
                .withInt("memberMaxCount", memberMaxCount)
                .withString("groupId", groupRemark.getIid())
                .withParcelableArrayList("selectedList", selectedList).navigation();
    }

    /**
     * 确定按钮点击事件
     */
    private View.OnClickListener onConfirmClick() {
        return view -> {
            // With nothing selected only a toast shows; otherwise the close event reaches every
            // subscriber, including this activity's own onCloseEvent.
            if (selectedCount == 0) {
                ToastUtils.showShort("请选择群成员");
            }  else {
                //通知所有页面关闭
                RxBus.getInstace().post("CloseSelectContactActivity", null);
            }
        };
    }

    private View.OnClickListener onMemberListClick() {
        return view -> {
            if (selectedCount == 0) {
                ToastUtils.showShort("请选择群成员");
            } else {
                GroupMemberActivity2.intentActivity(this);
            }
        };
    }

    /**
     * Called from onResume, so the counts and the groups reload every time the screen returns to
     * the foreground, for example after coming back from MyGroupContactActivity.
     */
    private void getData() {
        presenter.querySelectedContactList();
        presenter.groupByToken(keyword);
    }

    //统计 enselected 为 false 的已选联系人数
    private int getEnSelectedCount() {
        int enSelectedCount = 0;
        // A null or empty list yields 0, so the counts are then shown unadjusted.
        if (null != selectedList && selectedList.size() > 0) {
            for (Contact contact : selectedList) {
                if (!contact.getEnselected()) {
                    enSelectedCount++;
                }
            }
        }
        return enSelectedCount;
    }

    //初始化选择个数
    private void initSelectedCount() {
        selectedCount = presenter.querySelectedCount();
        int selectedCountNew = presenter.querySelectedCountNew();
        int enSelectedCount = getEnSelectedCount();
        String selectedTime = "已选择" + selectedCountNew + "人";
        // Contacts whose enselected is false are subtracted from both numbers: with selectedCount
        // 5, two such contacts and a cap of 50, the button reads 确定3/48.
        String selectedConfirm = "确定" + (selectedCount - enSelectedCount) + "/" + (memberMaxCount - enSelectedCount);
        SpannableString spannableString = new SpannableString(selectedTime);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLUE);
        // Index 3 skips the three-character prefix and length-1 stops before 人, so for 12 selected
        // the text "已选择12人" (length 6) colors indices 3 to 5, which is "12".
        spannableString.setSpan(foregroundColorSpan,3, selectedTime.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.selectedTv.setText(spannableString);
        binding.confirmBtn.setText(selectedConfirm);
    }

    @Override
    public void setPresenter() {
        presenter = new SelectContactPresenter(false);
    }

    @Override
    public ActivityMygroupBinding getBinding(@NonNull LayoutInflater inflater) {
        return ActivityMygroupBinding.inflate(inflater);
    }

    @Override
    public void showContactList(List<Contact> contactList) {
    }

    @Override
    public void showGroupMemberList(List<Contact> list) {
    }

    @Override
    public void showRecentUser(List<Contact> list) {
    }

    @Override
    public void showSelectedContactList(ArrayList<Contact> contactList) {
        // Stored before recounting because getEnSelectedCount reads this field.
        this.selectedList = contactList;
        initSelectedCount();
    }

    //展示群列表
    @Override
    public void showMyGroupList(List<GroupRemark> grouplist) {
        // Each result ends the pull-to-refresh spinner and replaces the loading view.
        binding.listRefresh.finishRefresh();
        binding.statusView.hideView();
        myGroupAdapter.notifyRefresh(grouplist);
    }

    //列表空
    @Override
    public void showEmptyView() {
        binding.listRefresh.finishRefresh();
        binding.statusView.showEmpty();
        // Passing an empty list clears rows left over from a previous query.
        myGroupAdapter.notifyRefresh(new ArrayList<>());
    }

    //加载失败
    @Override
    public void showErrorView() {
        binding.listRefresh.finishRefresh();
        binding.statusView.showError();
        myGroupAdapter.notifyRefresh(new ArrayList<>());
    }

    @Override
    public void toastMessage(@NonNull String message) {

    }

    @Override
    public void intentOrganizeContactActivity(@NonNull ArrayList<Contact> selectContactList, @NonNull ArrayList<Organization> recentUseOrgList) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing the text after super still triggers the search watcher, which queries the
        // groups again with an empty keyword.
        binding.search.searchEdit.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        this.getData();
    }

    /**
     * These static forwarders take the activity explicitly and each calls one private handler;
     * handleRxEvents forwards to onUpdateGroupListEvent, and onRxEvent forwards to onCloseEvent.
     */
    public static void onRefreshGroupList(MyGroupActivity target, @NonNull RefreshLayout refreshLayout) {
        target.onRefreshGroupList(refreshLayout);
    }

    public static void onGroupItemClick(MyGroupActivity target, GroupRemark groupRemark, int position) {
        target.onGroupItemClick(groupRemark, position);
    }

    public static void onUpdateContactListEvent(MyGroupActivity target, RxEventMsg msg) {
        target.onUpdateContactListEvent(msg);
    }

    public static void handleRxEvents(MyGroupActivity target, RxEventMsg msg) {
        target.onUpdateGroupListEvent(msg);
    }

    public static void onRxEvent(MyGroupActivity target, RxEventMsg msg) {
        target.onCloseEvent(msg);
    }
}
