/*
 * Shows an organization tree as a breadcrumb row, a list of sub-organizations and a list of member
 * contacts, all stacked in one RecyclerView through a DelegateAdapter. initView reads the intent
 * extras and builds the adapters, and initData then asks the presenter for the current
 * organization's children and members. The results come back through showUCenterGroupList and
 * showContactList. Tapping a breadcrumb entry cuts the path back to that level, and tapping a
 * sub-organization appends it; both clear the contacts and reload for the new iid. Typing in the
 * search box overlays a search fragment, and a "relieveFriend" bus event reloads the current
 * level.
 */
package com.eldero.android.chat.myfriend;

import com.eldero.android.complat.RxEventMsg;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.R;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.databinding.ActivityMyFriendBinding;
import com.eldero.android.chat.mainpage.MainPageActivity;
import com.eldero.android.chat.myfriend.adapter.GroupNameListAdapter;
import com.eldero.android.chat.myfriend.adapter.HorizontalAdapter;
import com.eldero.android.chat.myfriend.adapter.MyFriendListAdapter;
import com.eldero.android.chat.myfriend.adapter.UcenterGroupListAdapter;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.chat.search.fragment.SearchListFragment;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.widget.dialog.JmTipDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;

public class MyFriendActivity extends BaseActivity<MyFriendPresenter, ActivityMyFriendBinding> implements MyFriendContract.View{

    private final String TAG = getClass().getSimpleName();

    /**
     * Intent extra keys shared by start, which writes them, and initView, which reads them back.
     */
    private static String FROM = "FROM";
    private static String ID = "ID";
    private static String TOP_LEVEL_GROUP = "TOP_LEVEL_GROUP";
    private static String GROUPNAMELIST = "GROUPNAMELIST";

    /**
     * Built in initView and shown before each load; showUCenterGroupList, showErrorView and
     * showEmptyView dismiss it.
     */
    private JmTipDialog mTipDialog;

    private UcenterGroupListAdapter groupListAdapter;
    private MyFriendListAdapter friendListAdapter;
    private HorizontalAdapter horizontalAdapter;
    private GroupNameListAdapter nameListAdapter;

    private Disposable disposable;

    /**
     * Breadcrumb path from the top-level organization down to the one shown; the last entry is the
     * current level.
     */
    private List<Organization> groupNameList = new ArrayList<>();
    /**
     * Id of the organization currently shown, reused by refresh and bus reloads; it is "0" when
     * the extra is missing or empty.
     */
    private String iid = "0";
    private String topLevel = "示例单位";
    /**
     * Empty means the screen starts at the top level; any other value opens a sub-organization
     * with the path passed in.
     */
    private String from = "";

    private SearchListFragment searchFragment;


    /**
     * Passes the caller's breadcrumb path along so the new screen continues it rather than
     * starting over.
     */
    public static void start(Context context, String from, String iid, ArrayList<Organization> groupNameList, String topLevel){
        Intent intent = new Intent(context, MyFriendActivity.class);
        intent.putExtra(FROM, from);
        intent.putExtra(ID, iid);
        intent.putExtra(TOP_LEVEL_GROUP, topLevel);
        intent.putParcelableArrayListExtra(GROUPNAMELIST, groupNameList);
        context.startActivity(intent);
    }


    @Override
    public ActivityMyFriendBinding getBinding(LayoutInflater inflater) {
        return ActivityMyFriendBinding.inflate(inflater);
    }

    @Override
    public void initData() {
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        // With no from, only groups are requested here and showUCenterGroupList asks for contacts
        // once they arrive; otherwise both are requested together and the passed path is drawn at
        // once. nameListAdapter must already exist, so initView has to run first.
        if (StringUtils.isEmpty(from)){
            presenter.getUCenterGroup(iid, false);
        } else {
            presenter.getUCenterGroup(iid, true);
            presenter.getUserByGroupId(iid);
            nameListAdapter.notifyRefresh(groupNameList);
        }

        // The subscription is bound to the lifecycle and also kept in disposable, which onDestroy
        // disposes.
        disposable = RxBus.getInstace().toObservable("relieveFriend")
                .compose(bindToLifecycle())
                .subscribe(this::onRelieveFriendEvent);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields null; iid and topLevel fall back to defaults below, while
            // from keeps the null for initData's isEmpty check.
            from = intent.getStringExtra(FROM);
            iid = intent.getStringExtra(ID);
            topLevel = intent.getStringExtra(TOP_LEVEL_GROUP);
            if (StringUtils.isEmpty(iid)) {
                iid = "0";
            }
            if (StringUtils.isEmpty(topLevel)) {
                topLevel = "示例单位";
            }
            // A missing list is replaced with a new empty one, so later add and subList calls have
            // a list to work on.
            ArrayList<Organization> organizationList = intent.getParcelableArrayListExtra(GROUPNAMELIST);
            if (organizationList == null){
                groupNameList = new ArrayList<>();
            } else {
                groupNameList = organizationList;
            }
        }
        binding.topToolbar.setOnLeftClickListener(this::finish);
        binding.topToolbar.setTitle(topLevel);

