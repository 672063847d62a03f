/*
 * Lets the user pick contacts and organization groups. It is started for a result with a caller
 * tag and, optionally, contacts and organizations that were picked before. One vertical
 * RecyclerView stacks four adapters: a breadcrumb path of the groups opened so far, an all-select
 * row, the sub-groups of the current group `iid`, and that group's members. Each tap changes an
 * item's selected flag and passes it to the presenter, then asks the presenter to query the
 * selection again; `showSelectedList` then recomputes the counts and labels that later taps check
 * against the caller's limits. Confirm either opens group creation or posts the selected ids on
 * RxBus, and then returns the selected contacts as JSON.
 */
package com.eldero.android.chat.contactselect;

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

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.R;
import com.eldero.android.chat.contactselect.adapter.GroupAllSelectAdapter;
import com.eldero.android.chat.contactselect.adapter.UcenterGroupListAdapter2;
import com.eldero.android.chat.databinding.ActivityContactSelectedBinding;
import com.eldero.android.chat.group.create.GroupCreateActivity;
import com.eldero.android.chat.group.member.GroupMemberActivity2;
import com.eldero.android.chat.myfriend.adapter.GroupNameListAdapter;
import com.eldero.android.chat.myfriend.adapter.HorizontalAdapter;
import com.eldero.android.chat.myfriend.adapter.MyFriendListAdapter;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.chat.search.bean.Search;
import com.eldero.android.chat.search.fragment.SearchListFragment;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.widget.dialog.JmTipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSON;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;

public class ContactSelectedActivity2 extends BaseActivity<ContactSelectedPresenter, ActivityContactSelectedBinding> implements ContactSelectedContract.View {

    public static final String TAG = ContactSelectedActivity2.class.getSimpleName();

    /**
     * Intent extra keys shared by `intentActivity` and `initView`: the caller tag, the selected
     * contacts and the selected organizations.
     */
    private static final String FROM = "FROM";
    private static final String SELECTEDLIST = "SELECTEDLIST";
    private static final String SELECTEDLIST1 = "SELECTEDLIST1";

    /**
     * Caller tag that picks the member cap and the confirm behaviour. It may become null if the
     * extra is missing, but every comparison puts the literal first, so null simply matches no
     * caller.
     */
    private String from = "";
    private DelegateAdapter delegateAdapter;
    private GroupNameListAdapter nameListAdapter;
    /**
     * Breadcrumb path of opened groups shown by `nameListAdapter`. `addGroupName` appends to it
     * and `openSubGroup` cuts it back to a prefix.
     */
    private List<Organization> groupNameList = new ArrayList<>();
    private UcenterGroupListAdapter2 groupListAdapter;
    private MyFriendListAdapter friendListAdapter;

    private GroupAllSelectAdapter allSelectAdapter;
    //Dialog 等待
    private JmTipDialog mTipDialog;

    //从联系人传来的数据的集合
    public ArrayList<Contact> selectedList;
    /**
     * Selected organizations. `showSelectedList` replaces this and `selectedList` with the
     * presenter's lists.
     */
    private ArrayList<Organization> selectedList1;
    /**
     * Member total used by every limit check, taken from the last `showSelectedList` call. It
     * counts members, unlike `selectedCount`, which counts selected items.
     */
    private int memberCount = 0;

    /**
     * Uses the default request code 17 and passes no earlier selection.
     */
    public static void intentActivity(Activity activity, String from) {
        intentActivity(activity, from, null, null, 17);
    }

    public static void intentActivity(Activity activity, int requestCode) {
        intentActivity(activity, "", null, null, requestCode);
    }

    public static void intentActivity(Activity activity, String from, ArrayList<Contact> selecteList, ArrayList<Organization> selecteList1) {
        intentActivity(activity, from, selecteList, selecteList1, 17);
    }

