/*
 * Picks chat targets (contacts, groups, recent conversations or search results) and returns them
 * as FriendSelect items. initData reads its settings from the intent, shows loading and asks the
 * presenter for the message list, which comes back through showMessageList. Every kind of choice
 * is converted by a setSelectList overload into an ArrayList and funnelled into
 * onBackPressed(ArrayList). That method either shows a ForwardDialog, when from is "forward", or
 * sets the activity result and closes. A RxBus "inviteMembers" event hands group and user arrays
 * to the presenter.
 */
package com.eldero.android.chat.friendselect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.chat.contact.adapter.ContactRecentAdapter;
import com.eldero.android.chat.contactselect.ContactSelectedActivity;
import com.eldero.android.chat.contactselect.ContactSelectedActivity2;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.databinding.ActivityFriendSelectBinding;
import com.eldero.android.chat.forwarddetail.ForwardDetailActivity;
import com.eldero.android.chat.friendselect.adapter.FriendSelectAdapter;
import com.eldero.android.chat.friendselect.adapter.MessageSelectAdapter;
import com.eldero.android.chat.group.mine.bean.Group;
import com.eldero.android.chat.groupselect.GroupSelectActivity;
import com.eldero.android.chat.mainpage.bean.MainPage;
import com.eldero.android.chat.message.bean.Message;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.search.SearchForwardActivity;
import com.eldero.android.chat.widget.ForwardDialog;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSON;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * 选择聊天界面
 */