        mTipDialog = new JmTipDialog.Builder(this)
                .setIconType(1)
                .setTipWord("加载中")
                .create();

        // DelegateAdapter stacks its sub-adapters in the order they are added, so the breadcrumb
        // row comes first, then the groups, then the contacts.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this, RecyclerView.VERTICAL);
        binding.listRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled views of view type 0 in the pool shared by all the sub-adapters.
        viewPool.setMaxRecycledViews(0, 20);
        binding.listRv.setRecycledViewPool(viewPool);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        binding.listRv.setAdapter(delegateAdapter);

        nameListAdapter = new GroupNameListAdapter();
        nameListAdapter.setOnItemClickListener(this::onGroupNameClicked);
        // The breadcrumb adapter is wrapped as one horizontal row; scrollToPosition is later used
        // to keep its last entry in view.
        horizontalAdapter = new HorizontalAdapter(nameListAdapter);
        delegateAdapter.addAdapter(horizontalAdapter);

        BaseLayoutHelper groupSpacing = new LinearLayoutHelper();
        groupSpacing.setMarginBottom(DensityUtils.dp2px(10.0F));
        groupListAdapter = new UcenterGroupListAdapter(groupSpacing);
        groupListAdapter.setOnItemClickListener(this::onUcenterGroupClicked);
        delegateAdapter.addAdapter(groupListAdapter);

        BaseLayoutHelper friendSpacing = new LinearLayoutHelper();
        friendSpacing.setMarginBottom(DensityUtils.dp2px(10.0F));
        friendListAdapter = new MyFriendListAdapter(friendSpacing);
        // Contacts are not selectable here; a tap goes to onContactClicked instead.
        friendListAdapter.setSelectable(false);
        friendListAdapter.setOnItemClickListener(this::onContactClicked);
        delegateAdapter.addAdapter(friendListAdapter);

        binding.statusView.setOnRefreshListener(this::onReloadGroups);

        binding.search.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "a" creates the fragment with "a" and adds it. "ab" then calls
                // getSearch("ab") and shows it. Clearing the box hides the fragment but keeps the
                // instance for the next search.
                String searchText = String.valueOf(s).trim();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                if (StringUtils.isEmpty(searchText)){
                    if (searchFragment != null) {
                        ft.hide(searchFragment);
                    }
                } else {
                    if (searchFragment == null) {
                        searchFragment = SearchListFragment.newInstance(searchText, "联系人", "");
                        ft.add(R.id.search_fl, searchFragment);
                    } else {
                        searchFragment.getSearch(searchText);
                        ft.show(searchFragment);
                    }
                }
                ft.commit();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible search; clearing the text also fires afterTextChanged, which
        // takes its empty branch.
        if (searchFragment != null && searchFragment.isVisible()) {
            //隐藏搜索框
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.hide(searchFragment);
            ft.commit();
            binding.search.searchEdit.setText("");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void setPresenter() {
        this.presenter = new MyFriendPresenter();
    }

    @Override
    public void showUCenterGroupList(List<Organization> list, boolean isSubGroup) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        if (list != null && list.size() > 0) {
            // A top-level load appends the top-level name and iid to the path; for
            // sub-organization loads the path is already set.
            if (!isSubGroup){
                //顶级机构加入导航栏
                Organization organization = new Organization();
                organization.setMechanismName(topLevel);
                organization.setIid(iid);
                groupNameList.add(organization);
                nameListAdapter.notifyRefresh(groupNameList);
            }
            groupListAdapter.notifyRefresh(list);
            binding.statusView.hideView();
            // Contacts are requested here only when the groups came back non-empty.
            presenter.getUserByGroupId(iid);
        } else {
            // A null list changes nothing. An empty one clears the groups and shows the empty view
            // only if no contacts are listed yet.
            if (list != null) {
                groupListAdapter.notifyRefresh(list);
                if (friendListAdapter.getInfos().size() == 0) {
                    binding.statusView.showEmpty();
                }
            }
        }
    }

