/*
 * Runs the contacts tab, where one RecyclerView stacks a search entry, a group-center row,
 * organization rows, a recent-contacts header and the friend list, each as its own vlayout
 * sub-adapter. getData fires the apply-count, recent-user and top-group requests, and the view
 * callbacks fill their sections and end the refresh and loading states. RxBus topics re-request
 * recent users or the apply count, while remark events patch icons in place. Organization rows
 * come from the server list plus the user's stored hierarchy JSON, which is parsed again when a
 * department row is tapped.
 */
package com.eldero.android.chat.contact;

import android.content.DialogInterface;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.base.BaseFragment;
import com.eldero.android.chat.R;
import com.eldero.android.chat.addfriend.AddFriendActivity;
import com.eldero.android.chat.contact.adapter.ContactFriendAdapter;
import com.eldero.android.chat.contact.adapter.ContactGroupAdapter;
import com.eldero.android.chat.contact.adapter.ContactRecentAdapter;
import com.eldero.android.chat.contact.adapter.ContactSearchAdapter;
import com.eldero.android.chat.contact.bean.ApplyNum;
import com.eldero.android.chat.contact.bean.ContactFriend;
import com.eldero.android.chat.contactselect.ContactSelectedActivity2;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.databinding.FragmentContactBinding;
import com.eldero.android.chat.group.GroupCenterActivity;
import com.eldero.android.chat.main.MyGroupEntity;
import com.eldero.android.chat.mainpage.MainPageActivity;
import com.eldero.android.chat.message.bean.UserRemark;
import com.eldero.android.chat.myfriend.MyFriendActivity;
import com.eldero.android.chat.myfriend.adapter.MyFriendListAdapter;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.chat.search.SearchActivity;
import com.eldero.android.chat.utils.updateUtil;
import com.eldero.android.chat.widget.optionadd.Option;
import com.eldero.android.chat.widget.optionadd.OptionAddDialog;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.huawei.hms.hmsscankit.ScanUtil;

import kotlin.Triple;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter and binding fields come from BaseFragment; setPresenter supplies the presenter and
 * getBinding the inflated layout.
 */
