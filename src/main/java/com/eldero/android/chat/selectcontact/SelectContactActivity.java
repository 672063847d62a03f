/*
 * Screen for picking chat contacts up to a member limit. Launch extras supply the title, the limit
 * and a preset selection, which initView registers with the presenter. On each resume the activity
 * asks the presenter for the selection, its counts and the recent users, and the View callbacks
 * redraw the list and the two count labels. Contacts whose enselected flag is false stay selected
 * but cannot be toggled, and they are subtracted from both numbers on the confirm button. Confirm
 * posts a CloseSelectContactActivity event that this activity subscribes to itself, and other
 * RxBus events refresh rows or reload data.
 */
package com.eldero.android.chat.selectcontact;

import com.alibaba.android.arouter.launcher.ARouter;

import android.annotation.SuppressLint;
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.R;
import com.eldero.android.chat.contact.adapter.ContactRecentAdapter;
import com.eldero.android.chat.databinding.FragmentSelectContactBinding;
import com.eldero.android.chat.friendselect.adapter.FriendSelectAdapter;
import com.eldero.android.chat.group.member.GroupMemberActivity2;
import com.eldero.android.chat.mainpage.bean.MainPage;
import com.eldero.android.chat.message.bean.GroupRemark;
import com.eldero.android.chat.message.bean.UserRemark;
import com.eldero.android.chat.myfriend.adapter.MyFriendListAdapter;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.chat.search.bean.Search;
import com.eldero.android.complat.InputMethodUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