@Route(path = "/chat/FriendSelectActivity")
public class FriendSelectActivity extends BaseActivity<FriendSelectPresenter, ActivityFriendSelectBinding>
        implements FriendSelectContract.View {

    public final static String TAG = "FriendSelectActivity";

    /**
     * from decides how selections leave this screen ("forward" shows the dialog) and which contact
     * picker position 0 opens.
     */
    private String from;
    private String forwardTitle;
    private String forwardIds;
    /**
     * Read from the intent with a default of 1 and passed only to ForwardDetailActivity.
     */
    private int chatType;
    /**
     * Compared with 1001 in onLeaveMessageConfirmed to choose between a bus post and an activity
     * result; 1 is also the intent default.
     */
    private int fromType = 1;
    private String forwardMessage;
    /**
     * Used only as part of the "notifyForward" bundle.
     */
    private Conversation converEntity;
    /**
     * Filled by showMessageList under the recent-conversation header; searchAdapter is filled by
     * showSearchList in the separate search list.
     */
    private MessageSelectAdapter selectAdapter;
    private MessageSelectAdapter searchAdapter;

    /**
     * The Disposable from subscribe is not kept; bindToLifecycle ends the subscription with the
     * activity instead.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        from = getIntent().getStringExtra("from");
        forwardTitle = getIntent().getStringExtra("forwardTitle");
        forwardIds = getIntent().getStringExtra("forwardIds");
        chatType = getIntent().getIntExtra("chatType", 1);
        fromType = getIntent().getIntExtra("fromType", 1);
        forwardMessage = getIntent().getStringExtra("forwardMessage");
        converEntity = getIntent().getParcelableExtra("converEntity");
        // The loading state stays up until showMessageList, showEmptyView or showErrorView hides
        // it.
        binding.statusView.showLoading();
        presenter.queryMessageList();

        RxBus.getInstace().toObservable("inviteMembers")
                .compose(bindToLifecycle())
                .subscribe(this::onInviteMembersEvent);
    }

    @Override
    public void initView() {
        binding.topToolbar.setOnLeftClickListener(() -> onBackPressed());
        // The search field cannot be typed into here; tapping the search view opens
        // SearchForwardActivity instead.
        binding.include.searchEdit.setEnabled(false);
        binding.include.searchView.setOnClickListener(this::openSearch);
        binding.searchRl.setLayoutManager(new LinearLayoutManager(this));
        VirtualLayoutManager layoutManager0 = new VirtualLayoutManager(this, VirtualLayoutManager.VERTICAL);
        VirtualLayoutManager layoutManager1 = new VirtualLayoutManager(this, VirtualLayoutManager.VERTICAL);
        binding.listRv.setLayoutManager(layoutManager0);
        binding.searchRl.setLayoutManager(layoutManager1);

        // One pool shared by both lists lets item views be reused between them; view type 0 keeps
        // up to 20 spare views.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(0, 20);
        binding.listRv.setRecycledViewPool(recycledViewPool);
        binding.searchRl.setRecycledViewPool(recycledViewPool);
        // A DelegateAdapter shows its sub-adapters in the order added: first the fixed contact and
        // group entries, then the recent-conversation header, then the recent messages.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager0);
        binding.listRv.setAdapter(delegateAdapter);
        DelegateAdapter searchListAdapter = new DelegateAdapter(layoutManager1);
        binding.searchRl.setAdapter(searchListAdapter);

        FriendSelectAdapter fixAdapter = new FriendSelectAdapter();
        fixAdapter.setOnItemClickListener(this::onMainPageItemClick);
        delegateAdapter.addAdapter(fixAdapter);

        // 最近会话
        LinearLayoutHelper defaultItemSpacing = new LinearLayoutHelper();
        ContactRecentAdapter contactRecentAdapter = new ContactRecentAdapter(defaultItemSpacing, "最近会话");
        delegateAdapter.addAdapter(contactRecentAdapter);

        selectAdapter = new MessageSelectAdapter();
        selectAdapter.setOnItemClickListener(this::onSelectMessageClick);
        delegateAdapter.addAdapter(selectAdapter);

        searchAdapter = new MessageSelectAdapter();
        searchAdapter.setOnItemClickListener(this::onSearchMessageClick);
        searchListAdapter.addAdapter(searchAdapter);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 match the pickers started in onMainPageItemClick: contacts come back as a
        // JSON string, groups as a Parcelable list.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            String json = data.getStringExtra("json");
            setSelectList(JSON.parseArray(json, Contact.class));
        } else if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            ArrayList<Group> list = data.getParcelableArrayListExtra("list");
            setSelectList2(list);
        } else if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
            // A result with code 3 already holds FriendSelect items, so it skips conversion.
            onBackPressed(data.getParcelableArrayListExtra("list"));
        }
    }

    /**
     * 点击打开搜索
     */
    private void openSearch(final View view) {
        SearchForwardActivity.intentActivity(this);
    }

    /**
     * 主页item点击跳转事件
     *
     * @param position 0选择联系人 1选择群组
     */
    private void onMainPageItemClick(MainPage mainPage, int position) {
        switch (position) {
            case 0:

                // For forwarding or meeting creation, the second picker starts with the current
                // user's id pre-selected and gets TAG to identify the caller.
                if ("forward".equals(from) || "MeetingCreateActivity".equals(from)) {
                    ArrayList<Contact> list = new ArrayList<>();
                    Contact selectSelf = new Contact();
                    selectSelf.setId(presenter.userInfo.getUserId());
                    list.add(selectSelf);
                    ContactSelectedActivity2.intentActivity(this, TAG, list,null);
                } else {
                    // 结果在onActivityResult中以requestCode 1返回
                    ContactSelectedActivity.intentActivity(this, 1);
                }
                break;
            // Positions other than 0 and 1 do nothing.
            case 1:
                // 结果在onActivityResult中以requestCode 2返回
                GroupSelectActivity.intentActivity(this, from, 2);
                break;
        }
    }

    /**
     * 点击最近消息
     *
     * @param item 被点击的消息
     * @param position 位置
     */
    private void onSelectMessageClick(final Message item, int position) {
        setSelectList(item);
    }

    /**
     * 点击搜索结果
     *
     * @param item 被点击的消息
     * @param position 位置
     */
    private void onSearchMessageClick(final Message item, int position) {
       setSelectList(item);
    }

    private void onInviteMembersEvent(RxEventMsg msg) {
        // The event content is expected to be a map whose "array" and "array1" entries are
        // fastjson JSONArrays, passed to the presenter in that order.
        Map<String, Object> map = (Map<String, Object>) msg.content;
        presenter.getAllUserIdsByGroups((JSONArray) map.get("array"),(JSONArray) map.get("array1"));
    }


    @Override
    public void showForwardDialog(List<FriendSelect> list) {
        // The cast requires the list to be an ArrayList.
        onBackPressed((ArrayList<FriendSelect>) list);
    }

    /**
     * 返回选中结果，转发时先显示转发弹框
     *
     * @param array 选中的会话
     */
    public void onBackPressed(final ArrayList<FriendSelect> array) {
        // There are two exits: forwarding confirms through a dialog first, and any other caller
        // gets the list at once as RESULT_OK.
        if ("forward".equals(from)) {
            // 转发到单个人或群，显示转发弹框
            ForwardDialog dialog = new ForwardDialog.Builder(this)
                    .setFriendSelectList(array)
                    .setForwardMessage(forwardMessage)
                    .setShowArrow(!StringUtils.isEmpty(forwardIds))

                    .setPositiveListener(leaveMessage -> {
                        onLeaveMessageConfirmed(array, leaveMessage);
                    })
                    .setForwardDetailListener(() -> {
                        onForwardDetailClick();
                    })
                    .create();

            dialog.show();
        } else {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("list", array);
            setResult(RESULT_OK, intent);
            // The result is set before handing off to the superclass back handling, so the caller
            // receives it.
            super.onBackPressed();
        }
    }

    // 转发留言语
    private void onLeaveMessageConfirmed(ArrayList<FriendSelect> selectList, String leaveMessage) {
        // With fromType 1001 the selection and leave message go out as a "notifyForward" bus
        // event, and no activity result is set; any other fromType returns them as RESULT_OK.
        if (fromType == 1001) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("list", selectList);
            bundle.putString("leaveMessage", leaveMessage);
            bundle.putInt("fromType", fromType);
            bundle.putParcelable("converEntity", converEntity);
            RxBus.getInstace().post("notifyForward", bundle);
        } else {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("list", selectList);
            intent.putExtra("leaveMessage", leaveMessage);
            setResult(RESULT_OK, intent);
        }
        // Both branches close the screen after delivering the selection.
        super.onBackPressed();
    }

    /**
     * 转发详情
     */
    private void onForwardDetailClick() {
        // Without forward ids there is nothing to show, so the click is ignored.
        if (!StringUtils.isEmpty(forwardIds)) {
            ForwardDetailActivity.start(this, forwardTitle, forwardIds, chatType, "");
        }

    }

    /**
     * 设置选中结果集合
     *
     * @param list 选中的联系人
     */
    public void setSelectList(List<Contact> list) {
        ArrayList<FriendSelect> array = new ArrayList<>();
        for (Contact entity : list) {
            // A non-empty remark wins over the user name; with an empty remark the user name is
            // shown.
            String name = StringUtils.isEmpty(entity.getRemark()) ? entity.getUserName() : entity.getRemark();
            FriendSelect data = new FriendSelect();
            data.setId(entity.getId());
            data.setName(name);
            data.setIcon(entity.getIcon());
            data.setSpecialAttention(entity.getSpecialAttention());
            data.setGroupId("");
            // Contacts are always single chats (2) with an empty group id; an empty input list
            // still closes with an empty selection.
            data.setChatType(2);
            array.add(data);
        }

        onBackPressed(array);
    }

    public void setSelectList(Message entity) {
        // Example: relation 2 gives specialAttention 1, and any other relation gives 0.
        int specialAttention = entity.getRelation() == 2 ? 1 : 0;
        ArrayList<FriendSelect> array = new ArrayList<>();
        FriendSelect data = new FriendSelect();

        // chatType 1群聊 2单聊
        if (entity.getChatType() == 1) {
            data.setId(entity.getGroupId());
            data.setName(entity.getGroupName());
            data.setIcon(entity.getGroupIcon());
        } else if (entity.getChatType() == 2) {
            data.setId(entity.getId());
            data.setName(entity.getName());
            data.setIcon(entity.getIcon());
        }

        data.setSpecialAttention(specialAttention);
        // The group id is copied for both chat types.
        data.setGroupId(entity.getGroupId());
        data.setChatType(entity.getChatType());
        array.add(data);
        onBackPressed(array);
    }

    public void setSelectList2(List<Group> list) {
        ArrayList<FriendSelect> array = new ArrayList<>();
        for (Group entity : list) {
            FriendSelect data = new FriendSelect();
            // Groups use iid as both id and group id, with chatType 1 and no special attention.
            data.setId(entity.getIid());
            data.setIcon(entity.getGroupNick());
            data.setName(entity.getGroupName());
            data.setSpecialAttention(0);
            data.setGroupId(entity.getIid());
            data.setChatType(1);
            array.add(data);
        }
        onBackPressed(array);
    }

    @Override
    public void showEmptyView() {
        // Empty and error results only hide the loading state; the lists keep their current
        // contents.
        binding.statusView.hideView();
    }

    @Override
    public void showErrorView() {
        binding.statusView.hideView();
    }

    @Override
    public void showMessageList(List<Message> list) {
        binding.statusView.hideView();
        selectAdapter.notifyRefresh(list);
    }

    @Override
    public void showSearchList(List<Message> list) {
        // Search results do not touch the status view, which initData only sets for the main list.
        searchAdapter.notifyRefresh(list);
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * The overloads chain with defaults: from "", title "", ids null, message "", chatType 1.
     */
    public static void intentActivity(Activity activity, int requestCode) {
        intentActivity(activity, "", requestCode);
    }

    public static void intentActivity(Activity activity, String from, int requestCode) {
        intentActivity(activity, from, "", null, "", 1, requestCode);
    }

    /**
     * This overload sends no converEntity or fromType, so the screen falls back to null and 1.
     */
    public static void intentActivity(Activity activity, String from, String title, String ids, String forwardMessage, int chatType, int requestCode) {
        Intent intent = new Intent(activity, FriendSelectActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("forwardTitle", title);
        intent.putExtra("forwardIds", ids);
        intent.putExtra("forwardMessage", forwardMessage);
        intent.putExtra("chatType", chatType);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void intentActivity(Activity activity, String from, String title, String ids, String forwardMessage, int chatType, int requestCode, Conversation converEntity, int fromType) {
        Intent intent = new Intent(activity, FriendSelectActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("forwardTitle", title);
        intent.putExtra("forwardIds", ids);
        intent.putExtra("forwardMessage", forwardMessage);
        intent.putExtra("chatType", chatType);
        intent.putExtra("converEntity", converEntity);
        intent.putExtra("fromType", fromType);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setPresenter() {
        presenter = new FriendSelectPresenter();
    }

    @Override
    public ActivityFriendSelectBinding getBinding(LayoutInflater inflater) {
        return ActivityFriendSelectBinding.inflate(inflater);
    }

    /**
     * These static helpers let code outside the class run the private handlers on a given
     * instance.
     */
    public static void onMainPageItemClick(FriendSelectActivity target, MainPage mainPage, int position) {
        target.onMainPageItemClick(mainPage, position);
    }

    public static void onInviteMembersEvent(FriendSelectActivity target, RxEventMsg msg) {
        target.onInviteMembersEvent(msg);
    }

    public static void onItemClick(FriendSelectActivity target, Message item, int position) {
        target.onSearchMessageClick(item, position);
    }

    public static void onMessageClick(FriendSelectActivity target, Message item, int position) {
        target.onSelectMessageClick(item, position);
    }

    public static void openForwardDetail(FriendSelectActivity target) {
        target.onForwardDetailClick();
    }
}
