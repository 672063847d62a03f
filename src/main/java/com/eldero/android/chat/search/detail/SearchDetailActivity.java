/*
 * Shows paged message search results for one conversation, lets the user refine the keyword, and
 * opens the conversation at a chosen hit. The activity reads keyword, peer id, name and chatType
 * from its intent and asks SearchDetailPresenter for page 1. Results come back through showDetail,
 * which replaces the list, or showMoreDetail, which appends to it. pageNo is shared state: it
 * resets to 1 on each keyword change, and it advances only when a further page arrives, while the
 * load-more gesture requests pageNo + 1.
 */
package com.eldero.android.chat.search.detail;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.databinding.ActivitySearchDetailBinding;
import com.eldero.android.chat.search.bean.SearchDetailBean;
import com.eldero.android.complat.InputMethodUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class SearchDetailActivity extends BaseActivity<SearchDetailPresenter, ActivitySearchDetailBinding> implements SearchDetailConstract.View {


    private SearchDetailAdapter adapter;
    private String keyword;
    private String oppositeId;
    private String name;
    /**
     * A value of 1 opens a group conversation and 2 opens a one-to-one chat; with any other value
     * an item click only hides the keyboard.
     */
    private int chatType;
    /**
     * Last page successfully shown; it starts at 1, and only showMoreDetail increments it.
     */
    private int pageNo = 1;

    /**
     * 取消
     */
    private void onCancelClick(View v) {
        onBackPressed();

    }

    /**
     * 点击进入具体会话
     */
    private void handleItemClick(SearchDetailBean info, int select) {
        InputMethodUtils.hideSoftInput(this);
        // createTime must hold a numeric string, or Long.parseLong throws here; the hit's time and
        // id are passed along with the peer id and name.
        if (1 == chatType) {
            ConversationActivity.groupIntentActivity(this, oppositeId, name, Long.parseLong(info.getCreateTime()), info.getId());
        } else if (2 == chatType) {
            ConversationActivity.intentActivity(this, oppositeId, name, info.getIcon(), 0, Long.parseLong(info.getCreateTime()), info.getId());
        }
    }

    private void loadMoreDetail(RefreshLayout refreshLayout) {
        // Requests the next page without advancing pageNo, which moves only when showMoreDetail
        // receives that page, so a failed request leaves the same page to be asked for again.
        presenter.requestSearchDetail(keyword, oppositeId, name, chatType, pageNo + 1);
    }

    public static void start(Context context, String keyword, String oppositeId, int chatType, String name) {
        Intent intent = new Intent(context, SearchDetailActivity.class);
        // These extra keys must match the ones read back in initView and initData.
        intent.putExtra("keyword", keyword);
        intent.putExtra("oppositeId", oppositeId);
        intent.putExtra("chatType", chatType);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        oppositeId = getIntent().getStringExtra("oppositeId");
        name = getIntent().getStringExtra("name");
        chatType = getIntent().getIntExtra("chatType", 0);
        // keyword is read in initView, so initView has to run before this method; setting the text
        // also fires the text watcher added there.
        binding.searchEdit.setText(keyword);
        presenter.requestSearchDetail(keyword, oppositeId, name, chatType, pageNo);
    }

    @Override
    public void initView() {
        keyword = getIntent().getStringExtra("keyword");
        // 取消
        binding.cancelTv.setOnClickListener(this::onCancelClick);

        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Resetting to 1 makes the presenter deliver the result to showDetail, so it
                // replaces the list instead of appending to it.
                pageNo = 1;
                keyword = editable.toString();
                presenter.requestSearchDetail(keyword, oppositeId, name, chatType, pageNo);
            }
        });
        // 刷新
        binding.listRefresh.setEnableRefresh(false);

        binding.rvSearchDetail.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this first keyword for highlighting; later edits to the search box do
        // not reach it.
        adapter = new SearchDetailAdapter(keyword);
        adapter.setOnItemClickListener(this::handleItemClick);
        binding.rvSearchDetail.setAdapter(adapter);

        binding.listRefresh.setOnLoadMoreListener(this::loadMoreDetail);
    }

    @Override
    public void setPresenter() {
        presenter = new SearchDetailPresenter();
    }

    @Override
    public void showDetail(List<SearchDetailBean> list) {
        adapter.notifyRefresh(list);
    }

    @Override
    public void showMoreDetail(List<SearchDetailBean> list) {
        // Incremented only after the page has arrived, so pageNo always names the last page
        // loaded; for example, with pageNo 1, load-more requests page 2, and this call then sets
        // pageNo to 2.
        pageNo++;
        binding.listRefresh.finishLoadMore();
        adapter.notifyMore(list);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public ActivitySearchDetailBinding getBinding(LayoutInflater inflater) {
        return ActivitySearchDetailBinding.inflate(inflater);
    }

    /**
     * Static forwarders that call the private handlers on the given activity instance.
     */
    public static void handleItemClick(SearchDetailActivity target, SearchDetailBean info, int select) {
        target.handleItemClick(info, select);
    }

    public static void onCancelClick(SearchDetailActivity target, View v) {
        target.onCancelClick(v);
    }

    public static void onLoadMore(SearchDetailActivity target, RefreshLayout refreshLayout) {
        target.loadMoreDetail(refreshLayout);
    }
}
