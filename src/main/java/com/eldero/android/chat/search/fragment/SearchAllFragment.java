/*
 * Shows combined search results as a vertical list of region sections. Each section is a header,
 * then up to three result rows, plus a more-row when the region has four or more results; the
 * more-row passes the region off to an outside listener. getSearch stores the keyword and then
 * either clears the list or asks the presenter. The presenter's results come back through
 * showSearchData, which rebuilds the whole adapter chain each time. Tapping a result hides the
 * keyboard and opens a detail screen or a conversation. Two bus subscriptions, bound to the
 * fragment lifecycle, either patch avatars in the kept results or rerun the current search.
 */
package com.eldero.android.chat.search.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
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
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.databinding.FragmentSearchAllBinding;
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
import com.eldero.android.chat.search.detail.SearchDetailActivity;
import com.eldero.android.complat.InputMethodUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.widget.JmStatusView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class SearchAllFragment extends BaseFragment<SearchPresenter, FragmentSearchAllBinding> implements SearchConstract.View {

    /**
     * Child adapters attached to delegateAdapter, in display order; the whole list is replaced on
     * each showSearchData, so the previous set can be detached first.
     */
    private List<DelegateAdapter.Adapter> mAdapters;

    private DelegateAdapter delegateAdapter;

    /**
     * Last text passed to getSearch; reused for row highlighting, the empty-state message, the
     * detail screen and re-searches triggered by the bus.
     */
    private String keyword;
    private SearchAllFragment.OnMoreClickListener mOnMoreClickListener;

    /**
     * Copy of the last result sections, kept so avatar updates can find and edit the same Search
     * objects the row adapters display.
     */
    private List<SearchData> searchList = new ArrayList<>();

    /**
     * Receives the tapped more-row's item string and its row position; handleMoreClick does
     * nothing while no listener is set.
     */
    public interface OnMoreClickListener {
        void onMoreClick(String conditon, int chatType);
    }

    public static SearchAllFragment newInstance() {
        return new SearchAllFragment();
    }


    @Override
    @SuppressLint("CheckResult")
    public void initData() {

        // Avatar updates edit matching results in place; bindToLifecycle ends both subscriptions
        // along with the fragment.
        RxBus.getInstace().toObservable("updateAvator")
                .compose(bindToLifecycle())
                .subscribe(this::invokeAvatorUpdate);

        // A group list change reruns the current query, so the shown results reflect it.
        RxBus.getInstace().toObservable("updataGroupList")
                .compose(bindToLifecycle())
                .subscribe(this::handleRxEvents);
    }

    @Override
    public void initView(View view) {
        VirtualLayoutManager manager = new VirtualLayoutManager(requireContext(), VirtualLayoutManager.VERTICAL);
        binding.listRv.setLayoutManager(manager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 scrapped views of view type 0, so rebuilt sections can reuse them rather
        // than inflate new ones.
        viewPool.setMaxRecycledViews(0, 20);
        binding.listRv.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(manager);
        binding.listRv.setAdapter(delegateAdapter);
        // Any scroll state change, including the start of a drag, hides the soft keyboard.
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

    public void setOnMoreClickListener(OnMoreClickListener listener) {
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
        // An empty keyword clears the list through the same rebuild path instead of querying the
        // presenter.
        if (StringUtils.isEmpty(keyword)) {
            showSearchData(new ArrayList<>());
        } else {
            presenter.getSearch(keyword, 1, 0);
        }

    }

    @Override
    public void showMainPage(UserPage userPage) {

    }

    @Override
    public void showSearchData(List<SearchData> mData) {
        // The copy is taken before the adapters are built, so avatar updates later see exactly the
        // sections on screen.
        searchList.clear();
        searchList.addAll(mData);
        binding.statusView.hideView();
        // Old child adapters must be detached before mAdapters is replaced, or the previous
        // sections would stay in the chain next to the new ones.
        delegateAdapter.removeAdapters(mAdapters);
        mAdapters = new LinkedList<>();
        // Dropping child views and setting the adapter again makes the list lay out the new chain
        // from scratch.
        binding.listRv.removeAllViews();
        binding.listRv.setAdapter(delegateAdapter);

        for (SearchData datum : mData) {
            SingleLayoutHelper itemDiffCallback = new SingleLayoutHelper();
            itemDiffCallback.setMarginBottom(16);
            // Each region header gets a bottom margin of 16 and background color -1, which as an
            // ARGB int is opaque white.
            itemDiffCallback.setBgColor(-1);
            MyRegionAdapter regionAdapter = new MyRegionAdapter(itemDiffCallback, datum.getRegion());
            mAdapters.add(regionAdapter);
            List<Search> mData1 = datum.getBrands();
            // A region with null results shows only its header; showSearchList appends its row
            // adapters right after that header.
            if (mData1 != null) {
                showSearchList(datum, mData1);
            }
        }
        // The chain is attached once, after every section is built, so the list sees one change.
        delegateAdapter.addAdapters(mAdapters);
    }

    @Override
    public void showSearchList(List<Search> mData) {

    }

    public void showSearchList(SearchData searchData, List<Search> mData) {

        // Rows highlight the current keyword; the click lambda captures the section, so the region
        // decides what a tap does.
        BaseDelegateAdapter searchListAdapter = new SearchListAdapter(keyword, searchData.getRegion());
        searchListAdapter.setOnItemClickListener((item, position) -> {
            handleSearchItemClick(searchData, (Search) item, position);
        });
        // Three or fewer results are shown whole with no more-row. For example, with 5 results,
        // the first 3 are shown and a more-row follows.
        if (mData.size() < 4) {
            searchListAdapter.notifyRefresh(mData);
            mAdapters.add(searchListAdapter);
        } else {
            // subList returns a view backed by mData rather than a copy.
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
            // The keyboard is hidden only when a listener will actually handle the tap.
            InputMethodUtils.hideSoftInput(requireActivity());
            mOnMoreClickListener.onMoreClick(data, position);
        }
    }

    private void handleSearchItemClick(SearchData searchData, Search search, int position) {
        InputMethodUtils.hideSoftInput(requireActivity());
        // A chat-record region result with more than one matching message opens the detail screen;
        // every other result goes straight to a conversation.
        if ("聊天记录".equals(searchData.getRegion()) && search.getChatNum() > 1) {
            SearchDetailActivity.start(requireActivity(), keyword, search.getId(), search.getChatType(), search.getName());
        } else {
            long startTime = search.getTime();
            // A result without a time falls back to the current time as the conversation's start
            // point.
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
            }
            if (1 == search.getChatType()) {
                ConversationActivity.groupIntentActivity(getActivity(), search.getId(), search.getName(), startTime, search.getMsgId());
            } else if (2 == search.getChatType()) {
                // chatType 2 opens a one-to-one chat, passing 2 when special attention is 1 and 1
                // otherwise. Any chatType other than 1 or 2 opens nothing.
                ConversationActivity.intentActivity(getActivity(), search.getId(), search.getRelaName(), search.getIcon(), search.getSpecialAttention() == 1 ? 2 : 1, startTime, search.getMsgId());
            }
        }
    }

    @Override
    public void showNoMoreData() {

    }

    @Override
    public void showErrorView() {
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
        // The span covers exactly the keyword. For keyword "abc": the prefix is 4 chars, the
        // suffix 5, the total 12, so chars 4 to 7 are colored.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#087CEF")), str1.length(), str.length() - str3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvEmpty.setText(style);
    }

    @Override
    public void toastMessage(String trim) {

    }

    private void invokeAvatorUpdate(RxEventMsg o) {
        RxEventMsg msg = (RxEventMsg) o;
        // The event content is expected to be a UserRemark; a null content leaves the list
        // untouched.
        UserRemark userRemark = (UserRemark) msg.getContent();
        if (userRemark == null) {
            return;
        }
        for (SearchData data : searchList) {
            // Only the two region labels named here are scanned, and regions with null results are
            // skipped.
            if (("联系人".equals(data.getRegion()) || "聊天记录".equals(data.getRegion())) && data.getBrands() != null) {
                for (Search search : data.getBrands()) {
                    if (userRemark.getId().equals(search.getId())) {
                        search.setIcon(userRemark.getIcon());
                        delegateAdapter.notifyDataSetChanged();
                        // Stops at the first match inside this region, but the outer loop goes on,
                        // so the same id in another region is updated too.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Static entry point that runs the private avatar update on the given fragment.
     */
    public static void invokeAvatorUpdate(SearchAllFragment target, RxEventMsg o) {
        target.invokeAvatorUpdate(o);
    }

    private void handleRxEvents(RxEventMsg o) {
        // With no keyword there is nothing to refresh, so the event is ignored.
        if (!StringUtils.isEmpty(keyword)) {
            presenter.getSearch(keyword, 1, 0);
        }
    }

    /**
     * Static entry point that runs the private re-search on the given fragment.
     */
    public static void handleRxEvents(SearchAllFragment target, RxEventMsg o) {
        target.handleRxEvents(o);
    }

    /**
     * Static entry point that runs the private more-row handler on the given fragment.
     */
    public static void invokeMoreClick(SearchAllFragment target, String data, int position) {
        target.handleMoreClick(data, position);
    }
}