public class ContactFragment extends BaseFragment<ContactPresenter, FragmentContactBinding>
        implements ContactContract.View {

    /**
     * An organization whose mechanism name equals this value gets the company icon; every other
     * organization gets the default organization icon.
     */
    public static final String HEAD_COMPANY = "示例科技集团";
    private DelegateAdapter delegateAdapter;
    /**
     * Section whose item 0 is the group-center entry; showApplyNum writes the pending friend-apply
     * count into that same item.
     */
    private ContactFriendAdapter friendAdapter;
    /**
     * Organization section; its rows are Triples of (display row, organization id, top
     * organization name), and an empty id marks a department row.
     */
    private ContactGroupAdapter groupAdapter;
    /**
     * Recent-contacts list; updateFriendIcon edits its items in place and showRecentUser replaces
     * them.
     */
    private MyFriendListAdapter friendListAdapter;
    /**
     * Holds the apply-count and friend-removal subscriptions, which onDestroy disposes; the other
     * three RxBus subscriptions rely only on bindToLifecycle.
     */
    private Disposable disposable;
    private Disposable disposable2;

    @Override
    public void setPresenter() {
        presenter = new ContactPresenter();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView(View view) {
        binding.titleTv.setText("通讯录");

        // Adapters added to the DelegateAdapter appear top to bottom in the order they are added,
        // so the addAdapter calls below fix the section order.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireActivity(), VirtualLayoutManager.VERTICAL);
        binding.listRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled views of view type 0 in a pool owned by this list.
        viewPool.setMaxRecycledViews(0, 20);
        binding.listRv.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager);
        binding.listRv.setAdapter(delegateAdapter);

        binding.createGroupIv.setOnClickListener(v->onCreateGroup(v));
        binding.optionAddIv.setOnClickListener(this::onOptionAddClick);

        ContactSearchAdapter searchAdapter = new ContactSearchAdapter();
        delegateAdapter.addAdapter(searchAdapter);
        // Any search item click opens SearchActivity; the search type and index are passed along
        // but not used.
        searchAdapter.setOnItemClickListener((s, i) -> startSearch(s, i));

        friendAdapter = new ContactFriendAdapter();
        delegateAdapter.addAdapter(friendAdapter);
        // Only the group-center row at position 0 reacts to clicks in this section.
        friendAdapter.setOnItemClickListener(this::onGroupCenterItem);

        LinearLayoutHelper spacing = new LinearLayoutHelper();
        groupAdapter = new ContactGroupAdapter(spacing);
        delegateAdapter.addAdapter(groupAdapter);
        // Group rows route to intentGroupDetail, which decides by row type what to open.
        groupAdapter.setOnItemClickListener(this::onGroupItemClick);

        LinearLayoutHelper spacing2 = new LinearLayoutHelper();
        // Header section for recent contacts; it is not kept in a field and nothing below touches
        // it again.
        ContactRecentAdapter recentAdapter = new ContactRecentAdapter(spacing2,"常用联系人");
        delegateAdapter.addAdapter(recentAdapter);
        friendListAdapter = new MyFriendListAdapter(new LinearLayoutHelper());
        friendListAdapter.showPosition(false);
        delegateAdapter.addAdapter(friendListAdapter);
        friendListAdapter.setOnItemClickListener(this::onFriendItemClick);

        // Pull-to-refresh reloads the three sections; the spinner is stopped by showApplyNum,
        // showRecentUser, showErrorView or showEmptyView, which call finishRefresh.
        binding.listRefresh.setOnRefreshListener(this::refreshData);

        binding.statusView.setOnRefreshListener(this::onStatusRetryClick);
    }

    /**
     * Taps on any row other than position 0 are ignored; the group center is opened for the
     * current user's id from presenter.userInfo.
     */
    private void onGroupCenterItem(ContactFriend item, int adapterPosition) {
        //群中心
        if (adapterPosition == 0) {
            GroupCenterActivity.start(requireActivity(), presenter.userInfo.getUserId());
        }
    }

    private void onGroupItemClick(Triple<ContactFriend, String, String> data, int position) {
        intentGroupDetail(data);
    }

    private void onFriendItemClick(Contact contact, int position) {
        // The remark is preferred as the chat title, falling back to the user name when the remark
        // is empty.
        String userName = StringUtils.isEmpty(contact.getRemark()) ? contact.getUserName() : contact.getRemark();
        int chatType;
        // Special-attention contacts open the conversation with chat type 2 and all others with 1;
        // for example, getSpecialAttention() returning 0 gives chat type 1.
        if (contact.getSpecialAttention() == 1) {
            chatType = 2;
        } else {
            chatType = 1;
        }
        ConversationActivity.intentActivity(requireContext(), contact.getId(), userName, contact.getIcon(), chatType);
        // Clears the friend's message reminder after the conversation is launched.
        presenter.removeRedTipByUserId(contact.getId());
    }

    /**
     * The RefreshLayout argument is ignored; a refresh reuses the same three requests as the first
     * load.
     */
    private void refreshData(RefreshLayout L) {
        getData();
    }

    private void onStatusRetryClick() {
        binding.statusView.showLoading();
        getData();
    }

    /**
     * Issues three independent presenter requests without waiting on each other; each result comes
     * back through its own view callback, so sections can update in any order.
     */
    private void getData() {
        presenter.getApplyNum();
        presenter.getRecentUser();
        presenter.getTopGroup();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData()  {
        // The loading view stays until a callback that calls statusView.hideView runs, such as
        // showApplyNum or showRecentUser.
        binding.statusView.showLoading();
        //刷新好友申请数
        disposable = RxBus.getInstace().toObservable("refreshApplyNum")
                .compose(bindToLifecycle())
                .subscribe(this::reloadApplyNum);
        //解除好友关系
        disposable2 = RxBus.getInstace().toObservable("relieveFriend")
                .compose(bindToLifecycle())
                .subscribe(rxBusBaseMessage -> {
                    // Stored in disposable2 so onDestroy can dispose it; the handler only
                    // re-requests recent contacts.
                    reloadRecentUserOnEvent(rxBusBaseMessage);
                }); //更新常用联系人逻辑
        //更新好友备注
        RxBus.getInstace().toObservable("updateRemark")
                .compose(bindToLifecycle())
                .subscribe(this::updateFriendIcon); //更新列表中对应传过来用户名的位置处的头像
        //更新特别关注
        RxBus.getInstace().toObservable("updateSpecialFocus")
                .compose(bindToLifecycle())
                .subscribe(this::reloadRecentUserOnAvatar);
        //列表头像更新
        RxBus.getInstace().toObservable("updateAvator")
                .compose(bindToLifecycle())

                .subscribe(this::reloadRecentUserOnRefresh);

        // The initial load starts after all subscriptions exist, so events posted while these
        // requests are in flight are still received.
        getData();

    }

    //头像更新后刷新常用联系人
    private void reloadRecentUserOnRefresh(RxEventMsg msg) throws Exception {
        presenter.getRecentUser();
    }

    //更新列表中对应传过来用户名的位置处的头像
    private void updateFriendIcon(RxEventMsg msg) throws Exception {
        // Only the icon is copied from the event. A payload that is no UserRemark (the home page posts
        // the new remark as a Bundle) is ignored, and only the first contact with the same id is updated.
        UserRemark userRemark = msg.getContent() instanceof UserRemark ? (UserRemark) msg.getContent() : null;
        if (userRemark == null) return;
        List<Contact> recentList = friendListAdapter.getInfos();
        // Returns without changes when the adapter has no list yet.
        for (int i = 0; recentList != null && i < recentList.size(); i++) {
            Contact data = recentList.get(i);
            // Matching is by id, so an event whose id is not in the list changes nothing.
            if (userRemark .getId().equals(data.getId()) ) {
                data.setIcon(userRemark.getIcon());
                // Redraws the whole friend list after a single icon changes.
                friendListAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
    //特别关注变化后刷新常用联系人
    private void reloadRecentUserOnAvatar(RxEventMsg msg) throws Exception {
        presenter.getRecentUser();
    }

    //刷新好友申请数
    private void reloadApplyNum(RxEventMsg msg) throws Exception {
        presenter.getApplyNum();
    }

    //解除好友关系
    private void reloadRecentUserOnEvent(RxEventMsg msg) throws Exception {
        presenter.getRecentUser();
    }

    @Override
    public FragmentContactBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        // The attach flag is false, so the root view is returned unattached to the container.
        return FragmentContactBinding.inflate(inflater, container, false);
    }

    private void onCreateGroup(View view) {
        ArrayList<Contact> selected = new ArrayList<>();
        Contact saveByBtn = new Contact();
        // The placeholder contact carries only the current user's id, passed to the picker as
        // already selected with the source tag "GroupCenterActivity".
        saveByBtn.setId(presenter.userInfo.getUserId());
        selected.add(saveByBtn);
        ContactSelectedActivity2.intentActivity(requireActivity(),"GroupCenterActivity",selected, null);
    }

    private void onOptionAddClick(View view) {
        showOptionAddDialog();
    }

    private void showOptionAddDialog() {
        // The option order here must match the positions handled in onOptionItemClick: 0 is scan,
        // 1 is add friend and 2 is my home page.
        new OptionAddDialog.Builder(requireContext())
                .addOption(R.drawable.ic_scan, "扫一扫")
                .addOption(R.drawable.ic_add_buddy, "添加好友")
                .addOption(R.drawable.ic_my_home_page, "我的主页")
                .setItemClickListener(this::onOptionItemClick)
                .create(binding.optionAddIv)
                .show();
    }

    private void onOptionItemClick(Option option, int position) {
        // Scanning goes through the camera permission request first.
        if (position == 0) {
            intentQRCode();
        } else if (position == 1) {
            AddFriendActivity.intentActivity(requireActivity());
        } else if (position == 2) {
            MainPageActivity.intentActivity(requireActivity());
        }
    }

    private void startSearch(String searchType, int index) {
        startActivity(new Intent(requireActivity(), SearchActivity.class));
    }

    @Override
    public void showApplyNum(ApplyNum applyNum) {
        // Ends pull-to-refresh and hides the loading view, whichever section answers first.
        binding.listRefresh.finishRefresh();
        binding.statusView.hideView();
        // While the friend section is empty the count is dropped; otherwise it is stored on item
        // 0, the group-center row, and the section is redrawn.
        if (friendAdapter.getItemCount() > 0) {
            ContactFriend entity = friendAdapter.getItem(0);
            entity.setNewsNum(applyNum.getApplyNum());
            friendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorView() {
        // Errors and empty results only stop the refresh and loading indicators; the sections keep
        // what they last showed.
        binding.listRefresh.finishRefresh();
        binding.statusView.hideView();
    }

    @Override
    public void showEmptyView() {
        binding.listRefresh.finishRefresh();
        binding.statusView.hideView();
    }

    @Override
    public void showGroupList(List<Organization> result) {
        // Each non-null organization yields two rows with the same id and name: first its own row,
        // then an organization-structure row directly after it.
        ArrayList<Triple<ContactFriend, String, String>> dataSet = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            Organization entity = result.get(i);
            if (entity == null) {
                continue;
            }
            if (HEAD_COMPANY.equals(entity.getMechanismName())) {
                dataSet.add(new Triple<>(new ContactFriend(R.drawable.ic_company, entity.getMechanismName()), entity.getIid(), entity.getMechanismName()));
            } else {
                dataSet.add(new Triple<>(new ContactFriend(R.drawable.ic_organization_default, entity.getMechanismName()), entity.getIid(), entity.getMechanismName()));
            }
            dataSet.add(new Triple<>(new ContactFriend(R.drawable.ic_organizations, "组织架构"), entity.getIid(), entity.getMechanismName()));
        }
        //针对总公司下面的各部门
        String userInfo = presenter.userInfo.getHierarchicalOrganization();
        List<String> groupNames = new ArrayList<>();
        if (!StringUtils.isEmpty(userInfo)) {
            try {
                JSONArray array = JSON.parseArray(userInfo);
                if (array != null) {
                    for (int i = 0; i < array.size(); i++) {
                        StringBuilder builder = new StringBuilder();
                        JSONArray jsonArray = array.getJSONArray(i);
                        if (jsonArray == null) {
                            continue;
                        }
                        //此处获取顶层企业组织名称
                        if (jsonArray.size() > 0) {
                            // Collects the first node name of each path; rows whose organization
                            // name is not in this list are removed at the end.
                            groupNames.add(jsonArray.getJSONObject(0).getString("name"));
                        }

                        // A single-node path only contributes to groupNames; longer paths also
                        // produce a department row.
                        if (jsonArray.size() > 1) {
                            String parentId = "";
                            for (int j = 0; j < jsonArray.size(); j++) {
                                JSONObject object = jsonArray.getJSONObject(j);
                                String id = object.getString("id");
                                String name = object.getString("name");
                                // The node with parentId "0" supplies the root id, and the other
                                // names are joined with '-'. Example: root A followed by Sales and
                                // East gives parentId A and label Sales-East.
                                if ("0".equals(object.getString("parentId"))) {
                                    parentId = id;
                                } else {
                                    if (j == jsonArray.size() - 1) {
                                        builder.append(name);
                                    } else {
                                        builder.append(name).append("-");
                                    }
                                }
                            }
                            // A path with no root node adds no row.
                            if (!parentId.isEmpty()) {
                                boolean insert = false;
                                for (int index = 0; index < dataSet.size(); index++) {
                                    Triple<ContactFriend, String, String> triple = dataSet.get(index);
                                    // Inserts the department row right after the root
                                    // organization's structure row. That row always directly
                                    // follows its organization row, so index - 1 is the
                                    // organization row and supplies the third slot.
                                    if (triple.getSecond().equals(parentId) && triple.getFirst().getText().contains("组织架构")) {
                                        // The empty id is what intentGroupDetail uses to recognise
                                        // this row as a department row.
                                        dataSet.add(index + 1, new Triple<>(new ContactFriend(R.drawable.ic_organizations, builder.toString()), "", dataSet.get(index - 1).getThird()));
                                        insert = true;
                                        break;
                                    }
                                }
                                // With no structure row for the root id, the row goes after the
                                // first structure row of any organization; with no structure rows
                                // at all it is not added.
                                if (!insert) {
                                    for (int index = 0; index < dataSet.size(); index++) {
                                        Triple<ContactFriend, String, String> triple = dataSet.get(index);
                                        if (triple.getFirst().getText().contains("组织架构")) {
                                            dataSet.add(index + 1, new Triple<>(new ContactFriend(R.drawable.ic_organizations, builder.toString()), "", dataSet.get(index - 1).getThird()));
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Filters on a copy so that removals do not shift indexes in the loop over
                // dataSet; rows of an organization named in no path are dropped, including the
                // department rows under it.
                ArrayList<Triple<ContactFriend, String, String>> temp = new ArrayList<>(dataSet);
                for (int i = 0; i < dataSet.size(); i++) {
                    Triple<ContactFriend, String, String> data = dataSet.get(i);
                    //如果不在用户所在组织架构清单里，则不显示
                    if (!groupNames.contains(data.getThird())) {
                        temp.remove(data);
                    }
                }
                dataSet.clear();
                dataSet.addAll(temp);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ClassCastException e) {
                //HierarchicalOrganization格式不对时清空后重新加载
                e.printStackTrace();
                // Clears and saves the stored hierarchy, then rebuilds; the recursive call sees an
                // empty string, so it requests the main page instead of parsing again and cannot
                // recurse further.
                presenter.userInfo.setHierarchicalOrganization("");
                presenter.saveUserInfo();
                showGroupList(result);
            }
        } else {
            //如果userInfo信息中没有Organization，则调用首页接口
            presenter.getMainPage();
        }
        // Runs on every path, including after a parse error or when no hierarchy is stored.
        groupAdapter.notifyRefresh(dataSet);
    }

    @Override
    public void showMyGroupIdAndName(List<MyGroupEntity> entities) {
        // Converts the entities to Organizations in order; the last entity's id is the department
        // opened and the first entity's name is the title. A null or empty list opens nothing.
        ArrayList<Organization> searchResults = new ArrayList<>();
        if(entities !=null && entities.size()>0)
        {
            String lastOrgId=entities.get(entities.size()-1).getId();
            for (MyGroupEntity entity : entities) {
                Organization organization = new Organization();
                String name = entity.getName();
                organization.setMechanismName(name);
                organization.setIid(entity.getId());
                searchResults.add(organization);
            }
            MyFriendActivity.start(requireActivity(), "department", lastOrgId, searchResults, searchResults.get(0).getMechanismName());
        }
    }

    private void intentGroupDetail(Triple<ContactFriend, String, String> itemData) {
        String orgId = "";
        // An empty id marks a department row from showGroupList; its target is found by rebuilding
        // each path's label and comparing it with the row text.
        if (itemData.getSecond().isEmpty()) {
            JSONArray hierarchicalOrganization = JSON.parseArray(presenter.userInfo.getHierarchicalOrganization());
            ArrayList<Organization> searchResults = new ArrayList<>();
            if (hierarchicalOrganization != null) {
                for (int i = 0; i < hierarchicalOrganization.size(); i++) {
                    StringBuilder builder = new StringBuilder();
                    JSONArray jsonArray = hierarchicalOrganization.getJSONArray(i);
                    if (jsonArray == null) continue;
                    // Node 0 is skipped and the rest are joined with '-', orgId ends as the last
                    // node's id and searchResults holds every node. Example: Top, Sales, East give
                    // label Sales-East and East's id.
                    if (jsonArray.size() > 1) {
                        for (int j = 0; j < jsonArray.size(); j++) {
                            JSONObject object = jsonArray.getJSONObject(j);
                            String iid = object.getString("id");
                            String name = object.getString("name");
                            if (j == jsonArray.size() - 1) {
                                builder.append(name);
                            } else if (j != 0) {
                                builder.append(name).append("-");
                            }
                            if (j == jsonArray.size() - 1) {
                                orgId = iid;
                            }
                            Organization organization = new Organization();
                            organization.setIid(iid);
                            organization.setMechanismName(name);
                            searchResults.add(organization);
                        }
                    } else if (jsonArray.size() == 1) {
                        JSONObject object = jsonArray.getJSONObject(0);
                        String name = object.getString("name");
                        builder.append(name);
                        orgId = object.getString("id");
                        Organization organization = new Organization();
                        organization.setIid(orgId);
                        organization.setMechanismName(name);
                        searchResults.add(organization);
                    }
                    // On a label match the department screen opens with the whole path; otherwise
                    // the collected nodes are discarded before the next path.
                    if (itemData.getFirst().getText().equals(builder.toString())) {
                        MyFriendActivity.start(requireActivity(), "department", orgId, searchResults, itemData.getThird());
                    } else {
                        searchResults.clear();
                    }
                }
            }
        } else if (itemData.getFirst().getText().contains("组织架构")) {
            MyFriendActivity.start(requireActivity(), "", itemData.getSecond(), null, itemData.getThird());
        }
    }

    @Override
    public void showRecentUser(List<Contact> result) {
        binding.listRefresh.finishRefresh();
        binding.statusView.hideView();
        // Replaces the friend list with the new result.
        friendListAdapter.notifyRefresh(result);
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the return from the app settings page opened in onOpenAppSettings, so
        // the camera permission is asked for again.
        if (requestCode == 3) {
            intentQRCode();
        }
    }

    @SuppressLint("CheckResult")
    private void intentQRCode() {
        // requestEach emits one Permission result for the camera, and the subscription ends when
        // the fragment is destroyed.
        new RxPermissions(requireActivity()).requestEach(Manifest.permission.CAMERA)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(this::onCameraPermission);
    }

    private void onCameraPermission(Permission res) {
        if (res.granted) {
            // Launches the scanner with request code 100 and no extra options.
            ScanUtil.startScan(requireActivity(), 100, null);
        } else if (res.shouldShowRequestPermissionRationale) {
            AlertDialog.Builder authority = new AlertDialog.Builder(requireActivity());
            authority.setMessage(getString(R.string.camera_permission));
            authority.setPositiveButton("授予", (dialog, which) -> onCameraPermissionConfirmed(this, dialog, which));
            authority.setNegativeButton("禁止", ContactFragment::onDismissDialog);
            authority.show();
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(requireActivity());
            alert.setMessage(getString(R.string.camera_permission));
            alert.setPositiveButton("前往设置", (dialog, which) -> onOpenAppSettings(this, dialog, which));
            alert.setNegativeButton("取消", ContactFragment::onCancelSettingsDialog);
            alert.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the two stored subscriptions are disposed here; the null checks cover a destroy
        // that happens before initData has run.
        if (disposable != null) {
            disposable.dispose();
        }
        if (disposable2 != null) {
            disposable2.dispose();
        }
    }

    @Override
    public void onForceExit(String url, int versionUp) {
        // Passes the update URL and version flag to the shared force-exit dialog.
        updateUtil.showForceExitDialog(url, versionUp, requireContext());
    }

    /**
     * These static forwarders take the fragment explicitly and call its private handler, adding no
     * logic of their own.
     */
    public static void onItemClick(ContactFragment target, Option item, int position) {
        target.onOptionItemClick(item, position);
    }

    public static void onListItemClick(ContactFragment target, String searchType, int index) {
        target.startSearch(searchType, index);
    }

    /**
     * Used by the rationale dialog: dismisses it and asks for the camera permission again.
     */
    public static void onCameraPermissionConfirmed(ContactFragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.intentQRCode();
    }

    public static void onDismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onOpenAppSettings(ContactFragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Targets the fixed package name in this URI, not one read from the running context;
        // request code 3 is what onActivityResult checks.
        Uri uri = Uri.fromParts("package", "com.eldero.android.product", null);
        intent.setData(uri);
        fragment.startActivityForResult(intent, 3);
    }

    public static void onCancelSettingsDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onRelieveFriend(ContactFragment fragment, RxEventMsg msg) throws Exception {
        fragment.reloadRecentUserOnEvent(msg);
    }

    public static void onGroupItemClicked(ContactFragment fragment, Triple<ContactFriend, String, String> data, int position) {
        fragment.onGroupItemClick(data, position);
    }

    /**
     * Forwards apply-count events to reloadApplyNum, which re-requests the count.
     */
    public static void onApplyNumRefresh(ContactFragment fragment, RxEventMsg msg) throws Exception {
        fragment.reloadApplyNum(msg);
    }

    public static void onGroupCenterClicked(ContactFragment fragment, ContactFriend item, int position) {
        fragment.onGroupCenterItem(item, position);
    }

    public static void onSpecialFocusUpdated(ContactFragment fragment, RxEventMsg msg) throws Exception {
        fragment.reloadRecentUserOnAvatar(msg);
    }

    public static void onRefreshLayout(ContactFragment fragment, RefreshLayout layout) {
        fragment.refreshData(layout);
    }

    /**
     * Forwards remark events to updateFriendIcon, which ignores payloads that are not a
     * UserRemark.
     */
    public static void onRemarkUpdated(ContactFragment fragment, RxEventMsg msg) throws Exception {
        fragment.updateFriendIcon(msg);
    }

    public static void onStatusRetry(ContactFragment fragment) {
        fragment.onStatusRetryClick();
    }

    public static void onAvatarUpdated(ContactFragment fragment, RxEventMsg msg) throws Exception {
        fragment.reloadRecentUserOnRefresh(msg);
    }

    /**
     * Forwards a camera permission result to onCameraPermission, which picks between scanning, the
     * rationale dialog and the settings dialog.
     */
    public static void onPermissionResult(ContactFragment fragment, Permission res) {
        fragment.onCameraPermission(res);
    }

    /**
     * Forwards friend list clicks to onFriendItemClick, which opens the chat and clears the
     * reminder.
     */
    public static void onFriendItemClicked(ContactFragment fragment, Contact contact, int position) {
        fragment.onFriendItemClick(contact, position);
    }
}