@Route(path = "/selectcontact/SelectContactActivity")
public class SelectContactActivity extends BaseActivity<SelectContactPresenter, FragmentSelectContactBinding>
        implements SelectContactContract.View {
    /**
     * Passed as the caller tag when the organization picker is opened.
     */
    public static final String TAG = "ContactSelectedActivity";

    /**
     * Static copies of the limit and the current count, written in initView and initSelectedCount.
     * Because they are static, every instance shares them and they hold whatever the last instance
     * wrote.
     */
    public static int maxCount = 0;
    public static int selectCount = 0;
    /**
     * 最新的联系人已选列表
     */
    public ArrayList<Contact> selectedContactList;
    /**
     * Filled from the "title" extra and shown as the toolbar title.
     */
    @Autowired
    String title;
    /**
     * Member limit from the "memberMaxCount" extra; 50 stays when the extra is absent.
     */
    @Autowired
    int memberMaxCount = 50;
    /**
     * Starts as the "selectedList" extra and may be null. It is replaced by the presenter's list
     * in showSelectedContactList, and its entries decide which rows are locked.
     */
    @Autowired
    ArrayList<Contact> selectedList;
    private MyFriendListAdapter friendListAdapter;
    /**
     * Created on the first non-empty search keyword, then only hidden or shown, never removed.
     */
    private SearchContactFragment searchFragment;
    private FriendSelectAdapter friendAdapter;
    private DelegateAdapter delegateAdapter;
    private List<Contact> recentList;
    /**
     * 已经选中的数量
     */
    private int selectedCount = 0;

    /**
     * The count labels are redrawn first from the presenter's current state; the list itself
     * changes only when the presenter answers the following queries through the View callbacks.
     */
    private void getData() {
        initSelectedCount();
        presenter.querySelectedContactList();
        presenter.getRecentUser();
    }


    /**
     * Counts the entries of selectedList whose enselected flag is false, which are the ones a tap
     * cannot toggle; returns 0 when selectedList is null or empty.
     */
    private int getEnSelectedCount() {
        int count = 0;
        if (selectedList != null && selectedList.size() > 0) {
            for (Contact contact : selectedList) {
                if (!contact.getEnselected()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * The selected label uses querySelectedCountNew, while the button shows unlocked selections
     * over the slots left for them. With selectedCount 5, two locked contacts and a limit of 50,
     * the button reads 确定3/48.
     */
    private void initSelectedCount() {
        selectedCount = presenter.querySelectedCount();
        selectCount = selectedCount;
        int count = presenter.querySelectedCountNew();
        int enSelectedCount = getEnSelectedCount();
        String selectedCountText = "已选择" + count + "人";
        String confirmText = "确定" + (selectedCount - enSelectedCount) + "/" + (memberMaxCount - enSelectedCount);
        SpannableString builder = new SpannableString(selectedCountText);
        ForegroundColorSpan uvZhiSpan = new ForegroundColorSpan(Color.BLUE);
        // The span runs from index 3, right after the three-character prefix, to length - 1, so
        // only the number is blue. For 已选择12人 it covers 12 and leaves out 人.
        builder.setSpan(uvZhiSpan, 3, selectedCountText.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        binding.selectedTv.setText(builder);
        binding.confirmBtn.setText(confirmText);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        binding.search.searchEdit.setHint("搜索联系人");
        // Copies the injected limit into the static field, so injection must already have run.
        maxCount = memberMaxCount;

        // Each preset contact is marked selected and registered with the presenter, so the count
        // and selected-list queries made in getData include it.
        if (selectedList != null && selectedList.size() > 0) {
            for (Contact contact : selectedList) {
                contact.setSelected(true);
                presenter.setSelected(contact);
            }
        }
        selectedContactList = selectedList;

        binding.topToolbar.setTitle(title);
        // The left toolbar button cancels without returning data.
        binding.topToolbar.setOnLeftClickListener(v -> {
            setResult(RESULT_CANCELED, null);
            finish();
        });
        final VirtualLayoutManager layout = new VirtualLayoutManager(this, VirtualLayoutManager.VERTICAL);
        binding.listRv.setLayoutManager(layout);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled views of view type 0 in a pool used only by this list.
        viewPool.setMaxRecycledViews(0, 20);
        binding.listRv.setRecycledViewPool(viewPool);
        // The DelegateAdapter stacks its sub-adapters in the order they are added: the entry rows,
        // then the recent-contacts header, then the contact list.
        delegateAdapter = new DelegateAdapter(layout);
        binding.listRv.setAdapter(delegateAdapter);
        // 入口适配器：0 按组织选择，1 我的群
        friendAdapter = new FriendSelectAdapter();
        delegateAdapter.addAdapter(friendAdapter);

        // Entry taps are routed by index in handleMainPageSelected.
        friendAdapter.setOnItemClickListener((page, position) -> {
            handleMainPageSelected(page, position);
        });

        // 最近联系人适配器
        LinearLayoutHelper decoration1 = new LinearLayoutHelper();
        ContactRecentAdapter mRecentAdapter = new ContactRecentAdapter(decoration1, "最近联系人");
        delegateAdapter.addAdapter(mRecentAdapter);
        // 列表适配器

        LinearLayoutHelper decoration = new LinearLayoutHelper();
        friendListAdapter = new MyFriendListAdapter(decoration);
        friendListAdapter.showPosition(false);
        friendListAdapter.setSelectable(true);
        delegateAdapter.addAdapter(friendListAdapter);

        // 处理点击事件
        friendListAdapter.setOnItemClickListener((contact, position) -> {
            handleContactClicked(contact, position);
        });

        // Pull-to-refresh and load-more are off, so rows arrive only through the presenter
        // callbacks; the status view's retry calls onStatusRefresh.
        binding.listRefresh.setEnableRefresh(false);
        binding.listRefresh.setEnableLoadMore(false);
        binding.statusView.setOnRefreshListener(this::onStatusRefresh);

        binding.selectedTv.setOnClickListener(v -> {
            handleSelectedTextClick(v);
        });

        binding.confirmBtn.setOnClickListener(v -> {
            handleConfirmClick(v);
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
                // An empty or blank keyword hides the search fragment. The first non-empty keyword
                // creates and adds the fragment; later keywords rerun getSearch with the current
                // selectedList and show it again.
                String keyword = String.valueOf(s).trim();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                if (StringUtils.isEmpty(keyword)) {
                    if (null != searchFragment) {
                        ft.hide(searchFragment);
                    }
                } else {// 搜索
                    if (null == searchFragment) {
                        searchFragment = SearchContactFragment.newInstance(keyword, "联系人", true, "");
                        ft.add(R.id.search_fl, searchFragment);
                    } else {
                        searchFragment.getSearch(keyword, selectedList);
                        ft.show(searchFragment);
                    }
                }
                // Each text change commits its own transaction, even one that adds or hides
                // nothing.
                ft.commit();
            }
        });
    }

    /**
     * A contact whose enselected flag is false is locked and ignores taps. A selected contact is
     * cleared with no check. An unselected one is selected only while the unlocked selections are
     * below the slots left for them.
     */
    private void handleContactClicked(Contact contact, int position) {
        if (!contact.isEnselected()) {
            return;
        }
        if (contact.getSelected()) {
            contact.setSelected(false);

        } else {
            // With selectedCount 50, two locked contacts and a limit of 50, the check compares 48
            // with 48 and shows the limit toast. Both sides drop the same locked count, so the
            // test equals selectedCount >= memberMaxCount.
            int enSelectedCount = getEnSelectedCount();
            // Compares the unlocked selections against the maximum minus the locked contacts.
            if (selectedCount - enSelectedCount >= memberMaxCount - enSelectedCount) {
                ToastUtils.showShort(getString(R.string.contact_limit));
                return;
            }
            contact.setSelected(true);
        }
        // The presenter records the change first, then the selected list is queried again so its
        // answer can refresh the rows and the counts.
        presenter.setSelected(contact);
        presenter.querySelectedContactList();
    }

    /**
     * With nothing selected only a toast is shown; otherwise GroupMemberActivity2 is opened from
     * this activity.
     */
    private void handleSelectedTextClick(View view) {
        if (selectedCount == 0) {
            ToastUtils.showShort("请选择群成员");
            return;
        }
        GroupMemberActivity2.intentActivity(SelectContactActivity.this);
    }

    /**
     * Takes a checked or unchecked search result. Only checking is limited, and the limit is
     * tested against the full selectedCount, including locked contacts. searchFragment must
     * already exist because its selectedList is read.
     */
    public void addSelectedUser(Search search) {
        if (search.isChecked()) {
            if (selectedCount >= memberMaxCount) {
                ToastUtils.showShort(getString(R.string.contact_limit));
                return;
            }
        }
        // While the fragment holds any selection, rows with the same id in the contact list take
        // the new state and are made toggleable. They are redrawn the next time the adapter is
        // notified.
        if (searchFragment.selectedList.size() > 0) {
            List<Contact> infos = friendListAdapter.getInfos();
            for (Contact contact : infos) {
                if (search.getId().equals(contact.getId())) {
                    contact.setSelected(search.isChecked());
                    contact.setEnselected(true);
                }
            }
        }
        // The presenter records a Contact built from the result's id, name, icon and checked
        // state, marked as toggleable.
        Contact contact = new Contact();
        contact.setId(search.getId());
        contact.setRemark(search.getName());
        contact.setIcon(search.getIcon());
        contact.setSelected(search.isChecked());
        contact.setEnselected(true);
        presenter.setSelected(contact);
        presenter.querySelectedContactList();
    }


    /**
     * Nothing is returned from here; the subscription in initData receives the close event and
     * finishes this activity.
     */
    private void handleConfirmClick(View view) {
        if (selectedCount == 0) {
            ToastUtils.showShort("请选择群成员");
            return;
        }
        RxBus.getInstace().post("CloseSelectContactActivity", null);
    }

    /**
     * Index 0 hands the choice to the presenter, and index 1 opens MyGroupActivity with the
     * current limit. Any other index does nothing.
     */
    private void handleMainPageSelected(MainPage page, int index) {
        switch (index) {
            case 0:
                presenter.querySelectedContactAndUcenterGroup();
                break;
            case 1:
                ARouter.getInstance().build("/selectcontact/MyGroupActivity")
                        .withInt("memberMaxCount", memberMaxCount)
                        .navigation();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the event content as a UserRemark and ignores null content. Only the icon of the first
     * row with a matching id changes, followed by one full redraw.
     */
    private void updateUserRemark(RxEventMsg eventMsg) throws Exception {
        UserRemark userRemark = (UserRemark) eventMsg.getContent();
        if (userRemark == null) return;

        List<Contact> infos = friendListAdapter.getInfos();
        for (int i = 0; infos != null && i < infos.size(); i++) {
            Contact contact = infos.get(i);
            if (userRemark.getId().equals(contact.getId())) {
                contact.setIcon(userRemark.getIcon());
                friendListAdapter.notifyDataSetChanged();
                break;
            }
        }

    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        // The loading view stays until showRecentUser, showEmptyView or showErrorView hides it.
        // Each subscription below is bound to the lifecycle, so it ends with the activity.
        binding.statusView.showLoading();
        RxBus.getInstace().toObservable("CloseSelectContactActivity")
                .compose(bindToLifecycle())
                .subscribe(event -> finishActivity(event));

        RxBus.getInstace().toObservable("relieveFriend")
                .compose(bindToLifecycle())
                .subscribe(event -> refreshRecentUsers(event));

        RxBus.getInstace().toObservable("updateAvator")
                .compose(bindToLifecycle())
                .subscribe(userRemark -> updateUserRemark(userRemark));

        RxBus.getInstace().toObservable("updataContactList")
                .compose(bindToLifecycle())
                .subscribe(event -> refreshSelectedContacts(event));
    }

    @Override
    public void setPresenter() {
        presenter = new SelectContactPresenter(true);
    }

    @Override
    public FragmentSelectContactBinding getBinding(LayoutInflater inflater) {
        return FragmentSelectContactBinding.inflate(inflater);
    }

    @Override
    public void showContactList(List<Contact> contactList) {

    }

    /**
     * Recent users found by id in selectedList are marked selected and copy that entry's lock
     * flag. With n recent users and m selected contacts this makes n × m comparisons. The recent
     * list then replaces the rows of the contact list.
     */
    @Override
    public void showRecentUser(List<Contact> recentList) {
        binding.listRefresh.finishRefresh();
        binding.statusView.hideView();
        for (Contact contact : recentList) {
            if (selectedList != null && selectedList.size() > 0) {
                for (Contact selectcontact : selectedList) {
                    if (selectcontact.getId().equals(contact.getId())) {
                        contact.setSelected(true);
                        contact.setEnselected(selectcontact.getEnselected());
                    }
                }
            }
        }
        friendListAdapter.notifyRefresh(recentList);
    }

    /**
     * The empty and error cases do the same thing: they end the refresh, hide the status view and
     * clear the rows.
     */
    @Override
    public void showEmptyView() {
        binding.listRefresh.finishRefresh();
        binding.statusView.hideView();
        friendListAdapter.notifyRefresh(new ArrayList<>());
    }

    @Override
    public void showErrorView() {
        binding.listRefresh.finishRefresh();
        binding.statusView.hideView();
        friendListAdapter.notifyRefresh(new ArrayList<>());
    }


    @Override
    public void showSelectedContactList(ArrayList<Contact> contacts) {
        // Replaces selectedList with the presenter's list, redraws the rows and recomputes both
        // count labels from it.
        this.selectedList = contacts;
        friendListAdapter.notifyDataSetChanged();
        initSelectedCount();
    }

    @Override
    public void showGroupMemberList(List<Contact> mSelectedMems) {

    }

    @Override
    public void showMyGroupList(List<GroupRemark> list) {

    }

    /**
     * Opens the organization picker with this screen's tag, the given lists and the current limit.
     */
    @Override
    public void intentOrganizeContactActivity(ArrayList<Contact> selectedContactList, ArrayList<Organization> ogzList) {
        OrganizeContactActivity.intentActivity(this, TAG, selectedContactList, ogzList,
                memberMaxCount);
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onBackPressed() {
        // While search is visible, back only hides the keyboard and the fragment and clears the
        // search text; the next back cancels the screen.
        if (searchFragment != null && searchFragment.isVisible()) {
            InputMethodUtils.hideSoftInput(this);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.hide(searchFragment);
            ft.commit();
            binding.search.searchEdit.setText("");
        } else {
            setResult(RESULT_CANCELED, null);
            super.onBackPressed();
        }
    }

    private void refreshSelectedContacts(RxEventMsg eventMsg) throws Exception {
        presenter.querySelectedContactList();
    }

    private void refreshRecentUsers(RxEventMsg eventMsg) throws Exception {
        presenter.getRecentUser();
    }

    private void finishActivity(RxEventMsg event) throws Exception {
        finish();
    }

    @Override
    public void onResume() {
        // Data is reloaded on every resume, including returns from screens this activity opened.
        super.onResume();
        getData();
    }

    /**
     * These static methods forward to the private handlers for callers that hold an activity
     * instance; onRxEvent finishes the activity.
     */
    public static void onItemClick(SelectContactActivity target, Contact contact, int position) {
        target.handleContactClicked(contact, position);
    }

    public static void onMainPageSelected(SelectContactActivity target, MainPage page, int index) {
        target.handleMainPageSelected(page, index);
    }

    public static void onConfirmClick(SelectContactActivity target, View view) {
        target.handleConfirmClick(view);
    }

    /**
     * Shows loading again and reruns the same queries as onResume.
     */
    private void onStatusRefresh() {
        binding.statusView.showLoading();
        getData();
    }

    public static void onStatusRefresh(SelectContactActivity target) {
        target.onStatusRefresh();
    }

    public static void onRxEvent(SelectContactActivity target, RxEventMsg event) throws Exception {
        target.finishActivity(event);
    }

    public static void onUserRemarkUpdated(SelectContactActivity target, RxEventMsg eventMsg) throws Exception {
        target.updateUserRemark(eventMsg);
    }

    public static void refreshContactsData(SelectContactActivity target, RxEventMsg eventMsg) throws Exception {
        target.refreshSelectedContacts(eventMsg);
    }

    public static void reloadRecentUsers(SelectContactActivity target, RxEventMsg eventMsg) throws Exception {
        target.refreshRecentUsers(eventMsg);
    }
}