    @Override
    public void showContactList(List<Contact> list) {
        List<Organization> organizationList = groupListAdapter.getInfos();
        // The empty view appears only when both the groups and the contacts are empty. Otherwise
        // the list is handed to the adapter as received and the status view is hidden.
        if ((organizationList == null || organizationList.size() == 0) && (list == null || list.size() == 0)) {
            binding.statusView.showEmpty();
        } else {
            friendListAdapter.notifyRefresh(list);
            binding.statusView.hideView();
        }
    }

    @Override
    public void showErrorView() {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        binding.statusView.showError();
    }

    @Override
    public void showEmptyView() {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        binding.statusView.showEmpty();
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * Example: with the path [Top, A, B], tapping A at position 1 keeps subList(0, 2) = [Top, A]
     * and loads A. subList returns a view backed by the old list, so later adds write into that
     * list.
     */
    private void onGroupNameClicked(Organization organization, int position) {
        iid = organization.getIid();
        groupNameList = groupNameList.subList(0, position+1);
        nameListAdapter.notifyRefresh(groupNameList);
        horizontalAdapter.scrollToPosition(groupNameList.size()-1);
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        // Old contacts are cleared so they don't show under the new level while it loads.
        friendListAdapter.notifyRefresh(new ArrayList<>());
        presenter.getUCenterGroup(organization.getIid(), true);
        presenter.getUserByGroupId(organization.getIid());
    }

    /**
     * Example: with the path [Top, A], tapping C gives [Top, A, C] and scrolls the row to index 2.
     */
    private void onUcenterGroupClicked(Organization organization, int position) {
        iid = organization.getIid();
        groupNameList.add(organization);
        nameListAdapter.notifyRefresh(groupNameList);
        horizontalAdapter.scrollToPosition(groupNameList.size()-1);

        if (mTipDialog != null) {
            mTipDialog.show();
        }
        friendListAdapter.notifyRefresh(new ArrayList<>());
        presenter.getUCenterGroup(organization.getIid(), true);
        presenter.getUserByGroupId(organization.getIid());
    }

    private void onContactClicked(Contact contact, int position) {
        // The user's own entry opens the main page. Any other contact opens a conversation titled
        // with the remark, or with the user name when the remark is empty.
        if (presenter.isOwn(contact.getId())) {
            MainPageActivity.intentActivity(this);
        } else {
            String userName = StringUtils.isEmpty(contact.getRemark()) ? contact.getUserName() : contact.getRemark();
            ConversationActivity.intentActivity(this, contact.getId(), userName, contact.getIcon(), contact.getSpecialAttention());
            //消除小红点
            presenter.removeRedTipByUserId(contact.getId());
        }

    }

    /**
     * Reloads the current organization. With no breadcrumb yet it takes the top-level path, the
     * same one initData takes without from; otherwise it reloads it as a sub-organization.
     */
    private void onReloadGroups() {
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        // Example: after a failed first top-level load the path is still empty, so a retry loads
        // as top level and, on success, adds the top-level entry.
        boolean isSubGroup = !groupNameList.isEmpty();
        presenter.getUCenterGroup(iid, isSubGroup);
        if (isSubGroup) {
            presenter.getUserByGroupId(iid);
        }
    }

    /**
     * Static entry points that forward to the private handlers of the given activity.
     */
    public static void onReloadGroups(MyFriendActivity target) {
        target.onReloadGroups();
    }

    public static void onContactClicked(MyFriendActivity target, Contact contact, int position) {
        target.onContactClicked(contact, position);
    }

    public static void onListItemClick(MyFriendActivity target, Organization organization, int position) {
        target.onGroupNameClicked(organization, position);
    }

    public static void onOrganizationClick(MyFriendActivity target, Organization organization, int position) {
        target.onUcenterGroupClicked(organization, position);
    }

    /**
     * Ignores the message contents and reloads the current level's groups and contacts.
     */
    private void onRelieveFriendEvent(RxEventMsg message) {
        presenter.getUCenterGroup(iid, true);
        presenter.getUserByGroupId(iid);
    }

    public static void onRelieveFriendEvent(MyFriendActivity target, RxEventMsg message) {
        target.onRelieveFriendEvent(message);
    }
}
