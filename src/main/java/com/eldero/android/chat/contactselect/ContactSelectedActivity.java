/*
 * Lets the user pick contacts by browsing an organization tree or by searching, then hands the
 * picks back to the caller. A vertical vlayout list stacks three sections: a breadcrumb row of
 * visited organizations, the sub-organizations of the current one, and its selectable contacts.
 * Navigation updates iid and the breadcrumb, then asks the presenter for groups and users, whose
 * results arrive through the show* callbacks. Each selection change calls presenter.setSelected
 * and then querySelectedList, and showSelectedList refreshes the counts that gate confirming. The
 * from extra picks the selection cap and what confirm does besides returning the list as JSON.
 */
package com.eldero.android.chat.contactselect;

import android.view.View;

import com.eldero.android.complat.RxEventMsg;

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

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ActivityContactSelectedBinding;
import com.eldero.android.chat.group.create.GroupCreateActivity;
import com.eldero.android.chat.group.member.GroupMemberActivity;
import com.eldero.android.chat.myfriend.adapter.GroupNameListAdapter;
import com.eldero.android.chat.myfriend.adapter.HorizontalAdapter;
import com.eldero.android.chat.myfriend.adapter.MyFriendListAdapter;
import com.eldero.android.chat.myfriend.adapter.UcenterGroupListAdapter;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.chat.search.bean.Search;
import com.eldero.android.chat.search.fragment.SearchListFragment;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.widget.dialog.JmTipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSON;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;

public class ContactSelectedActivity extends BaseActivity<ContactSelectedPresenter, ActivityContactSelectedBinding> implements ContactSelectedContract.View {

    private static final String FROM = "FROM";
    private static final String SELECTEDLIST = "SELECTEDLIST";
    public static final String TAG = "ContactSelectedActivity";

    /**
     * Name of the launching screen; it is compared with fixed screen names to pick selection caps
     * and the confirm action.
     */
    private String from = "";
    private UcenterGroupListAdapter groupListAdapter;
    private MyFriendListAdapter friendListAdapter;
    private GroupNameListAdapter nameListAdapter;
    private SearchListFragment searchFragment;
    /**
     * Breadcrumb path in the top row, root first; drilling down grows it and a breadcrumb click
     * cuts it back.
     */
    private List<Organization> groupNameList = new ArrayList<>();
    private JmTipDialog mTipDialog;

    /**
     * Value from presenter.querySelectedCount(); it is compared with the caps before selecting and
     * is shown as the numerator on the confirm button.
     */
    private int memberCount = 0;

    public ArrayList<Contact> selectedList;
    /**
     * Number of selected contacts from the last showSelectedList; zero blocks both confirm and the
     * selected-members screen.
     */
    private int selectedCount = 0;
    /**
     * Organization id currently shown; it starts at "0" for the first group load.
     */
    private String iid = "0";

    /**
     * Uses an empty source and no preselection, so none of the source-specific caps or confirm
     * actions apply.
     */
    public static void intentActivity(Activity activity, int requestCode) {
        intentActivity(activity, "", null, requestCode);
    }

    public static void intentActivity(Activity activity, String from) {
        // Request code 17 is the default for the overloads that take none.
        intentActivity(activity, from, null, 17);
    }

    public static void intentActivity(Activity activity, String from, ArrayList<Contact> selectedList) {
        intentActivity(activity, from, selectedList, 17);
    }

