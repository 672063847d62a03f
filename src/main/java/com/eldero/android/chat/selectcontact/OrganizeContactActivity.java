/*
 * A contact picker that lets the user walk an organization tree, tick whole groups or single
 * contacts up to a member limit, and see the running count on the confirm button. The presenter
 * holds the selection: each tick or untick goes through presenter.setSelected and then
 * presenter.querySelectedList, which calls back into showSelectedList to redraw the counts and the
 * select-all box. Loading a level calls getUcenterGroup, whose result arrives in
 * showUcenterGroupList, which then asks for that level's users via getUserByGroupId, and those
 * arrive in showContactList. The breadcrumb list, the current iid and the static memberCount tie
 * the handlers together.
 */
package com.eldero.android.chat.selectcontact;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.eldero.android.chat.contactselect.ContactSelectedContract;
import com.eldero.android.chat.contactselect.ContactSelectedPresenter;
import com.eldero.android.chat.contactselect.adapter.GroupAllSelectAdapter;
import com.eldero.android.chat.contactselect.adapter.UcenterGroupListAdapter2;
import com.eldero.android.chat.databinding.ActivityContactSelectedBinding;
import com.eldero.android.chat.group.member.GroupMemberActivity2;
import com.eldero.android.chat.myfriend.adapter.GroupNameListAdapter;
import com.eldero.android.chat.myfriend.adapter.HorizontalAdapter;
import com.eldero.android.chat.myfriend.adapter.MyFriendListAdapter;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.chat.search.bean.Search;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.widget.dialog.JmTipDialog;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class OrganizeContactActivity extends BaseActivity<ContactSelectedPresenter, ActivityContactSelectedBinding> implements ContactSelectedContract.View {


    /**
     * Intent extra keys for the preselected contacts and the preselected organizations.
     */
    private static final String SELECTEDLIST = "SELECTEDLIST";
    private static final String SELECTEDLIST1 = "SELECTEDLIST1";

    private static final String FROM = "FROM";
    private static final String MEMBERMAXCOUNT = "MEMBERMAXCOUNT";
    public static final String TAG = "ContactSelectedActivity2";
    /**
     * Static, so the value is shared by every instance of this screen. showSelectedList recomputes
     * it as the presenter's selected count plus the number of selected groups, and every limit
     * check reads it.
     */
    public static int memberCount = 0;
    /**
     * Also static. initView overwrites it from the intent, and it becomes 0 when the extra is
     * absent, which makes every add fail its limit check.
     */
    public static int memberMaxCount = 50;
    private String from = "";

    private DelegateAdapter delegateAdapter;
    private UcenterGroupListAdapter2 groupListAdapter;
    private MyFriendListAdapter friendListAdapter;
    private GroupNameListAdapter nameListAdapter;
    private GroupAllSelectAdapter allSelectAdapter;

    /**
     * Breadcrumb path of the levels opened so far, with the root at index 0. Drilling in appends
     * to it and clicking a crumb truncates it.
     */
    private List<Organization> groupNameList = new ArrayList<>();

    private int selectedCount = 0;

    /**
     * Keeps the list the screen was opened with. selectedList is replaced on every
     * showSelectedList call, but this field is not, so getEnSelectedCount always counts the
     * original entries.
     */
    public ArrayList<Contact> selectedContactList;
    public ArrayList<Contact> selectedList;

    private ArrayList<Organization> selectedList1;
    private SearchContactFragment searchFragment;
    private JmTipDialog mTipDialog;
    /**
     * Id of the level currently shown. It starts at "0" for the root and is passed to every
     * reload.
     */
    private String iid = "0";

    /**
     * Counts the preselected contacts whose enselected flag is false, which are the ones this
     * screen will not let the user toggle. Returns 0 for a null or empty list.
     */
    private int getEnSelectedCount() {
        int enSelectedCount = 0;
        if (selectedContactList != null && selectedContactList.size() > 0) {
            for (Contact contact :
                    selectedContactList) {
                if (!contact.getEnselected()) {
                    enSelectedCount += 1;
                }
            }
        }
        return enSelectedCount;
    }


    /**
     * Opens the picker with request code 17.
     */
    public static void intentActivity(Activity context, String from, ArrayList<Contact> selectedList, ArrayList<Organization> selectedList1, int memberMaxCount) {
        intentActivity(context, from, selectedList, selectedList1, 17, memberMaxCount);
    }

    public static void intentActivity(Activity context, String from, ArrayList<Contact> selectedList, ArrayList<Organization> selectedList1, int requestCode, int memberMaxCount) {
        Intent intent = new Intent(context, OrganizeContactActivity.class);
        intent.putExtra(FROM, from);
        intent.putExtra(MEMBERMAXCOUNT, memberMaxCount);
        intent.putParcelableArrayListExtra(SELECTEDLIST, selectedList);
        intent.putParcelableArrayListExtra(SELECTEDLIST1, selectedList1);
        context.startActivityForResult(intent, requestCode);

    }

    /**
     * Applies a tick or untick made in the search fragment. Unticking is never blocked by the
     * limit.
     */
    public void addSelectedUser(Search search) {
        // Like the list handlers, this limit uses memberCount, which counts each selected group's
        // members.
        if (search.isChecked() && memberCount >= memberMaxCount) {
            ToastUtils.showShort(getString(com.eldero.android.chat.R.string.contact_limit));
            return;
        }
        // Mirrors the new state onto the matching row of the friend list, when one is shown, so
        // the list and the search results agree.
        if (searchFragment.selectedList.size() > 0) {
            List<Contact> infos = friendListAdapter.getInfos();
            for (Contact contact :
                    infos) {
                if (search.getId().equals(contact.getId())) {
                    contact.setSelected(search.isChecked());
                    contact.setEnselected(true);
                }
            }
        }
        // Builds a minimal Contact from the search hit so the presenter can store it like a
        // contact picked from the list.
        Contact e = new Contact();
        e.setId(search.getId());
        e.setRemark(search.getName());
        e.setIcon(search.getIcon());
        e.setSelected(search.isChecked());
        e.setEnselected(true);
        presenter.setSelected(e);
        presenter.querySelectedList();

    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        if (mTipDialog != null) {
            mTipDialog.show();
        }

        // The presenter must be seeded before the first load, so the rows it returns can already
        // show as selected.
        presenter.setSelectedList(selectedList, selectedList1, from);
        //用户及群列表
        presenter.getUcenterGroup(iid, false);

        // Both subscriptions are bound to the activity lifecycle, so they stop when the screen is
        // destroyed. An update event reloads the current level and the selection counts.
        RxBus.getInstace().toObservable("updataContactList").compose(bindToLifecycle()).subscribe(msg -> {
            presenter.getUcenterGroup(iid, true);
            presenter.getUserByGroupId(iid);
            presenter.querySelectedList();
        });

        // Raised by the confirm button, so confirming closes the screen through the same back
        // path.
        RxBus.getInstace().toObservable("CloseSelectContactActivity").compose(bindToLifecycle()).subscribe(msg -> {
            onBackPressed();
        });
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            from = getIntent().getStringExtra(FROM);
            memberMaxCount = getIntent().getIntExtra(MEMBERMAXCOUNT, 0);
            selectedList = getIntent().getParcelableArrayListExtra(SELECTEDLIST);
            selectedList1 = getIntent().getParcelableArrayListExtra(SELECTEDLIST1);
            // Both fields start with the same list object.
            selectedContactList = selectedList;
        }
        binding.topToolbar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The loading dialog is created here. Every show and dismiss elsewhere checks it for null,
        // so calls made before this line do nothing.
        mTipDialog = new JmTipDialog.Builder(this).setIconType(1).setTipWord("加载中").create();
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this, VirtualLayoutManager.VERTICAL);

        binding.selectedRl.setLayoutManager(virtualLayoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 20);
        binding.selectedRl.setRecycledViewPool(viewPool);

        delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        binding.selectedRl.setAdapter(delegateAdapter);
        nameListAdapter = new GroupNameListAdapter();
        // 点击路径中的某一级,回退到该级
        nameListAdapter.setOnItemClickListener((organization, position) -> {
            iid = organization.getIid();
            groupNameList = groupNameList.subList(0, position + 1);
            nameListAdapter.notifyRefresh(groupNameList);
            if (mTipDialog != null) {
                mTipDialog.show();
            }
            friendListAdapter.notifyRefresh(new ArrayList<>());
            //用户及群列表
            presenter.getUcenterGroup(organization.getIid(), true);
            presenter.getUserByGroupId(organization.getIid());
        });
        SingleLayoutHelper nameLayoutHelper = new SingleLayoutHelper();
        nameLayoutHelper.setPadding(DensityUtils.dp2px(8.0f), DensityUtils.dp2px(8.0f), DensityUtils.dp2px(8.0f), DensityUtils.dp2px(8.0f));
        // -1 is the opaque white ARGB colour.
        nameLayoutHelper.setBgColor(-1);
        HorizontalAdapter horizontalAdapter = new HorizontalAdapter(nameLayoutHelper, nameListAdapter);
        // DelegateAdapter stacks its adapters in the order they are added, top to bottom:
        // breadcrumb, select-all row, groups, then contacts.
        delegateAdapter.addAdapter(horizontalAdapter);
        BaseLayoutHelper allSelectLayoutHelper = new SingleLayoutHelper();
        allSelectLayoutHelper.setMarginBottom(DensityUtils.dp2px(10.0f));
        allSelectAdapter = new GroupAllSelectAdapter(allSelectLayoutHelper);
        allSelectAdapter.setOnItemClickListener((isSelected, position) -> {
            onAllSelect(isSelected);
        });
        delegateAdapter.addAdapter(allSelectAdapter);
        BaseLayoutHelper groupLayoutHelper = new LinearLayoutHelper();
        groupLayoutHelper.setMarginBottom(DensityUtils.dp2px(10.0f));
        groupListAdapter = new UcenterGroupListAdapter2(groupLayoutHelper);
        // Tapping a group's checkbox toggles the selection, while tapping the row itself opens the
        // group as the next level.
        groupListAdapter.setOnItemSelectListener(this::toggleOrganizationSelection);
        groupListAdapter.setOnItemClickListener(this::onItemClick);
        delegateAdapter.addAdapter(groupListAdapter);

        BaseLayoutHelper friendLayoutHelper = new LinearLayoutHelper();
        friendLayoutHelper.setMarginBottom(DensityUtils.dp2px(10.0f));
        friendListAdapter = new MyFriendListAdapter(friendLayoutHelper);
        friendListAdapter.setSelectable(true);
        friendListAdapter.setOnItemClickListener(this::onContactClick);
        delegateAdapter.addAdapter(friendListAdapter);

        binding.selectedTv.setOnClickListener(this::openGroupMembers);
        binding.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing selected, a hint toast is shown and the screen stays open.
                if (selectedCount == 0) {
                    ToastUtils.showShort("请选择群成员");
                    return;
                }
                RxBus.getInstace().post("CloseSelectContactActivity", null);
            }
        });
        // Pull-to-refresh reloads the current level with change=false, the same as the first load.
        binding.statusView.setOnRefreshListener(() -> {
            if (mTipDialog != null) {
                mTipDialog.show();
            }
            presenter.getUcenterGroup(iid, false);
        });
        binding.search.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs after every edit. Blank text hides the results. The first non-blank text
            // creates the search fragment with that query, and later text re-runs the search on
            // the existing fragment and shows it again. Each call commits its own transaction.
            @Override
            public void afterTextChanged(Editable editable) {
                String searchName = String.valueOf(editable).trim();

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (StringUtils.isEmpty(searchName)) {
                    if (searchFragment != null) {
                        fragmentTransaction.hide(searchFragment);
                    }
                } else {
                    if (searchFragment == null) {
                        searchFragment = SearchContactFragment.newInstance(searchName, "联系人", true, "");
                        fragmentTransaction.add(R.id.search_fl, searchFragment);
                    } else {
                        searchFragment.getSearch(searchName);
                        fragmentTransaction.show(searchFragment);
                    }
                }
                fragmentTransaction.commit();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // A visible search panel is closed first. Clearing the text also fires afterTextChanged
        // with blank text, which hides the panel once more.
        if (searchFragment != null && searchFragment.isVisible()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.hide(searchFragment);
            fragmentTransaction.commit();
            binding.search.searchEdit.setText("");
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void setPresenter() {
        presenter = new ContactSelectedPresenter();
    }

    @Override
    public void showContactList(List<Contact> list) {
        List<Organization> organizationList = groupListAdapter.getInfos();
        // A level with no groups and no contacts shows the empty state and hides the select-all
        // row.
        if ((organizationList == null || organizationList.size() == 0) && (list == null || list.size() == 0)) {
            allSelectAdapter.notifyRefresh(View.GONE);
            binding.statusView.showEmpty();
        } else {
            allSelectAdapter.notifyRefresh(View.VISIBLE);
            // The select-all box is reset to unticked before the rows load. querySelectedList then
            // recomputes the box through showSelectedList.
            allSelectAdapter.notifyRefresh(false);
            friendListAdapter.notifyRefresh(list);
            presenter.querySelectedList();
        }
    }

    @Override
    public void showContactSearchList(List<Contact> list) {
        friendListAdapter.notifyRefresh(list);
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

    /**
     * Callback from the presenter after every querySelectedList. It stores the presenter's lists,
     * rebinds all rows and rebuilds both labels.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showSelectedList(ArrayList<Contact> selectedList, ArrayList<Organization> selectedList1, int selectedUserCount, int selectedOrgCount) {
        this.selectedList = selectedList;
        this.selectedList1 = selectedList1;
        selectedCount = selectedUserCount + selectedOrgCount;
        delegateAdapter.notifyDataSetChanged();

        isAllSelected();
        // Selected groups add to memberCount once per group here. The limit checks in
        // toggleOrganizationSelection and onAllSelect add each group's member count on top.
        memberCount = presenter.querySelectedCount() + selectedOrgCount;
        int enSelectedCount = getEnSelectedCount();
        String selectedText = "已选择" + selectedCount + "人";
        // Locked contacts are taken off both sides. With memberCount 10, 2 locked contacts and a
        // limit of 50, the button reads 8/48.
        String confirmText = "确定" + (memberCount - enSelectedCount) + "/" + (memberMaxCount - enSelectedCount);
        SpannableString spannableString = new SpannableString(selectedText);
        // The label is a 3-character prefix, the number, and 1 trailing character, so the span
        // from index 3 to length-1 colours just the digits. For a count of 12 the text has 6
        // characters and indices 3 to 5 cover "12".
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 3, selectedText.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.selectedTv.setText(spannableString);
        binding.confirmBtn.setText(confirmText);
    }

    /**
     * Ticks the select-all box only when every group and every contact on this level is selected.
     * When both lists are empty, the box is ticked.
     */
    private void isAllSelected() {
        boolean isAllSelected = true;
        List<Organization> organizationList = groupListAdapter.getInfos();
        for (Organization organization :
                organizationList) {
            if (!organization.isSelected()) {
                isAllSelected = false;
                break;
            }
        }
        List<Contact> contactList = friendListAdapter.getInfos();
        for (Contact contact :
                contactList) {
            if (!contact.isSelected()) {
                isAllSelected = false;
                break;
            }
        }

        allSelectAdapter.notifyRefresh(isAllSelected);

    }

    @SuppressLint("NotifyDataSetChanged")
    private void onAllSelect(boolean isSelectAll) {
        int userCount = 0;
        // Unticking select-all clears every group, but only the contacts whose enselected flag is
        // true, so locked contacts stay as they are.
        if (!isSelectAll) {
            List<Organization> organizationList = groupListAdapter.getInfos();
            for (Organization organization :
                    organizationList) {
                organization.setSelected(false);
                presenter.setSelected(organization);
            }
            presenter.querySelectedList();
            List<Contact> contactList = friendListAdapter.getInfos();
            for (Contact contact :
                    contactList) {
                if (contact.isEnselected()) {
                    contact.setSelected(false);
                    presenter.setSelected(contact);
                }
            }
            presenter.querySelectedList();

        } else {
            // The first check counts memberCount plus the member count of every group on the
            // level, whether or not it is already selected. For example, memberCount 10 with
            // groups of 15 and 20 gives 45, which passes a limit of 50. Reaching the limit exactly
            // is rejected here.
            userCount = memberCount;


            List<Organization> organizationList = groupListAdapter.getInfos();
            for (Organization organization :
                    organizationList) {
                userCount += organization.getMemberNum();
            }
            if (userCount >= memberMaxCount) {
                ToastUtils.showShort(getString(com.eldero.android.chat.R.string.contact_limit));
                allSelectAdapter.notifyRefresh(false);
                return;
            }
            for (Organization organization :
                    organizationList) {
                organization.setSelected(true);
                presenter.setSelected(organization);
            }
            // The groups are committed before the contacts are checked, so if the second check
            // fails the groups stay selected and only the box is reset.
            presenter.querySelectedList();
            List<Contact> contactList = friendListAdapter.getInfos();
            for (Contact contact :
                    contactList) {
                // Adds one per contact that is not yet selected. In the example above, 6 such
                // contacts make 51, which exceeds 50 and is rejected. Exactly 50 passes this
                // check.
                if (!contact.isSelected()) {
                    userCount += 1;
                }
            }
            if (userCount > memberMaxCount - 0) {
                ToastUtils.showShort(getString(com.eldero.android.chat.R.string.contact_limit));
                allSelectAdapter.notifyRefresh(false);
                return;
            }

            for (Contact contact :
                    contactList) {
                // Every listed contact is ticked, including the ones with enselected false.
                contact.setSelected(true);
                presenter.setSelected(contact);
            }
            presenter.querySelectedList();
        }
    }

    /**
     * change is false for the first load and for pull-to-refresh, and true when opening or
     * returning to a level. Only the false case appends a root crumb, whose id is the current iid.
     */
    @Override
    public void showUcenterGroupList(List<Organization> organizationList, boolean change) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        binding.statusView.hideView();

        if (organizationList != null && organizationList.size() > 0) {
            if (!change) {
                Organization organization = new Organization();
                organization.setMechanismName("示例单位");
                organization.setIid(iid);
                groupNameList.add(organization);
                nameListAdapter.notifyRefresh(groupNameList);
            }
            groupListAdapter.notifyRefresh(organizationList);
            // The contacts of the level are requested only after the group rows are in place,
            // because showContactList reads the group adapter to decide whether the level is
            // empty.
            presenter.getUserByGroupId(iid);
        } else if (organizationList != null) {
            groupListAdapter.notifyRefresh(organizationList);
            // When change is true, the caller has already requested the users, so an empty group
            // list does not request them again.
            if (!change) {
                presenter.getUserByGroupId(iid);
            }

        }

    }

    @Override
    public void toastMessage(String toast) {
        ToastUtils.showShort(toast);
    }

    @Override
    public ActivityContactSelectedBinding getBinding(LayoutInflater inflater) {
        return ActivityContactSelectedBinding.inflate(inflater);
    }

    /**
     * Taps on locked contacts are ignored. Unticking is always allowed. Ticking needs memberCount
     * below the limit, so with a limit of 50, a count of 49 still allows one more.
     */
    private void onContactClick(Contact contact, int position) {
        if (!contact.isEnselected()) {
            return;
        }
        if (contact.getSelected()) {
            contact.setSelected(false);
        } else {
            if (memberCount < memberMaxCount - 0) {
                contact.setSelected(true);
            } else {
                ToastUtils.showShort(getString(com.eldero.android.chat.R.string.contact_limit));
                return;
            }
        }
        presenter.setSelected(contact);
        presenter.querySelectedList();
    }

    /**
     * Static forwarder to the private handler, for callers that hold an instance of this screen.
     */
    public static void onContactClick(OrganizeContactActivity target, Contact contact, int position) {
        target.onContactClick(contact, position);
    }

    /**
     * Drills into the tapped group: it becomes the current level, is appended to the breadcrumb,
     * and its subgroups and users are loaded.
     */
    private void onItemClick(Organization organization, int position) {
        if (organization == null) {
            return;
        }
        //选中一个切换下一栏
        iid = organization.getIid();
        groupNameList.add(organization);
        nameListAdapter.notifyRefresh(groupNameList);
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        friendListAdapter.notifyRefresh(new ArrayList<>());
        //用户及群列表
        presenter.getUcenterGroup(organization.getIid(), true);
        presenter.getUserByGroupId(organization.getIid());
    }

    public static void onItemClick(OrganizeContactActivity target, Organization organization, int position) {
        target.onItemClick(organization, position);
    }

    /**
     * Ticking a group needs the total to stay within the limit once its members are added. 40 + 10
     * against a limit of 50 is allowed, and 41 + 10 is refused with a toast and no change.
     * Unticking is always allowed.
     */
    private void toggleOrganizationSelection(Organization organization, int position) {
        if (organization.getSelected()) {
            organization.setSelected(false);
        } else {
            if (memberCount + organization.getMemberNum() <= memberMaxCount) {
                organization.setSelected(true);
            } else {
                ToastUtils.showShort(getString(com.eldero.android.chat.R.string.contact_limit));
                return;
            }
        }
        presenter.setSelected(organization);
        presenter.querySelectedList();
    }

    public static void toggleOrganizationSelection(OrganizeContactActivity target, Organization organization, int position) {
        target.toggleOrganizationSelection(organization, position);
    }

    /**
     * Opens the selected-members screen, but only once something is selected.
     */
    private void openGroupMembers(View view) {
        if (selectedCount == 0) {
            ToastUtils.showShort("请选择群成员");
            return;
        }
        GroupMemberActivity2.intentActivity(OrganizeContactActivity.this);
    }

    public static void openGroupMembers(OrganizeContactActivity target, View view) {
        target.openGroupMembers(view);
    }
}