    /**
     * Both lists may be null; `initView` then reads back null and hands that to the presenter in
     * `initData`.
     */
    public static void intentActivity(Activity activity, String from, ArrayList<Contact> selecteList, ArrayList<Organization> selecteList1, int requestCode) {
        Intent intent = new Intent(activity, ContactSelectedActivity2.class);
        intent.putExtra(FROM, from);
        intent.putParcelableArrayListExtra(SELECTEDLIST, selecteList);
        intent.putParcelableArrayListExtra(SELECTEDLIST1, selecteList1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Serialises the contacts with fastjson under "json", sets RESULT_OK and calls the superclass
     * directly. This skips the override below, so an open search overlay does not stop the
     * activity from closing.
     */
    public void onBackPressed(ArrayList<Contact> selectedList) {
        Intent intent = new Intent();
        intent.putExtra("json", JSON.toJSONString(selectedList));
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void setPresenter() {
        presenter = new ContactSelectedPresenter();
    }


    @Override
    public void initView() {

        // Reads the caller tag and the earlier selection. `selectedContactList` starts as the same
        // list object as `selectedList`, not a copy.
        if (getIntent() != null) {
            from = getIntent().getStringExtra(FROM);
            selectedList = getIntent().getParcelableArrayListExtra(SELECTEDLIST);
            selectedContactList = selectedList;
            selectedList1 = getIntent().getParcelableArrayListExtra(SELECTEDLIST1);
        }
        //设置toolbar
        binding.topToolbar.setOnLeftClickListener(() -> onBackPressed());
        //创建加载等待框
        mTipDialog = new JmTipDialog.Builder(this)
                .setIconType(1)
                .setTipWord("加载中")
                .create();
        // DelegateAdapter needs a VirtualLayoutManager. Each sub-adapter's layout helper sets its
        // own block's margins.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this, VirtualLayoutManager.VERTICAL);
        binding.selectedRl.setLayoutManager(layoutManager);
        //设置回收复用池大小
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Raises the recycled-view pool for view type 0 to 20 held views.
        viewPool.setMaxRecycledViews(0, 20);
        binding.selectedRl.setRecycledViewPool(viewPool);
        //设置适配器
        delegateAdapter = new DelegateAdapter(layoutManager);
        binding.selectedRl.setAdapter(delegateAdapter);

        //导航列表
        nameListAdapter = new GroupNameListAdapter();
        SingleLayoutHelper groupNameSpacing = new SingleLayoutHelper();
        groupNameSpacing.setMarginBottom(DensityUtils.dp2px(8.0F));
        groupNameSpacing.setBgColor(-1);
        HorizontalAdapter nameAdapter = new HorizontalAdapter(groupNameSpacing, nameListAdapter);
        // The order of the `addAdapter` calls sets the vertical order: breadcrumbs, all-select
        // row, sub-groups, members.
        delegateAdapter.addAdapter(nameAdapter);
        // Tapping a breadcrumb entry jumps back to that level.
        nameListAdapter.setOnItemClickListener(this::openSubGroup);

        //全选
        BaseLayoutHelper allSelectSpacing = new SingleLayoutHelper();
        allSelectSpacing.setMarginBottom(DensityUtils.dp2px(10.0F));
        allSelectAdapter = new GroupAllSelectAdapter(allSelectSpacing);
        delegateAdapter.addAdapter(allSelectAdapter);
        allSelectAdapter.setOnItemClickListener(this::onAllSelectChanged);
        //群分组
        BaseLayoutHelper groupSpacing = new LinearLayoutHelper();
        groupSpacing.setMarginBottom(DensityUtils.dp2px(10.0F));
        groupListAdapter = new UcenterGroupListAdapter2(groupSpacing);
        delegateAdapter.addAdapter(groupListAdapter);
        // Two callbacks per group row: selecting toggles the whole group into the selection, while
        // clicking opens it as the next breadcrumb level.
        groupListAdapter.setOnItemSelectListener(this::onGroupSelect);
        groupListAdapter.setOnItemClickListener(this::addGroupName);
        //群成员
        BaseLayoutHelper friendSpacing = new LinearLayoutHelper();
        friendSpacing.setMarginBottom(DensityUtils.dp2px(10.0F));
        friendListAdapter = new MyFriendListAdapter(friendSpacing);
        friendListAdapter.setSelectable(true);
        delegateAdapter.addAdapter(friendListAdapter);
        friendListAdapter.setOnItemClickListener(this::onContactSelect);

        //已选人数展示界面的点击事件
        binding.selectedTv.setOnClickListener(v -> {
            // `selectedCount` comes from the last `showSelectedList`, so nothing opens until the
            // presenter has reported at least one selected item.
            if (selectedCount == 0) {
                ToastUtils.showShort("请选择群成员");
                return;
            }
            GroupMemberActivity2.intentActivity(ContactSelectedActivity2.this);

        });
        //确认按钮点击事件
        binding.confirmBtn.setOnClickListener(this::handleConfirm);
        //设置显示状态view
        binding.statusView.setOnRefreshListener(() -> {
            // Retry from the status view reloads the current `iid` with `child` false. A
            // successful reload therefore appends another root entry to the breadcrumb path.
            reloadGroups();
        });

        binding.search.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace-only text count as empty, which hides the overlay.
                String searchtext = String.valueOf(s).trim();
                //实例化FragmentManager管理器。其中 getSupportFragmentManager()为补充库中FragmentActivity返回的管理器
                FragmentManager fragmentManager = getSupportFragmentManager();
                //开启事务
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Empty text hides the overlay if it exists. Otherwise the first search creates
                // and adds the fragment, and later searches reuse it with the new text and show it
                // again. A transaction is committed on every change, even when it holds no
                // operation.
                if (StringUtils.isEmpty(searchtext)) {
                    //如果在添加中则隐藏
                    if (searchFragment != null) {
                        /*调用事务的隐藏Fragment方法，并把需要隐藏的Fragment传递进去，
                        等到提交事务时，就会自动隐藏当前Fragment，从而显示之前的Fragment页面*/

                        transaction.hide(searchFragment);
                    }

                } else {
                    if (searchFragment == null) {
                        //没有被添加的时候再去添加fragment
                        searchFragment = SearchListFragment.newInstance(searchtext, "联系人", true, "");
                        // The fragment goes into the R.id.search_fl container, over the list.
                        transaction.add(R.id.search_fl, searchFragment);
                    } else {
                        searchFragment.getSearch(searchtext);
                        transaction.show(searchFragment);
                    }
                }
                //提交事务
                transaction.commit();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the search overlay is visible, back closes it instead of the activity. Clearing
        // the text also fires `afterTextChanged` with empty text, which commits a second hide.
        if (searchFragment != null && searchFragment.isVisible()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            //开启事务
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(searchFragment);
            transaction.commit();
            binding.search.searchEdit.setText("");
        } else {
            super.onBackPressed();
        }

    }

    @Override
    @SuppressLint("CheckResult")
    public void initData() {
        // The dialog is dismissed in `showUcenterGroupList`, `showEmptyView` or `showErrorView`.
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        // The presenter receives the earlier selection before any load, so the first lists can
        // already show it.
        presenter.setSelectedList(selectedList, selectedList1, from);
        // Loads the root level with `child` false, so its result adds the root breadcrumb entry.
        presenter.getUcenterGroup(iid, false);
        // An "updataContactList" RxBus event reloads the current level. `bindToLifecycle` ends the
        // subscription with the activity.
        RxBus.getInstace().toObservable("updataContactList").compose(bindToLifecycle()).subscribe(this::refreshData);
    }


    /**
     * Id of the group whose sub-groups and members are shown. It starts at the root "0" and
     * changes when a group is opened or a breadcrumb is tapped.
     */
    private String iid = "0";


    /**
     * `child` false means a root load, which appends a root breadcrumb entry carrying the current
     * `iid`. Members are requested here only when the group list is non-empty. An empty list only
     * clears the group rows, and a null list changes nothing but the status view.
     */
    @Override
    public void showUcenterGroupList(List<Organization> groupList, boolean child) {

        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }

        binding.statusView.hideView();

        if (groupList != null && groupList.size() > 0) {
            if (!child) {
                Organization organization = new Organization();
                organization.setMechanismName("示例单位");
                organization.setIid(iid);
                groupNameList.add(organization);
                nameListAdapter.notifyRefresh(groupNameList);
            }
            groupListAdapter.notifyRefresh(groupList);
            // `openSubGroup` and `addGroupName` also request the members of the same `iid`, so on
            // that path a non-empty group list leads to a second member request.
            presenter.getUserByGroupId(iid);
        } else if (groupList != null) {
            groupListAdapter.notifyRefresh(groupList);
        }
    }


    @Override
    public void showContactList(List<Contact> contacts) {
        // The all-select row is shown if the level has groups or members. It is reset to
        // unchecked, and the presenter is asked to query the selection again so `isAllSelected`
        // can set it afresh.
        if ((groupListAdapter.getInfos() != null && groupListAdapter.getInfos().size() != 0) || (contacts != null && contacts.size() != 0)) {
            allSelectAdapter.notifyRefresh(View.VISIBLE);
            allSelectAdapter.notifyRefresh(false);
            friendListAdapter.notifyRefresh(contacts);
            presenter.querySelectedList();
        } else {
            // A level with neither groups nor contacts hides the all-select row and shows the
            // empty state.
            allSelectAdapter.notifyRefresh(View.GONE);
            binding.statusView.showEmpty();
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


    public ArrayList<Contact> selectedContactList;
    private int selectedCount = 0;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showSelectedList(ArrayList<Contact> contactList, ArrayList<Organization> organizationList, int selectedFriendCount, int sledectedGroupCount) {
        // Takes the presenter's lists as the selection used by `handleConfirm`.
        this.selectedList = contactList;
        this.selectedList1 = organizationList;
        selectedCount = sledectedGroupCount + selectedFriendCount;
        // A full refresh redraws the checkmarks of the shown groups and contacts.
        delegateAdapter.notifyDataSetChanged();

        isAllSelected();

        // Example: `querySelectedCount` returns 8 and two groups are selected, so `memberCount` is
        // 10.
        memberCount = presenter.querySelectedCount() + sledectedGroupCount;

        String selected = "已选择" + selectedCount + "人";

        // The default label caps at 1500. Example with `memberCount` 10: "确定10/1500";
        // GroupCenterActivity shows "确定9/1499"; ContactDetialActivity shows "确定10/1499";
        // FriendSelectActivity shows "确定9/50".
        String confirmMemberCount = "确定" + memberCount + "/1500";

        if ("GroupCenterActivity".equals(from)) {
            // One is subtracted from a positive count; a zero count is shown as 0 rather than -1.
            confirmMemberCount = memberCount > 0 ? "确定" + (memberCount - 1) + "/1499" : "确定0/1499";
        }
        if ("ContactDetialActivity".equals(from)) {
            confirmMemberCount = "确定" + (memberCount) + "/1499";
        }
        if ("FriendSelectActivity".equals(from)) {
            confirmMemberCount = memberCount > 0 ? "确定" + (memberCount - 1) + "/50" : "确定0/50";
        }
        SpannableString spannableString = new SpannableString(selected);
        // Colours the characters from index 3 up to, but not including, the last one. These are
        // the digits between the three-character prefix and the final "人". Example: "已选择12人" has
        // length 6, so the span is 3..5 and covers "12".
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 3, selected.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.selectedTv.setText(spannableString);
        binding.confirmBtn.setText(confirmMemberCount);
    }

    /**
     * Checks the all-select row only if every shown group and every shown contact is selected. If
     * both lists are empty, both flags stay true and the row is checked.
     */
    private void isAllSelected() {
        //判断当前是否有部分元素没有被选中，如果有，则全选栏就不能被选中
        boolean allGroupSelected = true;
        boolean allFriendSelected = true;
        for (Organization group : groupListAdapter.getInfos()) {
            if (!group.isSelected()) {
                allGroupSelected = false;
                break;
            }
        }
        for (Contact friend : friendListAdapter.getInfos()) {
            if (!friend.isSelected()) {
                allFriendSelected = false;
                break;
            }
        }
        allSelectAdapter.notifyRefresh(allGroupSelected && allFriendSelected);
    }

    /**
     * Reloads the current level with `child` true, so no breadcrumb entry is added, then reloads
     * its members and the selection.
     */
    private void refreshData(RxEventMsg eventMsg) throws Exception {
        presenter.getUcenterGroup(iid, true);
        presenter.getUserByGroupId(iid);
        presenter.querySelectedList();
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * `position` is the index of the tapped breadcrumb entry, and entries 0..position are kept.
     * Example: path [root, A, B], tap A at position 1, `subList(0, 2)` gives [root, A]. The result
     * is a view over the earlier list, not a new list.
     */
    private void openSubGroup(Organization organization, int position) {
        iid = organization.getIid();
        groupNameList = groupNameList.subList(0, position + 1);
        nameListAdapter.notifyRefresh(groupNameList);
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        // Clears the old level's members before the new ones arrive.
        friendListAdapter.notifyRefresh(new ArrayList<>());
        presenter.getUcenterGroup(organization.getIid(), true);
        presenter.getUserByGroupId(organization.getIid());
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onAllSelect(boolean isSelected) {
        if (!isSelected) {
            for (Organization entry : groupListAdapter.getInfos()) {
                entry.setSelected(false);
                presenter.setSelected(entry);
            }
            presenter.querySelectedList();
            for (Contact entry : friendListAdapter.getInfos()) {
                entry.setSelected(false);
                presenter.setSelected(entry);
            }
            presenter.querySelectedList();
        } else {
            // Adds each unselected group's memberNum and then 1 per unselected contact to the
            // running total. It stops at the first item over the limit, and items already set stay
            // selected. For example, 1490 plus a group of 12 gives 1502, which fails the 1500 cap.
            int memberCount1 = memberCount;
            for (Organization entry : groupListAdapter.getInfos()) {
                if (entry.isSelected()) {
                    continue;
                }
                memberCount1 = memberCount1 + entry.getMemberNum();
                // Callers are checked in order: FriendSelectActivity caps at 50,
                // GroupCenterActivity and ContactDetialActivity at 1499, and every other caller at
                // 1500.
                if ("FriendSelectActivity".equals(from) && memberCount1 > 50) {
                    ToastUtils.showShort("最多只能选择50个聊天");
                    return;
                }
                if ("GroupCenterActivity".equals(from) && memberCount1 > 1499) {
                    ToastUtils.showShort("群组成员已达上限");
                    return;
                }
                if ("ContactDetialActivity".equals(from) && memberCount1 > 1499) {
                    ToastUtils.showShort("群组成员已达上限");
                    return;
                }
                if (memberCount1 > 1500) {
                    ToastUtils.showShort("群组成员已达上限");
                    return;
                }
                entry.setSelected(true);
                presenter.setSelected(entry);
            }
            // The selection is queried between the loops, so the presenter's lists reflect the
            // groups before any contacts are added.
            presenter.querySelectedList();
            for (Contact entry : friendListAdapter.getInfos()) {
                if (entry.isSelected()) {
                    continue;
                }
                memberCount1++;
                if ("FriendSelectActivity".equals(from) && memberCount1 > 50) {
                    ToastUtils.showShort("最多只能选择50个聊天");
                    return;
                }
                if ("GroupCenterActivity".equals(from) && memberCount1 > 1499) {
                    ToastUtils.showShort("群组成员已达上限");
                    return;
                }
                if ("ContactDetialActivity".equals(from) && memberCount1 > 1499) {
                    ToastUtils.showShort("群组成员已达上限");
                    return;
                }
                if (memberCount1 > 1500) {
                    ToastUtils.showShort("群组成员已达上限");
                    return;
                }
                entry.setSelected(true);
                presenter.setSelected(entry);
            }
            presenter.querySelectedList();
        }
    }

    /**
     * Deselecting is always allowed. Selecting adds the group's member count first. Example:
     * `memberCount` 45 plus a group of 6 gives 51, which fails the FriendSelectActivity cap of 50,
     * so the group stays unselected.
     */
    private void onGroupSelect(Organization organization, int position) {
        int memberCount1 = 0;
        if (organization.getSelected()) {
            organization.setSelected(false);
        } else {
            memberCount1 = memberCount + organization.getMemberNum();
            if ("FriendSelectActivity".equals(from) && memberCount1 > 50) {
                ToastUtils.showShort("最多只能选择50个聊天");
                return;
            }
            if ("GroupCenterActivity".equals(from) && memberCount1 > 1499) {
                ToastUtils.showShort("群组成员已达上限");
                return;
            }
            if ("ContactDetialActivity".equals(from) && memberCount1 > 1499) {
                ToastUtils.showShort("群组成员已达上限");
                return;
            }
            if (memberCount1 > 1500) {
                ToastUtils.showShort("群组成员已达上限");
                return;
            }
            organization.setSelected(true);
        }
        presenter.setSelected(organization);
        presenter.querySelectedList();
    }

    /**
     * Opens the clicked group as the next breadcrumb level and loads its sub-groups and members. A
     * null item is ignored.
     */
    private void addGroupName(Organization organization, int position) {
        //点击群分组列表的事件
        if (organization == null) {
            return;
        }
        iid = organization.getIid();
        groupNameList.add(organization);
        nameListAdapter.notifyRefresh(groupNameList);
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        friendListAdapter.notifyRefresh(new ArrayList<>());
        presenter.getUcenterGroup(organization.getIid(), true);
        presenter.getUserByGroupId(organization.getIid());
    }

    private void onContactSelect(Contact contact, int position) {
        // Contacts whose `isEnselected` flag is false cannot be toggled at all.
        if (!contact.isEnselected()) {
            return;
        }
        if (contact.getSelected()) {
            contact.setSelected(false);
        } else {
            // The current total is checked before this contact is counted. Example: with
            // FriendSelectActivity and `memberCount` 50, 50 > 50 is false, so the contact is
            // accepted.
            int memberCount1 = memberCount;
            if ("FriendSelectActivity".equals(from) && memberCount1 > 50) {
                ToastUtils.showShort("最多只能选择50个聊天");
                return;
            }
            if ("GroupCenterActivity".equals(from) && memberCount1 > 1499) {
                ToastUtils.showShort("群组成员已达上限");
                return;
            }
            if ("ContactDetialActivity".equals(from) && memberCount1 > 1499) {
                ToastUtils.showShort("群组成员已达上限");
                return;
            }
            if (memberCount1 > 1500) {
                ToastUtils.showShort("群组成员已达上限");
                return;
            }
            contact.setSelected(true);
        }

        presenter.setSelected(contact);

        presenter.querySelectedList();
    }

    /**
     * Reloads the current level as a root load; see the status-view retry above.
     */
    private void reloadGroups() {
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        presenter.getUcenterGroup(iid, false);
    }

    @Override
    public ActivityContactSelectedBinding getBinding(LayoutInflater inflater) {
        return ActivityContactSelectedBinding.inflate(inflater);
    }

    /**
     * With no selection it only shows a toast. GroupCenterActivity and ContactDetialActivity open
     * group creation. GroupMemberActivity and FriendSelectActivity post the contact ids under
     * "array" and the organization `iid` values under "array1" to the "inviteMembers" event. Every
     * caller then gets `selectedList` back as JSON. Both lists are iterated here, so they must be
     * non-null.
     */
    private void handleConfirm(View v) {
        if (selectedCount == 0) {
            ToastUtils.showShort("请选择群成员");
            return;
        }
        if ("GroupCenterActivity".equals(from) || "ContactDetialActivity".equals(from)) {
            GroupCreateActivity.intentActivity(ContactSelectedActivity2.this);
        } else if ("GroupMemberActivity".equals(from) || "FriendSelectActivity".equals(from)) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < selectedList.size(); i++) {
                array.add(selectedList.get(i).getId());
            }
            JSONArray arrayData = new JSONArray();
            for (int i = 0; i < selectedList1.size(); i++) {
                arrayData.add(selectedList1.get(i).getIid());
            }
            HashMap<String, JSONArray> map = new HashMap<>();
            map.put("array", array);
            map.put("array1", arrayData);
            RxBus.getInstace().post("inviteMembers", map);
        }
        onBackPressed(selectedList);
    }

    private SearchListFragment searchFragment;

    /**
     * Handles one checked or unchecked search result. `searchFragment` must already exist, because
     * its `selectedList` is read first. If it holds entries, matching contacts on the current
     * level take the result's checked state and become selectable. Limits are checked only when
     * checking, against the current `memberCount`.
     */
    public void addSelectedUser(Search search) {
        if (searchFragment.selectedList.size() > 0) {
            for (Contact contact : friendListAdapter.getInfos()) {
                if (search.getId().equals(contact.getId())) {
                    contact.setSelected(search.isChecked());
                    contact.setEnselected(true);
                }
            }
        }
        int memberCount1 = memberCount;
        if (search.isChecked()) {
            if ("FriendSelectActivity".equals(from) && memberCount1 > 50) {
                ToastUtils.showShort("最多只能选择50个聊天");
                return;
            }
            if ("GroupCenterActivity".equals(from) && memberCount1 > 1499) {
                ToastUtils.showShort("群组成员已达上限");
                return;
            }
            if ("ContactDetialActivity".equals(from) && memberCount1 > 1499) {
                ToastUtils.showShort("群组成员已达上限");
                return;
            }
            if (memberCount1 > 1500) {
                ToastUtils.showShort("群组成员已达上限");
                return;
            }
        }

        // A new Contact built from the search id, name (as remark) and icon carries the checked
        // state to the presenter, whether or not the contact is on the current level.
        Contact contact = new Contact();
        contact.setId(search.getId());
        contact.setRemark(search.getName());
        contact.setIcon(search.getIcon());
        contact.setSelected(search.isChecked());
        contact.setEnselected(true);
        presenter.setSelected(contact);
        presenter.querySelectedList();

    }


    /**
     * Marks every search selection as selected: matching contacts on the current level, plus a new
     * Contact sent to the presenter for each one. No limit is checked here, and the selection is
     * queried once at the end.
     */
    private void addSelectedUser() {
        if (searchFragment != null) {
            if (searchFragment.selectedList.size() > 0) {
                for (Search search : searchFragment.selectedList) {
                    for (Contact contact : friendListAdapter.getInfos()) {
                        if (search.getId().equals(contact.getId())) {
                            contact.setSelected(true);
                            contact.setEnselected(true);
                        }
                    }
                    Contact contact = new Contact();
                    contact.setId(search.getId());
                    contact.setRemark(search.getName());
                    contact.setIcon(search.getIcon());
                    contact.setSelected(true);
                    contact.setEnselected(true);
                    presenter.setSelected(contact);

                }
                presenter.querySelectedList();
            }

        }
    }

    /**
     * Replaces the member rows with the given contacts.
     */
    @Override
    public void showContactSearchList(List<Contact> searchlist) {
        friendListAdapter.notifyRefresh(searchlist);

    }

    /**
     * Adapter callback signature; the row position is ignored.
     */
    private void onAllSelectChanged(Boolean isSelected, int position) {
        onAllSelect(isSelected);
    }

    /**
     * Static forwarders that take the activity instance and call its private handlers with the
     * same arguments.
     */
    public static void onAllSelectChanged(ContactSelectedActivity2 target, Boolean isSelected, int position) {
        target.onAllSelectChanged(isSelected, position);
    }

    /**
     * Forwards to the group select toggle.
     */
    public static void onItemSelected(ContactSelectedActivity2 target, Organization organization, int position) {
        target.onGroupSelect(organization, position);
    }

    /**
     * Forwards to the contact toggle, including its `isEnselected` guard and limits.
     */
    public static void onListItemClick(ContactSelectedActivity2 target, Contact contact, int position) {
        target.onContactSelect(contact, position);
    }

    /**
     * Forwards to `addGroupName`, which opens the group as a new breadcrumb level.
     */
    public static void onOrganizationClick(ContactSelectedActivity2 target, Organization organization, int position) {
        target.addGroupName(organization, position);
    }

    /**
     * Forwards to `openSubGroup`, which cuts the breadcrumb path back to `position`.
     */
    public static void onOrganizationSelected(ContactSelectedActivity2 target, Organization organization, int position) {
        target.openSubGroup(organization, position);
    }

    /**
     * Passes on the Exception that `refreshData` declares.
     */
    public static void refreshAfterEvent(ContactSelectedActivity2 target, RxEventMsg eventMsg) throws Exception {
        target.refreshData(eventMsg);
    }

    /**
     * Forwards to the retry reload of the current level.
     */
    public static void reloadGroupList(ContactSelectedActivity2 target) {
        target.reloadGroups();
    }
}