    public static void intentActivity(Activity activity, String from, ArrayList<Contact> selectedList, int requestCode) {
        Intent intent = new Intent(activity, ContactSelectedActivity.class);
        intent.putExtra(FROM, from);
        // A null list is stored as a null extra, so selectedList read in initView is then null.
        intent.putParcelableArrayListExtra(SELECTEDLIST, selectedList);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setPresenter() {
        presenter = new ContactSelectedPresenter();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        // Shows the loading dialog if initView has built it; showUcenterGroupList, showEmptyView
        // and showErrorView dismiss it.
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        // Gives the launch extras to the presenter before any query, then loads groups for iid "0"
        // with isSubGroup false, and then the current selection.
        presenter.setSelectedList(selectedList, null, from);
        presenter.getUcenterGroup(iid, false);
        presenter.querySelectedList();
        // Reloads the current organization whenever an updataContactList event is posted; the
        // subscription is tied to this activity's lifecycle.
        RxBus.getInstace().toObservable("updataContactList")
                .compose(bindToLifecycle())
                .subscribe(this::onContactListUpdated);
    }

    @Override
    public ActivityContactSelectedBinding getBinding(LayoutInflater inflater) {
        return ActivityContactSelectedBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            from = getIntent().getStringExtra(FROM);
            selectedList = getIntent().getParcelableArrayListExtra(SELECTEDLIST);
        }
        binding.topToolbar.setOnLeftClickListener(v -> {
            onBackPressed();
        });
        //加载框
        mTipDialog = new JmTipDialog.Builder(this)
                .setIconType(1)
                .setTipWord("加载中")
                .create();

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this, RecyclerView.VERTICAL);
        binding.selectedRl.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // The shared pool keeps up to 20 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 20);
        binding.selectedRl.setRecycledViewPool(viewPool);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        binding.selectedRl.setAdapter(delegateAdapter);

        // The order of the addAdapter calls fixes the section order: breadcrumb row, then
        // sub-organizations, then contacts.
        nameListAdapter = new GroupNameListAdapter();
        nameListAdapter.setOnItemClickListener(this::onOrganizationClick);
        SingleLayoutHelper spacing = new SingleLayoutHelper();
        spacing.setMarginBottom(DensityUtils.dp2px(8));
        spacing.setBgColor(Color.WHITE);
        HorizontalAdapter layoutAdapter = new HorizontalAdapter(spacing, nameListAdapter);
        delegateAdapter.addAdapter(layoutAdapter);

        BaseLayoutHelper spacing1 = new LinearLayoutHelper();
        spacing1.setMarginBottom(DensityUtils.dp2px(10));
        groupListAdapter = new UcenterGroupListAdapter(spacing1);
        groupListAdapter.setOnItemClickListener(this::onGroupAdded);
        delegateAdapter.addAdapter(groupListAdapter);

        BaseLayoutHelper spacing2 = new LinearLayoutHelper();
        spacing2.setMarginBottom(DensityUtils.dp2px(10));
        friendListAdapter = new MyFriendListAdapter(spacing2);
        // Contact rows become selectable, and a tap toggles the contact through onItemClick.
        friendListAdapter.setSelectable(true);
        friendListAdapter.setOnItemClickListener(this::onItemClick);
        delegateAdapter.addAdapter(friendListAdapter);

        binding.selectedTv.setOnClickListener(v -> {
            // The selected-members screen opens only with at least one contact selected, and TAG
            // tells it which screen launched it.
            if (selectedCount == 0) {
                ToastUtils.showShort("请选择群成员");
                return;
            }
            GroupMemberActivity.intentActivity(ContactSelectedActivity.this, TAG);
        });
        binding.confirmBtn.setOnClickListener(this::onConfirmClick);

        binding.statusView.setOnRefreshListener(this::onStatusRefresh);
        binding.search.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so input made only of spaces counts as empty and hides the
                // results.
                String searchstr = String.valueOf(s).trim();
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();

