/*
 * Shows paged search results for a keyword in a vertical list and handles taps on them. A
 * SearchPresenter fetches each page, and the results come back through showSearchList. That method
 * uses pageNo to choose between rebuilding the list (page 1) and appending to it (later pages).
 * For that reason every new search resets pageNo to 1, and load-more increments it before asking
 * for the next page. In check-box mode, each result's selection state is copied from the hosting
 * SelectContactActivity or OrganizeContactActivity, and taps are reported back to that activity.
 * Otherwise a tap returns the item as an activity result, opens a detail search, or opens the
 * conversation.
 */
package com.eldero.android.chat.selectcontact;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.base.BaseFragment;
import com.eldero.android.chat.R;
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
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.widget.JmStatusView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchContactFragment extends BaseFragment<SearchPresenter, FragmentSearchListBinding> implements SearchConstract.View {

    /**
     * Bundle keys shared by newInstance and initData. The check-box flag uses the literal
     * "showCheckBox" in both places, so the two spellings must stay identical.
     */
    private static final String KEYWORD = "KEYWORD";
    private static final String TYPE = "TYPE";
    private static final String FROM = "FROM";
    private String keyword;
    private String type;
    /**
     * Page of the current query, starting at 1. showSearchList reads it to decide whether a
     * response replaces the list or extends it.
     */
    private int pageNo = 1;
    private SearchListAdapter listAdapter;
    private DelegateAdapter delegateAdapter;
    private String from = "";
    private ArrayList<Contact> selectedContactList;
    private boolean showCheckBox;

    /**
     * Results the user has checked in this fragment. onItemClick adds and removes them as boxes
     * change.
     */
    public List<Search> selectedList = new ArrayList<>();

    /**
     * Same as the four-argument factory with check boxes turned off.
     */
    public static SearchContactFragment newInstance(String keyword, String type, String from) {
        return newInstance(keyword, type, false, from);
    }


    public static SearchContactFragment newInstance(String keyword, String type, boolean showCheckBox, String from) {
        Bundle bundle = new Bundle();
        bundle.putString(KEYWORD, keyword);
        bundle.putString(TYPE, type);
        bundle.putBoolean("showCheckBox", showCheckBox);
        bundle.putString(FROM, from);
        SearchContactFragment fragment = new SearchContactFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getSearch(String s) {
        // Resetting to page 1 first means the response, or the empty list below, goes through the
        // rebuild path and drops any earlier results.
        pageNo = 1;
        keyword = s;
        // An empty query does not reach the presenter. Passing an empty list on page 1 clears the
        // adapter instead.
        if (StringUtils.isEmpty(s)) {
            this.showSearchList(new ArrayList<Search>());
        } else {
            presenter.getSearchList(s, type, pageNo);
        }
    }

    @Override
    public void getSearch(String s, ArrayList<Contact> selectedContactList) {
        pageNo = 1;
        keyword = s;
        this.selectedContactList = selectedContactList;
        if (StringUtils.isEmpty(s)) {
            this.showSearchList(new ArrayList<Search>());
        } else {
            presenter.getSearchList(s, type, pageNo);
        }
    }


    @Override
    public FragmentSearchListBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSearchListBinding.inflate(inflater, container, false);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        // Without arguments, from stays "", type stays null and showCheckBox stays false.
        if (getArguments() != null) {
            from = getArguments().getString(FROM, "");
            keyword = getArguments().getString(KEYWORD);
            type = getArguments().getString(TYPE);
            showCheckBox = getArguments().getBoolean("showCheckBox");
        }
        // A keyword passed at creation is searched at once, so the fragment opens with page 1
        // already requested.
        if (!StringUtils.isEmpty(keyword)) {
            pageNo = 1;
            presenter.getSearchList(keyword, type, pageNo);
        }
        // Listens for "updateAvator" bus events so that a shown result can take a new icon. The
        // subscription goes through bindToLifecycle().
        RxBus.getInstace().toObservable("updateAvator")
                .compose(bindToLifecycle())
                .subscribe(this::onRxEvent);
    }

    @Override
    public void initView(View rootView) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireContext(), VirtualLayoutManager.VERTICAL);
        binding.listRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Allows up to 20 recycled views of view type 0 to be pooled for reuse.
        viewPool.setMaxRecycledViews(0, 20);
        binding.listRv.setRecycledViewPool(viewPool);
        // The delegate adapter is only created here. It is attached to the list later, in
        // showRefreshList, when the first page arrives.
        delegateAdapter = new DelegateAdapter(layoutManager);
        //刷新
        binding.listRefresh.setEnableRefresh(false);
        //加载
        binding.listRefresh.setOnLoadMoreListener(this::loadMore);
        // Any change of scroll state hides the soft keyboard, so the user can see the results
        // while scrolling.
        binding.listRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                InputMethodUtils.hideSoftInput(requireActivity());
            }
        });
    }

    @Override
    public void setPresenter() {
        presenter = new SearchPresenter();
    }

    private void loadMore(RefreshLayout refresh) {
        // With no keyword there is nothing to page through, so the loader is closed and marked as
        // having no more data.
        if (StringUtils.isEmpty(keyword)) {
            showNoMoreData();
        } else {
            // Pre-increment makes pageNo already equal the requested page when the response
            // returns, so showSearchList appends it. For example, after page 1 this requests page
            // 2.
            presenter.getSearchList(keyword, type, ++pageNo);
        }
    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void showSearchList(List<Search> data) {
        if (pageNo == 1) {
            showRefreshList(data);
        } else {
            showMoreList(data);
        }
    }

    @Override
    public void showSearchData(List<SearchData> data) {

    }

    @Override
    public void showEmptyView() {
        // The empty layout is shown, and then its text view is filled in with the query.
        binding.statusView.showEmpty(R.layout.search_empty_view, JmStatusView.DEFAULT_LAYOUT_PARAMS);
        TextView tv = binding.statusView.findViewById(R.id.tv_empty_content);
        String key = "未搜到\"" + keyword + "\"相关结果";
        SpannableStringBuilder spannableBuilder =
                new SpannableStringBuilder(key);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#087CEF"));
        // The prefix before the keyword is four characters long and the suffix after it is five.
        // The span from 4 to length − 5 therefore covers exactly the keyword. For keyword "ab",
        // the length is 11 and the span is 4..6.
        spannableBuilder.setSpan(foregroundColorSpan, 4, key.length() - 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);         //文字颜色
        tv.setText(spannableBuilder);
    }

    @Override
    public void showErrorView() {
        // Hides the status overlay and stops the load-more spinner, so the footer does not keep
        // spinning after a failed request.
        binding.statusView.hideView();
        binding.listRefresh.finishLoadMore();
    }

    @Override
    public void showNoMoreData() {
        binding.listRefresh.setNoMoreData(true);
        binding.listRefresh.finishLoadMore();
    }

    @Override
    public void showMainPage(UserPage mainpageData) {

    }


    private void showRefreshList(List<Search> data) {
        // A first page rebuilds everything. It clears the old sub-adapters and views, then adds a
        // new SearchListAdapter built with the current keyword and type.
        delegateAdapter.clear();
        binding.listRv.removeAllViews();
        binding.listRv.setAdapter(delegateAdapter);
        listAdapter = new SearchListAdapter(keyword, type);
        listAdapter.showCheckBox(showCheckBox);
        listAdapter.setOnItemClickListener(this::onItemClick);
        delegateAdapter.addAdapter(listAdapter);
        // Re-enables load-more, which a previous query may have switched off through
        // showNoMoreData.
        binding.listRefresh.setNoMoreData(false);
        binding.statusView.hideView();
        // Selection state is copied onto the items before the adapter gets them, so check boxes
        // are drawn correctly on first bind.
        initList(data);
        listAdapter.notifyRefresh(data);
    }

    private void showMoreList(List<Search> data) {
        // Ends the pending load-more before the next page is appended to the existing adapter.
        binding.listRefresh.finishLoadMore();
        initList(data);
        listAdapter.notifyMore(data);
    }


    /**
     * Only runs in check-box mode. For each result, an entry with the same id sets its state:
     * selected becomes the inverse of the entry's isEnselected, and checked copies its isSelected.
     */
    private void initList(List<Search> data) {
        if (showCheckBox) {
            for (Search contacts : data) {
                if (requireActivity() instanceof SelectContactActivity && ((SelectContactActivity) requireActivity()).selectedContactList != null && ((SelectContactActivity) requireActivity()).selectedContactList.size() > 0) {
                    for (int i = 0; i < ((SelectContactActivity) requireActivity()).selectedContactList.size(); i++) {
                        if (((SelectContactActivity) requireActivity()).selectedContactList.get(i).getId().equals(contacts.getId())) {
                            contacts.setSelected(!((SelectContactActivity) requireActivity()).selectedContactList.get(i).isEnselected());
                            contacts.setChecked(((SelectContactActivity) requireActivity()).selectedContactList.get(i).isSelected());
                        }
                    }
                }
                // Matches from the activity's selectedList are applied after these, so they
                // override the selectedContactList matches for the same id.
                if (requireActivity() instanceof OrganizeContactActivity && ((OrganizeContactActivity) requireActivity()).selectedContactList != null && ((OrganizeContactActivity) requireActivity()).selectedContactList.size() > 0) {
                    for (int i = 0; i < ((OrganizeContactActivity) requireActivity()).selectedContactList.size(); i++) {
                        if (((OrganizeContactActivity) requireActivity()).selectedContactList.get(i).getId().equals(contacts.getId())) {
                            contacts.setSelected(!((OrganizeContactActivity) requireActivity()).selectedContactList.get(i).isEnselected());
                            contacts.setChecked(((OrganizeContactActivity) requireActivity()).selectedContactList.get(i).isSelected());
                        }
                    }
                }

                // Stays an empty list when the host is neither activity type, so nothing is
                // copied.
                List<Contact> selectList = new ArrayList<>();
                if (requireActivity() instanceof SelectContactActivity) {
                    selectList = ((SelectContactActivity) requireActivity()).selectedList;
                } else if (requireActivity() instanceof OrganizeContactActivity) {
                    selectList = ((OrganizeContactActivity) requireActivity()).selectedList;
                }
                if (selectList != null && selectList.size() > 0) {
                    for (Contact contact : selectList) {

                        if (contact.getId().equals(contacts.getId())) {
                            contacts.setSelected(!contact.isEnselected());
                            contacts.setChecked(contact.isSelected());
                        }
                    }
                }
            }
        }
    }


    private void onItemClick(Search data, int position) {
        InputMethodUtils.hideSoftInput(requireActivity());
        // When opened from "SearchForwardActivity", a tap returns the item to the caller and
        // ignores check-box mode.
        if ("SearchForwardActivity".equals(from)) {
            setSelectList(data);
        } else if (showCheckBox) {
            // isChecked is read as the box's current state. A newly checked item beyond the host's
            // limit is unchecked again, redrawn, and not reported.
            if (data.isChecked()) {
                if (requireActivity() instanceof SelectContactActivity && SelectContactActivity.selectCount >= SelectContactActivity.maxCount) {
                    ToastUtils.showShort(getString(R.string.contact_limit));
                    data.setChecked(false);
                    listAdapter.notifyItemChanged(position);
                    return;
                }
                if (requireActivity() instanceof OrganizeContactActivity && OrganizeContactActivity.memberCount >= OrganizeContactActivity.memberMaxCount) {
                    ToastUtils.showShort(getString(R.string.contact_limit));
                    data.setChecked(false);
                    listAdapter.notifyItemChanged(position);
                    return;
                }
                selectedList.add(data);
            } else {
                selectedList.remove(data);
            }
            // The host activity is told about both checks and unchecks through addSelectedUser.
            if (requireActivity() instanceof SelectContactActivity) {
                ((SelectContactActivity) requireActivity()).addSelectedUser(data);
            }
            if (requireActivity() instanceof OrganizeContactActivity) {
                ((OrganizeContactActivity) requireActivity()).addSelectedUser(data);
            }
        } else if (data.getChatNum() > 1) {
            SearchDetailActivity.start(requireActivity(),
                    keyword, data.getId(), data.getChatType(), data.getName());
        } else {
            long time = data.getTime();
            // A time of 0 is replaced with the current time before the conversation is opened.
            if (time == 0) {
                time = System.currentTimeMillis();
            }
            // chat type 1 is a group conversation, 2 a single one
            if (1 == data.getChatType()) {
                ConversationActivity.groupIntentActivity(getActivity(), data.getId(), data.getName(), time, data.getMsgId());
            } else if (2 == data.getChatType()) {
                // A special attention value of 1 is passed on as 2, and any other value as 1.
                ConversationActivity.intentActivity(getActivity(), data.getId(), data.getRelaName(), data.getIcon(),
                        data.getSpecialAttention() == 1 ? 2 : 1, time, data.getMsgId());
            }
        }
    }


    /**
     * Returns exactly one FriendSelect in the "list" extra with RESULT_OK, then closes through
     * onBackPressed. For chat type 1 the group id is the chat id. For type 2 the name comes from
     * getRelaName and the group id is empty. Any other type sets only specialAttention and
     * chatType.
     */
    public void setSelectList(Search data) {
        List<FriendSelect> list = new ArrayList<>();
        FriendSelect select = new FriendSelect();

        if (data.getChatType() == 1) {
            select.setId(data.getId());
            select.setName(data.getName());
            select.setIcon(data.getIcon());
            select.setGroupId(data.getId());
        } else if (data.getChatType() == 2) {
            select.setId(data.getId());
            select.setName(data.getRelaName());
            select.setIcon(data.getIcon());
            select.setGroupId("");
        }
        select.setSpecialAttention(data.getSpecialAttention());
        select.setChatType(data.getChatType());
        list.add(select);
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
        requireActivity().setResult(Activity.RESULT_OK, intent);
        requireActivity().onBackPressed();
    }

    /**
     * Static entry that forwards to the private loadMore for callers holding a fragment reference.
     */
    public static void onLoadMore(SearchContactFragment target, RefreshLayout refresh) {
        target.loadMore(refresh);
    }

    private void onRxEvent(RxEventMsg msg) {
        UserRemark userRemark = (UserRemark) msg.getContent();
        // Does nothing when the event carries no UserRemark, or when no result list has been built
        // yet.
        if (userRemark == null || listAdapter == null) {
            return;
        }
        List<Search> datalist = listAdapter.getInfos();
        for (int i = 0; datalist != null && i < datalist.size(); i++) {
            Search data = datalist.get(i);
            // Only the first result with the matching id takes the new icon. The whole delegate
            // adapter is then notified and the scan stops.
            if (userRemark.getId().equals(data.getId())) {
                data.setIcon(userRemark.getIcon());
                delegateAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Static entry that forwards a bus event to the private handler.
     */
    public static void onRxEvent(SearchContactFragment target, RxEventMsg msg) {
        target.onRxEvent(msg);
    }

    /**
     * Static entry that runs the same tap handling as a list click.
     */
    public static void onSearchItemClicked(SearchContactFragment target, Search data, int position) {
        target.onItemClick(data, position);
    }
}
