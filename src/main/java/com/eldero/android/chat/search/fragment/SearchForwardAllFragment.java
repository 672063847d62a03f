/*
 * Shows the same region-sectioned search results as a picker. Tapping a result returns it to the
 * calling activity as a one-item "list" extra with RESULT_OK, then goes back. getSearch stores the
 * keyword and queries the presenter with its own third argument. Results arrive in showSearchData,
 * which rebuilds every header, row and more-row adapter. The kept result list lets a
 * lifecycle-bound avatar subscription patch icons in place. The more-row still hands the region to
 * an outside listener.
 */
package com.eldero.android.chat.search.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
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
import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseFragment;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.FragmentSearchAllBinding;
import com.eldero.android.chat.friendselect.FriendSelect;
import com.eldero.android.chat.mainpage.bean.UserPage;
import com.eldero.android.chat.message.bean.UserRemark;
import com.eldero.android.chat.myfriend.adapter.MyRegionAdapter;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.search.SearchConstract;
import com.eldero.android.chat.search.SearchPresenter;
import com.eldero.android.chat.search.adapter.SearchListAdapter;
import com.eldero.android.chat.search.adapter.SearchMoreAdapter;
import com.eldero.android.chat.search.bean.Search;
import com.eldero.android.chat.search.bean.SearchData;
import com.eldero.android.complat.InputMethodUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.widget.JmStatusView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class SearchForwardAllFragment extends BaseFragment<SearchPresenter, FragmentSearchAllBinding> implements SearchConstract.View {

    /**
     * Child adapters attached to delegateAdapter in display order; the whole list is swapped on
     * every rebuild so the previous set can be detached first.
     */
    private List<DelegateAdapter.Adapter> mAdapters;

    private DelegateAdapter delegateAdapter;

    /**
     * Last searched text; used for row highlighting and the empty-state message.
     */
    private String keyword;
    private SearchForwardAllFragment.OnMoreClickListener mOnMoreClickListener;

    /**
     * Sections last shown, kept so avatar events can edit the Search objects the rows display.
     */
    private List<SearchData> searchList = new ArrayList<>();

    /**
     * Gets the tapped more-row's item string and row position; nothing is called while no listener
     * is set.
     */
    public interface OnMoreClickListener {
        void onMoreClick(String conditon, int chatType);
    }

    public static SearchForwardAllFragment newInstance() {
        return new SearchForwardAllFragment();
    }


    @Override
    @SuppressLint("CheckResult")
    public void initData() {

        // Only avatar updates are subscribed here; the subscription ends with the fragment's
        // lifecycle.
        RxBus.getInstace().toObservable("updateAvator")
                .compose(bindToLifecycle())
                .subscribe(this::onRxEvent);

    }

    @Override
    public void initView(View view) {
        getArguments();

        VirtualLayoutManager manager = new VirtualLayoutManager(requireContext(), VirtualLayoutManager.VERTICAL);
        binding.listRv.setLayoutManager(manager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Up to 20 scrapped views of view type 0 are kept for reuse across rebuilds.
        viewPool.setMaxRecycledViews(0, 20);
        binding.listRv.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(manager);
        binding.listRv.setAdapter(delegateAdapter);
        // The keyboard is hidden on every scroll state change.
        binding.listRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                InputMethodUtils.hideSoftInput(requireActivity());

            }
        });
    }

    @Override
    public FragmentSearchAllBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSearchAllBinding.inflate(inflater, container, false);
    }

    public void setOnMoreClickListener(SearchForwardAllFragment.OnMoreClickListener listener) {
        this.mOnMoreClickListener = listener;

    }

    @Override
    public void setPresenter() {
        presenter = new SearchPresenter();
    }

    @Override
    public void getSearch(String text, ArrayList<Contact> mData) {
    }

    @Override
    public void getSearch(String text) {
        keyword = text;
        // An empty keyword clears the list without a presenter call.
        if (StringUtils.isEmpty(keyword)) {
            showSearchData(new ArrayList<>());
        } else {
            presenter.getSearch(keyword, 1, 1);
        }

    }

    @Override
    public void showMainPage(UserPage userPage) {

    }

    @Override
    public void showSearchData(List<SearchData> mData) {
        // Copies the sections before building adapters, so avatar events match what is on screen.
        searchList.clear();
        searchList.addAll(mData);
        binding.statusView.hideView();
        // Previous child adapters are removed before mAdapters is replaced, so old sections don't
        // linger in the chain.
        delegateAdapter.removeAdapters(mAdapters);
        mAdapters = new LinkedList<>();
        // Clearing views and reattaching the adapter forces a fresh layout of the new chain.
        binding.listRv.removeAllViews();
        binding.listRv.setAdapter(delegateAdapter);

        for (SearchData datum : mData) {
            SingleLayoutHelper itemDiffCallback = new SingleLayoutHelper();
            itemDiffCallback.setMarginBottom(16);
            // Header background -1 is opaque white as an ARGB int; the bottom margin is 16.
            itemDiffCallback.setBgColor(-1);
            MyRegionAdapter regionAdapter = new MyRegionAdapter(itemDiffCallback, datum.getRegion());
            mAdapters.add(regionAdapter);
            List<Search> mData1 = datum.getBrands();
            // A region with null results keeps only its header.
            if (mData1 != null) {
                showSearchList(datum, mData1);
            }
        }
        // All sections are attached together after the loop.
        delegateAdapter.addAdapters(mAdapters);
    }

    @Override
    public void showSearchList(List<Search> mData) {

    }

    public void showSearchList(SearchData searchData, List<Search> mData) {

        // Rows highlight the keyword; a tap selects the result rather than opening a chat.
        BaseDelegateAdapter searchListAdapter = new SearchListAdapter(keyword, searchData.getRegion());
        searchListAdapter.setOnItemClickListener((item, position) -> {
            handleSearchItemSelect((Search) item, position);
        });
        // Up to three results are shown without a more-row. With 4 results, rows 0 to 2 are shown
        // and the fourth is reached only through the more-row.
        if (mData.size() < 4) {
            searchListAdapter.notifyRefresh(mData);
            mAdapters.add(searchListAdapter);
        } else {
            // The first three rows are a subList view backed by mData.
            List<Search> SearchData = mData.subList(0, 3);
            searchListAdapter.notifyRefresh(SearchData);
            mAdapters.add(searchListAdapter);
            BaseDelegateAdapter moreAdapter = new SearchMoreAdapter("查看更多", searchData.getRegion());
            moreAdapter.setOnItemClickListener((item, position) -> {
                handleMoreClick((String) item, position);
            });
            mAdapters.add(moreAdapter);
        }
    }

    private void handleMoreClick(String data, int position) {
        if (mOnMoreClickListener != null) {
            mOnMoreClickListener.onMoreClick(data, position);
        }
    }

    /**
     * The keyboard is hidden before the activity is finished with the chosen result.
     */
    private void handleSearchItemSelect(Search search, int position) {
        InputMethodUtils.hideSoftInput(requireActivity());
        setSelectList(search);
    }

    @Override
    public void showNoMoreData() {

    }

    @Override
    public void showErrorView() {
        // An error only hides the status view and leaves the current list in place.
        binding.statusView.hideView();
    }

    @Override
    public void showEmptyView() {
        binding.statusView.showEmpty(R.layout.search_empty_view, JmStatusView.DEFAULT_LAYOUT_PARAMS);
        TextView tvEmpty = binding.statusView.findViewById(R.id.tv_empty_content);
        String str1 = "未搜到\"";
        String str2 = keyword;
        String str3 = "\"相关结果";
        String str = str1 + str2 + str3;
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // Colors only the keyword: the span starts after the prefix and stops where the suffix
        // begins.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#087CEF")), str1.length(), str.length() - str3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvEmpty.setText(style);
    }

    @Override
    public void toastMessage(String trim) {

    }


    /**
     * Builds a single-item selection list and ends the screen. Callers read it from the "list"
     * extra.
     */
    public void setSelectList(Search search) {
        List<FriendSelect> mData = new ArrayList<>();
        FriendSelect select = new FriendSelect();
        // For a group (chatType 1), the id doubles as groupId. For chatType 2, the display name
        // comes from getRelaName and groupId is empty. Any other chatType leaves id, name and icon
        // unset.
        if (search.getChatType() == 1) {
            select.setId(search.getId());
            select.setName(search.getName());
            select.setIcon(search.getIcon());
            select.setGroupId(search.getId());
        } else if (search.getChatType() == 2) {
            select.setId(search.getId());
            select.setName(search.getRelaName());
            select.setIcon(search.getIcon());
            select.setGroupId("");
        }
        select.setSpecialAttention(search.getSpecialAttention());
        select.setChatType(search.getChatType());
        mData.add(select);
        Intent intent = new Intent();
        // The cast holds because mData is created as an ArrayList.
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mData);
        requireActivity().setResult(Activity.RESULT_OK, intent);
        // Going back after setResult delivers the result to the caller.
        requireActivity().onBackPressed();
    }

    /**
     * Static entry point that runs the private selection handler on the given fragment.
     */
    public static void invokeSearchItemSelect(SearchForwardAllFragment target, Search search, int position) {
        target.handleSearchItemSelect(search, position);
    }

    /**
     * Static entry point that runs the private more-row handler on the given fragment.
     */
    public static void onItemClick(SearchForwardAllFragment target, String data, int position) {
        target.handleMoreClick(data, position);
    }

    private void onRxEvent(RxEventMsg o) {
        RxEventMsg msg = (RxEventMsg) o;
        // The event content is cast to UserRemark; null content ends the handler.
        UserRemark userRemark = (UserRemark) msg.getContent();
        if (userRemark == null) {
            return;
        }
        for (SearchData data : searchList) {
            if (("联系人".equals(data.getRegion()) || "聊天记录".equals(data.getRegion())) && data.getBrands() != null) {
                for (Search search : data.getBrands()) {
                    // Every match found in a listed region triggers a full notifyDataSetChanged.
                    // The inner break stops at the first match in that region only.
                    if (userRemark.getId().equals(search.getId())) {
                        search.setIcon(userRemark.getIcon());
                        delegateAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Static entry point that runs the private avatar handler on the given fragment.
     */
    public static void onRxEvent(SearchForwardAllFragment target, RxEventMsg o) {
        target.onRxEvent(o);
    }
}