                if (StringUtils.isEmpty(searchstr)) {
                    if (searchFragment != null) {
                        beginTransaction.hide(searchFragment);
                    }
                } else {
                    // The results fragment is created and added to search_fl only on the first
                    // non-empty query; later queries reuse it through getSearch and show it again.
                    if (searchFragment == null) {
                        searchFragment = SearchListFragment.newInstance(searchstr, "联系人", true, "");
                        beginTransaction.add(R.id.search_fl, searchFragment);
                    } else {
                        searchFragment.getSearch(searchstr);
                        beginTransaction.show(searchFragment);
                    }
                }
                // A commit happens on every text change, even when the transaction holds nothing
                // because the text is empty and no fragment exists yet.
                beginTransaction.commit();
            }
        });
    }

    public void addSelectedUser(Search selectedUser) {
        // While the search fragment holds selections, contact rows with the same id take the
        // search's checked state and are marked enselected.
        if (this.searchFragment.selectedList.size() > 0) {
            for (Contact item : friendListAdapter.getInfos()) {
                if (selectedUser.getId().equals(item.getId())) {
                    item.setSelected(selectedUser.isChecked());
                    item.setEnselected(true);
                }
            }
        }
        // Caps apply only when checking, and memberCount is the count before this pick; for
        // example, from FriendSelectActivity a pick at memberCount 51 is refused, while one at 50
        // passes.
        if (selectedUser.isChecked()) {
            int size = memberCount;
            if ("FriendSelectActivity".equals(from)) {
                if (size > 50) {
                    ToastUtils.showShort("最多只能选择50个聊天");
                    return;
                }
            } else if ("GroupCenterActivity".equals(from)) {
                if (size > 1499) {
                    ToastUtils.showShort("群组成员已达上限");
                    return;
                }
            } else if ("ContactDetialActivity".equals(from)) {
                if (size > 1499) {
                    ToastUtils.showShort("群组成员已达上限");
                    return;
                }
            } else if (size > 1500) {
                ToastUtils.showShort("群组成员已达上限");
                return;
            }
        }
        // Builds a Contact from the search hit, with its name as the remark, so the presenter
        // records it the same way as a list tap.
        Contact item = new Contact();
        item.setId(selectedUser.getId());
        item.setRemark(selectedUser.getName());
        item.setIcon(selectedUser.getIcon());
        item.setSelected(selectedUser.isChecked());
        item.setEnselected(true);
        presenter.setSelected(item);
        presenter.querySelectedList();
    }

    @Override
    public void onBackPressed() {
        // When a search panel is open, Back closes it and clears the query instead of leaving;
        // clearing the text also runs afterTextChanged, which hides the panel again.
        if (searchFragment != null && searchFragment.isVisible()) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            beginTransaction.hide(searchFragment);
            beginTransaction.commit();
            binding.search.searchEdit.setText("");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns the selection as a fastjson string under the json extra with RESULT_OK, and calls
     * the parent's back handling directly so an open search panel cannot stop the exit.
     */
    public void onBackPressed(ArrayList<Contact> selectedList) {
        Intent intent = new Intent();
        String json = JSON.toJSONString(selectedList);
        intent.putExtra("json", json);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showSelectedList(ArrayList<Contact> list, ArrayList<Organization> orgList, int contactSize, int orgSize) {

        // Takes the presenter's list as the current selection, which confirm later returns.
        this.selectedList = list;
        this.selectedCount = contactSize;

        friendListAdapter.notifyDataSetChanged();

        memberCount = presenter.querySelectedCount();

        // For example, selectedCount 12 and memberCount 30 give a label saying 12 people are
        // selected and a confirm button reading 30/999.
        String sub1 = "已选择" + selectedCount + "人";
        String sub2 = "确定" + memberCount + "/999";

        SpannableString ss = new SpannableString(sub1);
        // Colors only the number: in "已选择12人" (length 6) the span runs from index 3 up to 5,
        // skipping the three-character prefix and the final character.
        ss.setSpan(new ForegroundColorSpan(Color.BLUE), 3, sub1.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.selectedTv.setText(ss);
        binding.confirmBtn.setText(sub2);
    }

    @Override
    public void showContactList(List<Contact> list) {
        List<Organization> dataList = groupListAdapter.getInfos();
        // The empty state appears only when both the organization section and the new contact list
        // are empty; otherwise the contacts replace the current rows.
        if ((null == dataList || dataList.size() == 0) && (null == list || list.size() == 0)) {
            binding.statusView.showEmpty();
        } else {
            friendListAdapter.notifyRefresh(list);
        }
    }

    @Override
    public void showContactSearchList(List<Contact> list) {
        friendListAdapter.notifyRefresh(list);
    }

    @Override
    public void showUcenterGroupList(List<Organization> list, boolean isRoot) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        binding.statusView.hideView();

        if (list != null && list.size() > 0) {
            // When isRoot is false, a breadcrumb entry with a fixed name and the current iid is
            // appended, then the users of that organization are requested.
            if (!isRoot) {
                Organization item = new Organization();
                item.setMechanismName("示例机构");
                item.setIid(iid);
                groupNameList.add(item);
                nameListAdapter.notifyRefresh(groupNameList);
            }
            groupListAdapter.notifyRefresh(list);
            presenter.getUserByGroupId(iid);
        } else if (null != list) {
            groupListAdapter.notifyRefresh(list);
        }
    }

    @Override
    public void showEmptyView() {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        binding.statusView.showEmpty();
    }

    @Override
    public void showErrorView() {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        binding.statusView.showError();
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    private void onOrganizationClick(Organization item, int position) {
        // Breadcrumb click: keeps the entries up to and including the clicked one (a path of four
        // clicked at position 1 keeps the first two), then reloads that organization.
        iid = item.getIid();
        groupNameList = groupNameList.subList(0, position + 1);
        nameListAdapter.notifyRefresh(groupNameList);
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        // Clears the contacts at once so the previous organization's people are not shown while
        // loading.
        friendListAdapter.notifyRefresh(new ArrayList<>());
        presenter.getUcenterGroup(item.getIid(), true);
        presenter.getUserByGroupId(item.getIid());
    }

    /**
     * These static forwarders let code outside the class call the private handlers on a given
     * activity.
     */
    public static void onOrganizationClick(ContactSelectedActivity target, Organization item, int position) {
        target.onOrganizationClick(item, position);
    }

    /**
     * Drilling into a sub-organization appends it to the breadcrumb, then reloads the same way as
     * a breadcrumb click.
     */
    private void onGroupAdded(Organization item, int position) {
        iid = item.getIid();
        groupNameList.add(item);
        nameListAdapter.notifyRefresh(groupNameList);
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        friendListAdapter.notifyRefresh(new ArrayList<>());
        presenter.getUcenterGroup(item.getIid(), true);
        presenter.getUserByGroupId(item.getIid());
    }

    public static void onGroupAdded(ContactSelectedActivity target, Organization item, int position) {
        target.onGroupAdded(item, position);
    }

    private void onItemClick(Contact item, int position) {
        // A tap is refused once memberCount exceeds 999, the cap shown on the confirm button;
        // otherwise the selected flag flips and the presenter records it and re-queries the
        // selection.
        if (memberCount > 999) {
            ToastUtils.showShort("群组成员已达上限");
            return;
        }
        item.setSelected(!item.getSelected());
        presenter.setSelected(item);
        presenter.querySelectedList();
    }

    public static void onItemClick(ContactSelectedActivity target, Contact item, int position) {
        target.onItemClick(item, position);
    }

    private void onConfirmClick(View v) {
        if (selectedCount == 0) {
            ToastUtils.showShort("请选择群成员");
            return;
        }
        // Group-creation sources also open GroupCreateActivity, and for GroupMemberActivity the
        // selected ids are posted as a JSON array under key array on inviteMembers. Every path
        // then returns the selection as the result.
        if ("GroupCenterActivity".equals(from) || "ContactDetialActivity".equals(from)) {
            GroupCreateActivity.intentActivity(ContactSelectedActivity.this);
        } else if ("GroupMemberActivity".equals(from)) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < selectedList.size(); i++) {
                array.add(selectedList.get(i).getId());
            }
            Map<String, Object> map = new HashMap<>();
            map.put("array", array);
            RxBus.getInstace().post("inviteMembers", map);
        }
        onBackPressed(selectedList);
    }

    public static void onConfirmClick(ContactSelectedActivity target, View v) {
        target.onConfirmClick(v);
    }

    private void onStatusRefresh() {
        if (null != mTipDialog) {
            mTipDialog.show();
        }
        // A retry from the status view reloads the current organization with isSubGroup false.
        presenter.getUcenterGroup(iid, false);
    }

    public static void onStatusRefresh(ContactSelectedActivity target) {
        target.onStatusRefresh();
    }

    private void onContactListUpdated(RxEventMsg rxEventMsg) {
        // Refreshes groups, users and the selection for the organization now shown.
        presenter.getUcenterGroup(iid, true);
        presenter.getUserByGroupId(iid);
        presenter.querySelectedList();
    }

    public static void onContactListUpdated(ContactSelectedActivity target, RxEventMsg rxEventMsg) {
        target.onContactListUpdated(rxEventMsg);
    }
}
