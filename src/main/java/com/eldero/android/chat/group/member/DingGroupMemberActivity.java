/*
 * Lets the user pick group members to notify, with members already @-mentioned in the message
 * content preselected. intentActivity starts the screen for a result with the group id, creator
 * id, title and content as extras. initView parses the mentions and wires two lists, one for all
 * members and one for search results. initData asks the presenter for the full member list, which
 * returns through showGroupMemberList and showGroupMemberMoreList. Taps in either list keep
 * selectedList in step with the items' selected flags, and confirming returns selectedList to the
 * caller.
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
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ActivityDingSelectBinding;
import com.eldero.android.chat.group.member.adapter.DingSelectAdapter;
import com.eldero.android.chat.group.member.bean.GroupMember;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.complat.InputMethodUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.emoji.PatternUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

//圈成员默认多选界面
public class DingGroupMemberActivity extends BaseActivity<GroupMemberPresenter, ActivityDingSelectBinding> implements GroupMemberContract.View {

    public static final String TAG = "GroupMemberActivity";

    /**
     * Extra keys written by intentActivity and read back in initView.
     */
    private static final String GROUPID = "GROUPID";
    private static final String CREATEUID = "CREATEUID";
    private static final String TITLE = "TITLE";
    private static final String CONTENT = "CONTENT";

    private String groupId = ""; // 组id
    private String createUid = "";//创建人id

    //搜索框
    private String keyword = ""; // 关键字
    private int pageNo = 0; // 页数
    /**
     * Sent as the count with search requests, and compared in showGroupMemberMoreList to decide
     * whether another page may exist.
     */
    private final int pageSize = 100; // 每页数量

    private DingSelectAdapter dingSelectAdapter;
    private DingSelectAdapter dingSearchAdapter;

    /**
     * Holds the members that confirm returns; kept in step with the selected flags by the click
     * handlers, onAllSelect and the preselection in showGroupMemberList.
     */
    private final ArrayList<GroupMember> selectedList = new ArrayList<>(); //选中的人员数组
    /**
     * Members deselected from search results; removeList uses it to unmark them in the full list,
     * and it is cleared each time search results are shown.
     */
    private final ArrayList<GroupMember> removedList = new ArrayList<>(); //从选定里移除人员数组

    /**
     * Set by setSelectBum when every loaded member is selected; the select-all row passes it to
     * onAllSelect so that one tap toggles between all and none.
     */
    private boolean isAllSelected = false;//是否全选

    private String mTitle;//标题
    private String mContent;//消息内容

    private Set<String> idArr;//@人员id集合

    /**
     * Set by doContent when any mention carries all=true; showGroupMemberList then selects every
     * loaded member.
     */
    private boolean isAll = false;//是否@所有人

    /**
     * Uses startActivityForResult so the caller gets the selection back under the given request
     * code.
     */
    public static void intentActivity(Activity activity, String groupId, String createUid, String title, String content, int code) {
        Intent intent = new Intent(activity, DingGroupMemberActivity.class);
        intent.putExtra(GROUPID, groupId);
        intent.putExtra(CREATEUID, createUid);
        intent.putExtra(TITLE, title);
        intent.putExtra(CONTENT, content);
        activity.startActivityForResult(intent,code);
    }

    @Override
    public void showGroupMemberList(List<GroupMember> datas, boolean hidden) {
        // A non-empty keyword means this response answers a search, so the search list is shown
        // instead of the full list.
        if (!"".equals(keyword)) {
            //搜索时查找结果
            binding.listRefresh.setVisibility(View.GONE);
            binding.searchRv.setVisibility(View.VISIBLE);

            //选中的搜索结果处理
            if (selectedList != null && selectedList.size() > 0) {
                // Search returns fresh member objects, so earlier selections are matched by
                // ImUserId rather than by object identity.
                for (GroupMember data : datas) {
                    for (int i = 0; i < selectedList.size(); i++) {
                        if (data.getImUserId().equals(selectedList.get(i).getImUserId())) {
                            data.setSelected(true);
                        }
                    }
                }
            }
            // Drops the current user before display, so nobody can select themselves.
            removeMine(datas);
            dingSearchAdapter.notifyRefresh(datas);
            removedList.clear();
        } else {
            //查询出所有成员列表
            binding.listRefresh.setVisibility(View.VISIBLE);
            binding.searchRv.setVisibility(View.GONE);
            binding.statusView.hideView();
            // Preselection: each member whose id is in idArr is flagged and added to selectedList
            // before the adapter is refreshed.
            if (datas.size() > 0) {
                //id对应的人员默认选中处理
                if (idArr != null && idArr.size() > 0) {
                    for (GroupMember data : datas) {
                        for (String next : idArr) {
                            if (data != null && (next.equals(data.getImUserId()))) {
                                data.setSelected(true);
                                selectedList.add(data);
                            }
                        }
                    }
                }
                removeMine(datas);
                dingSelectAdapter.notifyRefresh(datas);
            }
            // When the content mentioned everyone, onAllSelect(false) replaces any preselection
            // with every loaded member.
            if(isAll){
                onAllSelect(false);
            }
            // Refreshes the select-all icon and the count on the confirm button.
            setSelectBum(selectedList);
        }
    }

    @Override
    public void showGroupMemberMoreList(List<GroupMember> datas) {
        // Load-more stays enabled only after a full page; for example 100 results keep it on,
        // while 37 turn it off.
        pageNo += 1;
        binding.listRefresh.finishLoadMore();
        binding.listRefresh.setEnableLoadMore(datas.size() == pageSize);
        if (datas.size() > 0) {
            if (datas.size() < pageSize) {
                binding.statusView.hideView();
            }
            removeMine(datas);
            dingSelectAdapter.notifyMore(datas);
        }else {
            binding.statusView.hideView();
        }
    }

    @Override
    public void groupMembersChanged() {
        //do nothing
    }

    @Override
    public void showSelectedList(List<Contact> contacts, List<Organization> organizations) {

    }

    @Override
    public void initView() {
        if (null != getIntent()) {
            groupId = getIntent().getStringExtra(GROUPID);
            createUid = getIntent().getStringExtra(CREATEUID);
            mTitle = getIntent().getStringExtra(TITLE);
            mContent = getIntent().getStringExtra(CONTENT);
        }

        // doContent returns ids each followed by a comma, e.g. "a,b,"; the trailing comma is cut
        // to "a,b", which splits into the set {"a","b"}.
        if(mContent.contains("@_")){
            String aContent = doContent(mContent);
            //去掉末尾的逗号
            String substring = aContent.isEmpty() ? aContent : aContent.substring(0, aContent.length() - 1);
            String[] split = substring.split(",");
            ArrayList arr = new ArrayList<>(Arrays.asList(split));
            idArr = new HashSet<>(arr);
        }

        LinearLayoutManager managerOne = new LinearLayoutManager(this);
        binding.memberRv.setLayoutManager(managerOne);
        LinearLayoutManager managerTwo = new LinearLayoutManager(this);
        binding.searchRv.setLayoutManager(managerTwo);

        //加载更多全员艾特事件
        binding.listRefresh.setEnableRefresh(false);
        binding.listRefresh.setEnableLoadMore(false);
        binding.listRefresh.setOnLoadMoreListener(this::onLoadMore);

        dingSelectAdapter = new DingSelectAdapter();
        binding.memberRv.setAdapter(dingSelectAdapter);
        // The two adapters feed separate lists whose visibility is swapped by showGroupMemberList
        // and canselSearch.
        dingSearchAdapter = new DingSelectAdapter();
        binding.searchRv.setAdapter(dingSearchAdapter);

        dingSelectAdapter.setOnItemClickListener(this::onMemberClick);

        dingSearchAdapter.setOnItemClickListener(this::onSearchItemClick);

        //显示搜索框并监听输入
        binding.search.getRoot().setVisibility(View.VISIBLE);
        binding.search.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty keyword starts a fresh search from offset "0" and hides the
                // select-all row; clearing the text sends no request.
                keyword = String.valueOf(s).trim();
                //搜索内容变化
                if (!"".equals(keyword)) {
                    binding.selectLl.setVisibility(View.GONE);
                    pageNo = 0;
                    presenter.getDingGroupMemberList(groupId, "0", String.valueOf(pageSize), keyword);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //全选事件
        binding.selectLl.setOnClickListener(view -> onAllSelect(isAllSelected));

        // While the search field has focus, cancel leaves search mode; otherwise it closes the
        // screen.
        binding.cancelTv.setOnClickListener(view -> {
            //取消搜索
            if (binding.search.searchEdit.isFocused()) {
                canselSearch();
            } else {
                onBackPressed();
            }
        });

        binding.confirmTv.setOnClickListener(this::onConfirmClick);
    }

    @Override
    @SuppressLint("CheckResult")
    public void initData() {
        // Empty offset, count and keyword request the whole member list; the loading view stays
        // until showGroupMemberList hides it.
        presenter.setCreateUid(createUid);
        pageNo = 0;
        binding.statusView.showLoading();
        presenter.getDingGroupMemberList(groupId, "", "", "");
    }

    //@人员数组
    private String doContent(String Content) {//抽取出消息种所有匹配自定义语法的内容
        // Each match of AT_MSG has its "@_" and "_@" markers stripped and is parsed as JSON; the
        // userId and a comma are appended, and a match that fails to parse is skipped after its
        // stack trace is printed.
        Pattern p = PatternUtils.AT_MSG;
        Matcher m = p.matcher(Content);
        StringBuilder builder = new StringBuilder();
        while (m.find()) {
            String s = m.group(0);
            if (s != null) {
                String newS = s .replace("@_", "").replace("_@", "");
                try {
                    JSONObject jsonObject = new JSONObject(newS);
                    // optString yields an empty string when userId is absent, so such a mention
                    // adds only a comma.
                    String userId = jsonObject.optString("userId")+",";
                    boolean isAll = jsonObject.optBoolean("all");//判断是否有at全体的消息；
                    if (isAll) {
                        this.isAll = true;
                    }
                    builder.append(userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    //取消搜索框
    private void canselSearch() {
        // Clearing the text fires onTextChanged with an empty keyword, which sends no request, so
        // the full list simply reappears with its existing selections.
        InputMethodUtils.hideSoftInput(binding.search.searchEdit);
        binding.search.searchEdit.setText("");
        binding.search.searchEdit.clearFocus();
        binding.selectLl.setVisibility(View.VISIBLE);
        binding.listRefresh.setVisibility(View.VISIBLE);
        binding.searchRv.setVisibility(View.GONE);
    }

    //全选事件
    private void onAllSelect(boolean selected) {
        // The argument is the current all-selected state: false selects every loaded member and
        // true clears the selection; only members already loaded are affected.
        List<GroupMember> infos = dingSelectAdapter.getInfos();
        if (!selected){
            selectedList.clear();
            selectedList.addAll(infos);
            for (GroupMember dataList : infos) {
                dataList.setSelected(true);
            }
        }else {
            selectedList.clear();
            for (GroupMember dataList : infos) {
                dataList.setSelected(false);
            }
        }
        setSelectBum(selectedList);
        if (infos.size() > 0) {
            dingSelectAdapter.notifyRefresh(infos);
        }
    }

    //移除自己
    private void removeMine(List<GroupMember> datas) {
        // A new UserModel is asked for the current user on each element; if it has no user info,
        // nothing is removed.
        Iterator<GroupMember> iterator = datas.iterator();
        while (iterator.hasNext()) {
            GroupMember data = iterator.next();
            UserModel userModel = new UserModel();
            UserInfoBean userInfo = userModel.getUserInfo();
            if (userInfo != null) {
                String uuid = userInfo.getUuid();
                if (data.getImUserId().equals(uuid)) {
                    iterator.remove();
                }
            }
        }
    }

    //搜索框选中移除默认数据
    private void removeList(List<GroupMember> datas) {
        // Unmarks, in the full list, members that were deselected in search, matching by ImUserId,
        // then redraws the list.
        if (removedList != null && removedList.size() > 0) {
            for (GroupMember data : datas) {
                for (int i = 0; i < removedList.size(); i++) {
                    if (data.getImUserId().equals(removedList.get(i).getImUserId())) {
                        data.setSelected(false);
                    }
                }
            }
        }
        dingSelectAdapter.notifyRefresh(datas);
    }

    //搜索框选中加入默认数据
    private void changeList(List<GroupMember> datas) {
        // Marks, in the full list, every member in selectedList by ImUserId, so a pick made in
        // search shows once the full list returns.
        if (selectedList != null && selectedList.size() > 0) {
            for (GroupMember data : datas) {
                for (int i = 0; i < selectedList.size(); i++) {
                    if (data.getImUserId().equals(selectedList.get(i).getImUserId())) {
                        data.setSelected(true);
                    }
                }
            }
        }
        dingSelectAdapter.notifyRefresh(datas);
    }

    private void setSelectBum(ArrayList<GroupMember> list) {
        List<GroupMember> infors = dingSelectAdapter.getInfos();
        // Select-all counts as on only when the selection is non-empty and its size equals the
        // number of loaded members, e.g. 5 of 5; 4 of 5 shows it off.
        if (infors != null && list != null && list.size() > 0 && infors.size() == list.size()) {
            isAllSelected = true;
            binding.selectIv.setImageResource(R.drawable.ic_selected);
        } else {
            isAllSelected = false;
            binding.selectIv.setImageResource(R.drawable.ic_unselected);
        }
        // The button reads "确定" alone when nothing is chosen, and for example "确定(3)" with three
        // members selected.
        String confirm = "确定";
        if (list != null && list.size() > 0) {
            confirm += "(" + list.size() + ")";
        }
        binding.confirmTv.setText(confirm);
    }

    private void cycleRequest(boolean isRefresh) {
        if (isRefresh) {
            // The offset skips the pages already counted by pageNo: pageNo 0 gives offset 100, and
            // pageNo 1 gives 200.
            presenter.getDingGroupMemberList(groupId, String.valueOf((pageNo + 1) * pageSize), String.valueOf(pageSize), keyword);
        }
    }

    @Override
    public void intentContactSelectedActivity2(ArrayList<Contact> arrayList) {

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
    public void setPresenter() {
        presenter = new GroupMemberPresenter();
    }

    @Override
    public void toastMessage(String str) {
        ToastUtils.showShort(str);
        binding.statusView.hideView();
    }

    @Override
    public ActivityDingSelectBinding getBinding(LayoutInflater inflater) {
        return ActivityDingSelectBinding.inflate(inflater);
    }

    /**
     * Flips the tapped member's flag, redraws that row, then adds it to or removes it from
     * selectedList to match.
     */
    private void onMemberClick(GroupMember item, int position) {
        item.setSelected(!item.isSelected());
        dingSelectAdapter.notifySelected(position);
        if (item.isSelected()) {
            selectedList.add(item);
        } else {
            selectedList.remove(item);
        }
        setSelectBum(selectedList);
    }

    /**
     * Static forwarder that lets outside code invoke the private handler on a given instance.
     */
    public static void onMemberClick(DingGroupMemberActivity target, GroupMember item, int position) {
        target.onMemberClick(item, position);
    }

    /**
     * The branch reads the flag before it is flipped at the end: a selected member is dropped and
     * unmarked in the full list, while an unselected one is added, search is closed, and it is
     * marked in the full list.
     */
    private void onSearchItemClick(GroupMember item, int position) {
        if (item.isSelected()) {
            selectedList.remove(item);
            removedList.add(item);
            removeList(dingSelectAdapter.getInfos());
        }else {
            selectedList.add(item);
            canselSearch();
            changeList(dingSelectAdapter.getInfos());
        }
        item.setSelected(!item.isSelected());
        dingSearchAdapter.notifySelected(position);
        setSelectBum(selectedList);
    }

    public static void onSearchItemClick(DingGroupMemberActivity target, GroupMember item, int position) {
        target.onSearchItemClick(item, position);
    }

    /**
     * A result is set only when at least one member is selected; otherwise the screen closes with
     * the Activity's default canceled result.
     */
    private void onConfirmClick(View view) {
        if (selectedList.size() > 0) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("DINGSELECTLIST", selectedList);
            setResult(Activity.RESULT_OK, intent);
        }
        onBackPressed();
    }

    public static void onConfirmClick(DingGroupMemberActivity target, View view) {
        target.onConfirmClick(view);
    }

    /**
     * Requests with empty offset and count and the current keyword; the page comes back through
     * showGroupMemberMoreList.
     */
    private void onLoadMore(RefreshLayout refreshlayout) {
        presenter.getDingGroupMemberList(groupId, "", "", keyword);
    }

    public static void onLoadMore(DingGroupMemberActivity target, RefreshLayout refreshlayout) {
        target.onLoadMore(refreshlayout);
    }
}
