/*
 * Runs a paged search for a keyword and type and lists the results in a vlayout RecyclerView,
 * sending requests to a SearchPresenter and taking results back through the SearchConstract.View
 * callbacks. The shared pageNo counter decides whether a result rebuilds the list (page 1) or is
 * appended (later pages), so every new query must reset it before calling the presenter. In
 * checkbox mode, selection state is copied from the hosting contact-select activity and clicks are
 * reported back to it. Otherwise a click either returns a FriendSelect result, opens a detail page
 * or opens a conversation. Two RxBus events refresh icons or rerun the search.
 */
package com.eldero.android.chat.search.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.eldero.android.complat.RxEventMsg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.base.BaseFragment;
import com.eldero.android.chat.R;
import com.eldero.android.chat.contactselect.ContactSelectedActivity;
import com.eldero.android.chat.contactselect.ContactSelectedActivity2;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.databinding.FragmentSearchListBinding;
import com.eldero.android.chat.friendselect.FriendSelect;
import com.eldero.android.chat.mainpage.bean.UserPage;
import com.eldero.android.chat.message.bean.UserRemark;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.search.SearchConstract;
import com.eldero.android.chat.search.SearchPresenter;
import com.eldero.android.chat.search.adapter.SearchListAdapter;
import com.eldero.android.chat.search.bean.Search;
import com.eldero.android.chat.search.bean.SearchData;
import com.eldero.android.chat.search.detail.SearchDetailActivity;
import com.eldero.android.complat.InputMethodUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.widget.JmStatusView;

import java.util.ArrayList;
import java.util.List;

