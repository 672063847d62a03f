/*
 * Shows a group's members as a selectable list under a select-all row, limiting the selection to
 * memberMaxCount. initView builds a DelegateAdapter holding the select-all adapter and then the
 * member adapter, and initData loads data through getData and wires the RxBus events and buttons.
 * Handlers mark a Contact, pass it to presenter.setSelected and then call
 * querySelectedContactList; the result comes back through showSelectedContactList, which refreshes
 * the counters, labels and select-all state. Member lists arrive in showGroupMemberList and are
 * merged there with selectedList. Contacts whose getEnselected() is false count as locked and
 * cannot be toggled.
 */
package com.eldero.android.chat.selectcontact;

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

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.R;
import com.eldero.android.chat.contactselect.adapter.GroupAllSelectAdapter;
import com.eldero.android.chat.databinding.ActivityMygroupBinding;
import com.eldero.android.chat.group.member.GroupMemberActivity2;
import com.eldero.android.chat.message.bean.GroupRemark;
import com.eldero.android.chat.myfriend.adapter.MyFriendListAdapter;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.InputMethodUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

@Route(path = "/selectcontact/MyGroupContactActivity")
public class MyGroupContactActivity extends BaseActivity<SelectContactPresenter, ActivityMygroupBinding>
        implements SelectContactContract.View {
    public final static String TAG = "ContactSelectedActivity";


    /**
     * Upper limit for the whole selection, locked contacts included; it stays 50 unless the launch
     * intent supplies memberMaxCount.
     */
    @Autowired
    int memberMaxCount = 50;

    @Autowired
    String groupId;

    @Autowired
    String from;


    //已选联系人
    @Autowired
    ArrayList<Contact> selectedList;


    private GroupAllSelectAdapter allSelectAdapter;
    private MyFriendListAdapter friendListAdapter;
    private DelegateAdapter delegateAdapter;
    /**
     * Cached value of presenter.querySelectedCount(), refreshed by initSelectedCount; the limit
     * checks and the empty-selection guards read it.
     */
    private int selectedCount = 0;
    /**
     * Holds the current trimmed search text so that getData reloads with the active filter.
     */
    private String keyword="";


    @Override
    public ActivityMygroupBinding getBinding(LayoutInflater inflater) {
        return ActivityMygroupBinding.inflate(inflater);
    }

    /**
     * Starts the screen without extras, so memberMaxCount stays 50 and groupId, from and
     * selectedList stay null.
     */
    public static void intentActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyGroupContactActivity.class));
    }

    @Override
    public void setPresenter() {

        // When from is non-empty the presenter is built with true, and initView then registers the
        // incoming selectedList with it; otherwise the flag is false and that list is not
        // registered.
        if (!StringUtils.isEmpty(from)) {
            presenter = new SelectContactPresenter(true);
        } else {
            presenter = new SelectContactPresenter(false);
        }
    }

    /**
     * Requests the members of groupId with the current keyword, asks the presenter for the
     * selected list, and redraws the counters straight away from the presenter's current counts;
     * the results come back later through showGroupMemberList and showSelectedContactList.
     */
    private void getData() {


        //获取群成员列表
        presenter.getGroupMemberList(groupId,"","",keyword);

        //查询列表,有可能是已选联系人
        presenter.querySelectedContactList();

        //展示已选和确定
        initSelectedCount();

    }

    /**
     * 已选列表中不可再改选的人数
     */
    private int getEnSelectedCount() {
        // Counts locked contacts, meaning those whose getEnselected() is false, and returns 0 when
        // selectedList is null or empty. For example, five selected contacts with two locked give
        // 2.
        int enSelectedCount = 0;
        if (selectedList != null && selectedList.size()> 0) {
            for (Contact contact : selectedList) {
                if (!contact.getEnselected()) {
                    enSelectedCount++;
                }
            }
        }
        return enSelectedCount;
    }

    private void initSelectedCount() {
        selectedCount = presenter.querySelectedCount();
        int selectedCountNew = presenter.querySelectedCountNew();
        //表示未选择的不能再选了。。。。。
        int enSelectedCount = getEnSelectedCount();

        String text = "已选择" + selectedCountNew + "人";
        // Both numbers leave out locked contacts. For example, selectedCount 10 with 3 locked and
        // a max of 50 gives 确定7/47.
        String confirmText = "确定" + (selectedCount-enSelectedCount) + "/" + (memberMaxCount-enSelectedCount);

        SpannableString spannableString = new SpannableString(text);
        // 参数1 是颜色span  参数2和3是开始和结束下标位置
        ForegroundColorSpan span = new ForegroundColorSpan(Color.BLUE);
        // Start 3 skips the three-character prefix and end length-1 drops the final 人, so only the
        // digits turn blue. For 已选择12人, which has length 6, the span covers indices 3 to 5, the
        // 12.
        spannableString.setSpan(span, 3, text.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        binding.selectedTv.setText(spannableString);
        binding.confirmBtn.setText(confirmText);
    }


    @Override
    public void initView() {
        binding.topToolbar.setTitle("选择联系人");
        binding.search.searchEdit.setHint("搜索联系人");

        //点击关闭
        binding.topToolbar.setOnLeftClickListener(v -> {
            onBackPressed();
        });


        //如果有已选联系人，遍历，登记下来，逐步展示。
        if (!StringUtils.isEmpty(from)) {
            // Each preselected contact is marked selected and handed to the presenter, so the
            // presenter's counts include it before any list arrives.
            if (selectedList != null && selectedList.size()> 0) {
                for (Contact item : selectedList) {
                    item.setSelected(true);

                    presenter.setSelected(item);
                }
            }
        }


        // 初始化一个线性布局管理器
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this, VirtualLayoutManager.VERTICAL);
        binding.listRl.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Caps the shared pool at 20 recycled views for view type 0.
        viewPool.setMaxRecycledViews(0, 20);
        binding.listRl.setRecycledViewPool(viewPool);
        //初始化一个adapter托管
        delegateAdapter = new DelegateAdapter(layoutManager);
        binding.listRl.setAdapter(delegateAdapter);

        //第一个adapter，全选
        BaseLayoutHelper differ = new SingleLayoutHelper();
        differ.setMarginBottom(DensityUtils.dp2px( 10));
        allSelectAdapter = new GroupAllSelectAdapter(differ);
        allSelectAdapter.setOnItemClickListener((isSelected, position) -> {
            onAllSelect(isSelected);
        });
        // The order of adapters fixes the layout: the select-all row comes first and the member
        // list goes below it.
        delegateAdapter.addAdapter(allSelectAdapter);

        //第二个adapter，联系人列表
        BaseLayoutHelper friendListAdapterdifferSpace = new LinearLayoutHelper();
        friendListAdapterdifferSpace.setMarginBottom(DensityUtils.dp2px( 10));
        friendListAdapter = new MyFriendListAdapter(friendListAdapterdifferSpace);
        friendListAdapter.setSelectable(true);
        delegateAdapter.addAdapter(friendListAdapter);
        // A tap goes to toggleContact, which applies the lock and the size limit.
        friendListAdapter.setOnItemClickListener((item, position) -> {
            toggleContact(item, position);
        });

        //下拉刷新功能
        binding.listRefresh.setEnableRefresh(false);
        // Pull-to-refresh and load-more are both off, so the member list reloads through getData
        // and the search watcher.
        binding.listRefresh.setEnableLoadMore(false);

        //搜索功能
        binding.search.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every edit, so each keystroke sends a new member request; it passes
                // "0" and "100" where getData passes empty strings.
                keyword = String.valueOf(s).trim();
                presenter.getGroupMemberList(groupId,"0","100",keyword);
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {

        //本地化展示等待
        binding.statusView.showLoading();

        // The loading view stays until showGroupMemberList hides it or an error or empty view
        // replaces it.
        getData();

        //关闭选择联系人界面
        RxBus.getInstace().toObservable("CloseSelectContactActivity")
                .compose(bindToLifecycle())
                .subscribe(rxEventMsg -> {
                    // Any post of CloseSelectContactActivity closes this screen, including the
                    // post from its own confirm button; both subscriptions are tied to the
                    // activity lifecycle through bindToLifecycle.
                    handleCloseRequest(rxEventMsg);
                });

        //通知刷新通讯录
        RxBus.getInstace().toObservable("updataContactList")
                .compose(bindToLifecycle())
                .subscribe(rxEventMsg -> {
                    // An updataContactList event reruns the full load.
                    reloadData(rxEventMsg);
                });

        binding.selectedTv.setOnClickListener(v->{
            // Opens the group member screen only when selectedCount is non-zero.
            openGroupMembers(v);
        });


        //确认/关闭区域
        binding.confirmBtn.setOnClickListener(v -> {
            // Confirm does not close the screen directly; it posts the close event that the
            // subscription above handles.
            postCloseSelect(v);
        });
    }

    private void reloadData(RxEventMsg rxEventMsg) {
        getData();
    }

    private void openGroupMembers(View v) {
        //判断最少人数，打开群成员界面
        if (selectedCount == 0) {
            ToastUtils.showShort("请选择群成员");
        } else {
            GroupMemberActivity2.intentActivity(MyGroupContactActivity.this);
        }
    }

    private void postCloseSelect(View v) {
        //判断最少人数，发送事件，关闭界面
        if (selectedCount == 0) {
            ToastUtils.showShort("请选择群成员");
        } else {
            // The message is posted with a null payload; the subscriber in initData ignores the
            // message and calls onBackPressed.
            RxBus.getInstace().post("CloseSelectContactActivity", null);
        }
    }

    private void handleCloseRequest(RxEventMsg rxEventMsg) {
        onBackPressed();

    }


    /**
     * 全选，重新绘制，选中点击某一个，刷新
     */
    private void onAllSelect(boolean item) {
        // Works only on the contacts currently held by the member adapter, so an active search
        // narrows what select-all touches.
        InputMethodUtils.hideSoftInput(this);
        if(!item){
            //1.取消全选时，要判断已选的人员。
            List<Contact> datas = friendListAdapter.getInfos();
            for (Contact contact : datas) {
                // Clearing skips locked contacts, whose getEnselected() is false, so they stay
                // selected.
                if(contact.getEnselected()){
                    //存在就取消
                    contact.setSelected(false);
                    presenter.setSelected(contact);
                }
            }

            //查询已选人员的个数
            presenter.querySelectedContactList();

        }else {
            //全选时要判断可选人员数量
            int selectedCount = this.selectedCount;
            // A local copy of selectedCount is raised once for each unselected contact shown,
            // giving the total after select-all. For example, 45 selected plus 8 unselected shown
            // gives 53, which is above 50, so the request is refused.
            List<Contact> datas = friendListAdapter.getInfos();
            for (Contact contact : datas) {
                if(!contact.isSelected()){
                    //新添数量
                    selectedCount++;
                }
            }

            //控制选择数量
            if (selectedCount > memberMaxCount) {
                //禁止全选
                ToastUtils.showShort(getString(R.string.contact_limit));
                // Turns the select-all row back off because nothing was selected.
                allSelectAdapter.notifyRefresh(false);

            } else {
                // Every contact shown is passed to the presenter again, including those already
                // selected.
                for (Contact contact : datas) {
                    contact.setSelected(true);
                    presenter.setSelected(contact);
                }

                //查询已选人员的个数
                presenter.querySelectedContactList();

            }
        }


    }


    /**
     * 点选，重新绘制，选中点击某一个，刷新
     */
    private void toggleContact(Contact item, int position) {
        InputMethodUtils.hideSoftInput(this);
        // Taps on locked contacts are ignored.
        if(!item.isEnselected()){
            return;
        }

        //进行点选的取消选中
        if (item.getSelected()) {
            //取消选中状态
            item.setSelected(false);
        } else {
            //未选择，判断数量，
            int enSelectedCount = getEnSelectedCount();

            // The cap shrinks by the locked count. With max 50 and 3 locked, a new pick is refused
            // once the unlocked selected count reaches 47.
            if (selectedCount - enSelectedCount >= memberMaxCount - enSelectedCount) {
                ToastUtils.showShort(getString(R.string.contact_limit));
                return;

            } else {
                //数量没超标，进行选择
                item.setSelected(true);

            }
        }

        //查询已选人员的个数
        presenter.setSelected(item);
        // Only a change reaches this point; a refused pick has already returned without calling
        // the presenter.
        presenter.querySelectedContactList();

    }


    @Override
    public void onBackPressed() {
        // Clearing the search after super fires afterTextChanged, which sends one more member
        // request with an empty keyword.
        super.onBackPressed();
        binding.search.searchEdit.setText("");

    }

    /**
     * The contact-list, recent-user, group-list, toast and organization callbacks are empty on
     * this screen.
     */
    @Override
    public void showContactList(List<Contact> contacts) {

    }

    @Override
    public void showRecentUser(List<Contact> contacts) {

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showSelectedContactList(ArrayList<Contact> items) {

        // Adopts the presenter's list as the new selection, so later lock counts and member merges
        // read it.
        selectedList = items;
        // Redraws the rows for selection changes already made on the Contact objects the adapter
        // holds.
        friendListAdapter.notifyDataSetChanged();
        initSelectedCount();

        //大列表搜索后，重新决定全选是不是存在。
        isAllSelected();
    }

    @Override
    public void showErrorView() {
        binding.listRefresh.finishRefresh();
        // Replaces the member rows with an empty list so stale rows do not show under the error
        // view.
        binding.statusView.showError();


        //防止出现空数据时不是空布局
        friendListAdapter.notifyRefresh(new ArrayList<>());
    }

    @Override
    public void showEmptyView() {
        binding.listRefresh.finishRefresh();
        binding.statusView.showEmpty();

        //防止出现空数据时不是空布局。
        friendListAdapter.notifyRefresh(new ArrayList<>());
    }

    @Override
    public void showMyGroupList(List<GroupRemark> groups) {

    }

    @Override
    public void showGroupMemberList(List<Contact> members) {

        binding.listRefresh.finishRefresh();
        binding.statusView.hideView();


        //遍历已选群成员，展示时的选择列表。
        for (Contact member : members) {
            // Each member whose id matches an entry in selectedList is marked selected and takes
            // that entry's lock flag, so search results keep earlier picks.
            if (selectedList != null && selectedList.size()> 0){
                for (Contact item : selectedList) {
                    if (item.getId().equals(member.getId())) {
                        member.setSelected(true);
                        member.setEnselected(item.getEnselected());
                    }
                }
            }
        }

        // An empty result leaves the adapter's previous rows and the select-all state as they
        // were.
        if (members.size() > 0) {
            //刷新列表
            friendListAdapter.notifyRefresh(members);


            //看看是不是要全选
            isAllSelected();
        }
    }

    private void isAllSelected() {
        List<Contact> datas = friendListAdapter.getInfos();
        // With no rows, the select-all row keeps its last state; otherwise it turns on only when
        // every row is selected.
        if (datas != null && datas.size()> 0) {
            //列表中不存在未选中的好友，判定是全选
            boolean allSelected = true;
            for (Contact contact : datas) {
                if (!contact.isSelected()) {
                    allSelected = false;
                    break;
                }
            }
            allSelectAdapter.notifyRefresh(allSelected);
        }
    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void intentOrganizeContactActivity(ArrayList<Contact> selectedList, ArrayList<Organization> selectedOrganization) {

    }

    /**
     * These static entry points forward to the private handlers of the given activity.
     */
    public static void handleContactClick(MyGroupContactActivity target, Contact item, int position) {
        target.toggleContact(item, position);
    }

    public static void onListItemClick(MyGroupContactActivity target, Boolean isSelected, int position) {
        target.onAllSelect(isSelected);
    }

    public static void onContactSelectedStatus(MyGroupContactActivity target, RxEventMsg rxEventMsg) {
        target.reloadData(rxEventMsg);
    }

    public static void onRxEvent(MyGroupContactActivity target, RxEventMsg rxEventMsg) {
        target.handleCloseRequest(rxEventMsg);
    }
}