public class SearchListFragment extends BaseFragment<SearchPresenter, FragmentSearchListBinding>
        implements SearchConstract.View {

    /**
     * Bundle keys written by newInstance and read back in initData; the checkbox flag uses the
     * literal "showCheckBox" in both places, so the two must stay in step.
     */
    private static final String KEYWORD = "KEYWORD";
    private static final String TYPE = "TYPE";
    private static final String FROM = "FROM";

    /**
     * Defaults to empty rather than null, so the source comparison in onSearchItemClick works even
     * when no arguments were set.
     */
    private String from = "";
    private String keyword;
    private String type;
    /**
     * A value of 1 means the next result replaces the list; only handleLoadMore raises it, and
     * every fresh query sets it back to 1 first.
     */
    private int pageNo = 1;

    private SearchListAdapter listAdapter;
    private DelegateAdapter delegateAdapter;
    private boolean showCheckBox;
    /**
     * Gains or loses an item on each click in checkbox mode, according to the item's checked flag;
     * removal depends on how Search defines equality.
     */
    public List<Search> selectedList = new ArrayList();

    @Override
    public FragmentSearchListBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSearchListBinding.inflate(inflater, container, false);
    }


    public static SearchListFragment newInstance(String keyword, String type, String from) {
        // Delegates with the checkbox hidden.
        return newInstance(keyword, type, false, from);
    }

    public static SearchListFragment newInstance(String keyword, String type, boolean showCheckBox, String from) {
        Bundle bundle = new Bundle();
        bundle.putString(KEYWORD, keyword);
        bundle.putString(TYPE, type);
        bundle.putBoolean("showCheckBox", showCheckBox);
        bundle.putString(FROM, from);
        SearchListFragment searchFragment = new SearchListFragment();
        searchFragment.setArguments(bundle);
        return searchFragment;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        // Without arguments the keyword stays null, so no request is made here.
        if (getArguments() != null) {
            from = getArguments().getString(FROM,"");
            keyword = getArguments().getString(KEYWORD);
            type = getArguments().getString(TYPE);
            showCheckBox = getArguments().getBoolean("showCheckBox");
        }
        if (!StringUtils.isEmpty(keyword)) {
            pageNo = 1;
            presenter.getSearchList(keyword, type, pageNo);
        }
        //头像更新后，同步列表中的头像
        RxBus.getInstace().toObservable("updateAvator").compose(bindToLifecycle()).subscribe(this::onRxEvent);
        // Reruns the current query from page 1 when this event arrives.
        RxBus.getInstace().toObservable("updataGroupList").compose(bindToLifecycle()).subscribe(this::reloadSearchOnEvent);
    }

    @Override
    public void getSearch(String keyword) {
        // Resets paging first; an empty keyword passes an empty list through showSearchList, which
        // at page 1 rebuilds the adapter empty and so clears old results.
        pageNo = 1;
        this.keyword = keyword;
        if (StringUtils.isEmpty(keyword)) {
            showSearchList(new ArrayList<>());
        } else {
            presenter.getSearchList(keyword, type, pageNo);
        }
    }

    @Override
    public void getSearch(String keyword, ArrayList<Contact> selectedList) {

    }


    @Override
    public void initView(View v) {
        //布局
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(requireContext());
        binding.listRv.setLayoutManager(virtualLayoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 spare views of view type 0 for reuse.
        viewPool.setMaxRecycledViews(0, 20);
        binding.listRv.setRecycledViewPool(viewPool);
        //设置适配器
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        // Pull-to-refresh is off; the layout only ever pulls the next page.
        binding.listRefresh.setEnableRefresh(false);
        binding.listRefresh.setOnLoadMoreListener(this::handleLoadMore);
        binding.listRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change in scroll state, including the start of a drag, hides the keyboard.
                InputMethodUtils.hideSoftInput(requireActivity());
            }
        });
    }

    @Override
    public void setPresenter() {
        presenter = new SearchPresenter();
    }


    @Override
    public void showSearchList(List<Search> searchLists) {
        if (pageNo == 1) {
            showRefreshList(searchLists);
        } else {
            showMoreList(searchLists);
        }
    }

    @Override
    public void showSearchData(List<SearchData> searchLists) {

    }

    //查询到的新数据
    private void showRefreshList(List<Search> searchLists) {
        // A refresh discards the previous adapter entirely and builds a new SearchListAdapter
        // bound to the current keyword and type.
        delegateAdapter.clear();
        binding.listRv.removeAllViews();
        binding.listRv.setAdapter(delegateAdapter);

        listAdapter = new SearchListAdapter(keyword, type);
        listAdapter.showCheckBox(showCheckBox);
        listAdapter.setOnItemClickListener(this::onSearchItemClick);
        delegateAdapter.addAdapter(listAdapter);

        // Re-enables load-more in case an earlier query ended with showNoMoreData.
        binding.listRefresh.setNoMoreData(false);
        binding.statusView.hideView();

        // Selection state is restored before the adapter is notified, so rows bind with the right
        // checked flags.
        initList(searchLists);
        listAdapter.notifyRefresh(searchLists);
    }

    /**
     * Only in checkbox mode, each result is matched by id against the host's selectedContactList
     * (ContactSelectedActivity2 only) and then against its selectedList; a match sets selected to
     * the inverse of the contact's enselected flag and checked to its selected flag. A match in
     * the second pass overrides the first, and hosts of other types leave items unchanged.
     */
    private void initList(List<Search> lists) {
        if (showCheckBox) {
            for (Search search : lists) {
                //按已选联系人恢复选择状态
                if (requireActivity() instanceof ContactSelectedActivity2
                        && ((ContactSelectedActivity2) requireActivity()).selectedContactList.size() > 0) {
                    for (Contact contact : ((ContactSelectedActivity2) requireActivity()).selectedContactList) {
                        if (contact.getId().equals(search.getId())) {
                            search.setSelected(!contact.isEnselected());
                            search.setChecked(contact.isSelected());
                        }
                    }
                }
                //按页面已选列表恢复选择状态
                List list = new ArrayList();
                if (requireActivity() instanceof ContactSelectedActivity2) {
                    list = ((ContactSelectedActivity2) requireActivity()).selectedList;
                } else if (requireActivity() instanceof ContactSelectedActivity) {
                    list = ((ContactSelectedActivity) requireActivity()).selectedList;
                }

                if (list != null && list.size() > 0) {
                    // Unchecked cast: both host activities' selectedList fields are read as lists
                    // of Contact.
                    for (Contact contact : (List<Contact>) list) {
                        if (contact.getId().equals(search.getId())) {
                            search.setSelected(!contact.isEnselected());
                            search.setChecked(contact.isSelected());
                        }
                    }
                }
            }
        }

    }

    /**
     * 接口加载更多（已有数据添加新数据）
     *
     * @param newLists 新数据
     */
    private void showMoreList(List<Search> newLists) {
        // Stops the load-more indicator, restores selection on the new page only, then appends it.
        binding.listRefresh.finishLoadMore();
        initList(newLists);
        listAdapter.notifyMore(newLists);
    }

    @Override
    public void showMainPage(UserPage userPage) {

    }

    @Override
    public void showEmptyView() {
        binding.statusView.showEmpty(R.layout.search_empty_view, JmStatusView.DEFAULT_LAYOUT_PARAMS);
        TextView textView = binding.statusView.findViewById(R.id.tv_empty_content);
        // The prefix before the keyword is 4 characters and the suffix after it is 5, so the span
        // covers exactly the keyword: for "ab" the text is 11 long and the span runs from 4 to 6.
        // A null keyword would show as the text "null".
        String source = "未搜到\"" + keyword + "\"相关结果";
        SpannableStringBuilder sb = new SpannableStringBuilder(source);
        ForegroundColorSpan outColor = new ForegroundColorSpan(Color.parseColor("#087CEF"));
        sb.setSpan(outColor, 4, source.length() - 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(sb);
    }

    @Override
    public void showErrorView() {
        // On failure the current list is left as it is; only the status view and load-more
        // indicator are cleared.
        binding.statusView.hideView();
        binding.listRefresh.finishLoadMore();
    }

    @Override
    public void showNoMoreData() {
        // Blocks further load-more until showRefreshList clears the flag on the next new query.
        binding.listRefresh.setNoMoreData(true);
        binding.listRefresh.finishLoadMore();
    }

    @Override
    public void toastMessage(String msg) {

    }

    /**
     * Returns a one-item FriendSelect list under the "list" extra with RESULT_OK, then runs the
     * activity's back handling. Chat type 1 uses the name and sets the group id to the item id;
     * chat type 2 uses relaName and an empty group id. Any other type sets only special attention
     * and chat type.
     */
    public void setSelectList(Search searchlist) {
        ArrayList<FriendSelect> selectedlist = new ArrayList();
        FriendSelect friendSelect = new FriendSelect();
        if (searchlist.getChatType() == 1) {
            friendSelect.setId(searchlist.getId());
            friendSelect.setName(searchlist.getName());
            friendSelect.setIcon(searchlist.getIcon());
            friendSelect.setGroupId(searchlist.getId());
        } else if (searchlist.getChatType() == 2) {
            friendSelect.setId(searchlist.getId());
            friendSelect.setName(searchlist.getRelaName());
            friendSelect.setIcon(searchlist.getIcon());
            friendSelect.setGroupId("");
        }
        friendSelect.setSpecialAttention(searchlist.getSpecialAttention());
        friendSelect.setChatType(searchlist.getChatType());
        selectedlist.add(friendSelect);

        Intent i1 = new Intent();
        i1.putParcelableArrayListExtra("list", selectedlist);
        requireActivity().setResult(Activity.RESULT_OK, i1);
        requireActivity().onBackPressed();
    }

    private void handleLoadMore(RefreshLayout refreshlayout) {
        // With no keyword there is nothing to page, so load-more is closed instead.
        if (StringUtils.isEmpty(keyword)) {
            showNoMoreData();
        } else {
            // For example, after page 1 this requests page 2, and the result then goes through
            // showMoreList.
            pageNo = pageNo + 1;
            presenter.getSearchList(keyword, type, pageNo);
        }
    }

    /**
     * Static form that forwards to the private load-more handler on the given fragment.
     */
    public static void handleLoadMore(SearchListFragment target, RefreshLayout refreshlayout) {
        target.handleLoadMore(refreshlayout);
    }

    private void onRxEvent(RxEventMsg rxEventMsg) {
        // The event content is cast to UserRemark. listAdapter is null until the first result
        // arrives, so events received before then are ignored.
        UserRemark userRemark = (UserRemark) rxEventMsg.getContent();
        if (userRemark == null || listAdapter == null) {
            return;
        }
        List<Search> lists = listAdapter.getInfos();
        if (lists != null) {
            for (int i = 0; i < lists.size(); i++) {
                Search search = lists.get(i);
                // Only the first row with a matching id gets the new icon, and then the whole
                // delegate adapter is redrawn.
                if (userRemark.getId().equals(search.getId())) {
                    search.setIcon(userRemark.getIcon());
                    delegateAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Static form that forwards to the private icon-update handler on the given fragment.
     */
    public static void onRxEvent(SearchListFragment target, RxEventMsg rxEventMsg) {
        target.onRxEvent(rxEventMsg);
    }

    private void reloadSearchOnEvent(RxEventMsg rxEventMsg) {
        // Does nothing until a keyword exists; otherwise it starts again from page 1 so the list
        // is rebuilt, not appended.
        if (!StringUtils.isEmpty(keyword)) {
            pageNo = 1;
            presenter.getSearchList(keyword, type, pageNo);
        }
    }

    /**
     * Static form that forwards to the private reload handler on the given fragment.
     */
    public static void reloadSearchOnEvent(SearchListFragment target, RxEventMsg rxEventMsg) {
        target.reloadSearchOnEvent(rxEventMsg);
    }

    /**
     * Branches are checked in order, so a forward source takes priority over checkbox mode. In
     * checkbox mode the item's checked flag, as it is when the click arrives, decides whether it
     * is added to or removed from selectedList. Either way, the item is then passed to whichever
     * contact-select host is present.
     */
    private void onSearchItemClick(Search searchlist, int position) {
        InputMethodUtils.hideSoftInput(requireActivity());
        if ("SearchForwardActivity".equals(from)) {
            setSelectList(searchlist);
        } else if (showCheckBox) {
            if (searchlist.isChecked()) {
                selectedList.add(searchlist);
            } else {
                selectedList.remove(searchlist);
            }

            if (requireActivity() instanceof ContactSelectedActivity2) {
                ((ContactSelectedActivity2) requireActivity()).addSelectedUser(searchlist);
            }
            if (requireActivity() instanceof ContactSelectedActivity) {
                ((ContactSelectedActivity) requireActivity()).addSelectedUser(searchlist);
            }
        }else {
            // Results with more than one chat open a detail page for that chat; otherwise the
            // conversation opens directly.
            if (searchlist.getChatNum() > 1) {//二级页面
                SearchDetailActivity.start(requireActivity(), keyword, searchlist.getId(), searchlist.getChatType(),searchlist.getName());
            } else {//进入会话
                long times = searchlist.getTime();
                // A time of 0 is replaced by the current time before it is passed to the
                // conversation.
                long time = times == 0 ? System.currentTimeMillis() : times;
                // Chat type 1 opens a group conversation and chat type 2 a single one; for type 2,
                // special attention 1 is passed as 2 and any other value as 1. Other types do
                // nothing.
                if (searchlist.getChatType() == 1) {
                    ConversationActivity.groupIntentActivity(getActivity(), searchlist.getId(),
                            searchlist.getName(), time, searchlist.getMsgId());
                } else if (searchlist.getChatType() == 2) {
                    String relaName = searchlist.getRelaName();
                    ConversationActivity.intentActivity(getActivity(), searchlist.getId(),
                            relaName, searchlist.getIcon(), searchlist.getSpecialAttention() == 1 ? 2 : 1, time, searchlist.getMsgId());
                }
            }
        }
    }

    /**
     * Static form that forwards to the private click handler on the given fragment.
     */
    public static void onSearchItemClick(SearchListFragment target, Search searchlist, int position) {
        target.onSearchItemClick(searchlist, position);
    }
}
