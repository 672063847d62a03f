/*
 * Builds a scrolling workbench screen from a stack of section adapters inside one vlayout
 * DelegateAdapter, then fills those sections from presenter callbacks. initView creates the
 * sections in a fixed order, which is also their order on screen. getData asks the presenter for
 * each column, and the presenter answers through the WorkBenchContract.View methods below, which
 * hand the lists to the matching adapter. Item and "more" clicks all end in building a URL and
 * opening "/chat/InternalMatterActivity" through ARouter, except three work items that launch
 * native activities. The presenter's userInfo is shared state that gates nearly every navigation.
 */
package com.eldero.android.chat.workbench;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.ixlevik.android.worklog.pages.WorkLogActivity;
import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.base.BaseFragment;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.chat.contact.adapter.ContactSearchAdapter;
import com.eldero.android.chat.databinding.FragmentWorkBenchBinding;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.search.SearchActivity;
import com.eldero.android.chat.workbench.adapter.WBBannerAdapter;
import com.eldero.android.chat.workbench.adapter.WBInfoListAdapter;
import com.eldero.android.chat.workbench.adapter.WBInfoWithPicListAdapter;
import com.eldero.android.chat.workbench.adapter.WBMoreAdapter;
import com.eldero.android.chat.workbench.adapter.WBNoticeAdapter;
import com.eldero.android.chat.workbench.adapter.WBTitleAdapter;
import com.eldero.android.chat.workbench.adapter.WBToDoNewAdapter;
import com.eldero.android.chat.workbench.adapter.WBToDoNoDataAdapter;
import com.eldero.android.chat.workbench.adapter.WBToDoTitleAdapter;
import com.eldero.android.chat.workbench.adapter.WBTopAdapter;
import com.eldero.android.chat.workbench.adapter.WBWorkListAdapter;
import com.eldero.android.chat.workbench.bean.WBInfoBean;
import com.eldero.android.chat.workbench.bean.WBWorkBean;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.DoubleClickUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jmeeting.ui.MeetingMainActivity;
import com.eldero.android.schedule.config.ScheduleConfig;
import com.eldero.android.schedule.ui.ScheduleMainActivity;
import com.eldero.android.widget.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import z4.h_2;
import z4.i_2;

import java.util.ArrayList;
import java.util.List;

public class WorkBenchFragment extends BaseFragment<WorkBenchPresenter, FragmentWorkBenchBinding> implements WorkBenchContract.View {

    /**
     * Parent adapter for every section; it must exist before any add* method runs, because each
     * one calls addAdapter on it.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Section adapters that receive data after creation are kept as fields so the show* callbacks
     * can refresh them; title and "more" adapters are locals because nothing updates them later.
     */
    private WBTopAdapter wbTopAdapter;
    private WBNoticeAdapter wbNoticeAdapter;
    /**
     * Holds the work-entry grid; showWorkList and setPendingCount both write to it, so neither may
     * run before addWorkRelated.
     */
    private WBWorkListAdapter wbWorkListAdapter;
    /**
     * Fed by showInfoBeanList under the column id that getData also requests with page 1, size 5.
     */
    private WBInfoListAdapter wbCAListAdapter;
    /**
     * Picture list that showInfoBeanList feeds under the same column id used by the banner and
     * dynamics click handlers.
     */
    private WBInfoWithPicListAdapter wbCDListAdapter;
    /**
     * Receives at most five items split off the announcement column's response; the notice strip
     * gets the rest of the same response.
     */
    private WBInfoListAdapter wbIAListAdapter;
    private WBInfoListAdapter wbPolicyListAdapter;
    private WBInfoListAdapter wbIndustryListAdapter;
    private WBInfoListAdapter wbCaseListAdapter;
    /**
     * Receives the list that showInfoBeanList routes under the banner column id; getData never
     * requests that id directly, only through presenter.getBannerId.
     */
    private WBBannerAdapter wbBannerAdapter;

    @Override
    public void setPresenter() {
        presenter = new WorkBenchPresenter();
    }

    @Override
    public FragmentWorkBenchBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWorkBenchBinding.inflate(inflater);
    }

    /**
     * Loading is started from initData; the same getData is reused by pull-to-refresh.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        getData();
    }

    /**
     * The order of the add* calls fixes the vertical order of sections, so reordering them
     * reorders the screen. initRecyclerView has to come first because it creates delegateAdapter.
     */
    @Override
    public void initView(View view) {
        binding.tvTitle.setText("晨光科技");
        initRecyclerView();
        addBannerAdapter();
        addNoticeAdapter();
        addWorkRelated();
        addCorporationArticles();
        addInternalAnnouncement();
        addCorporationDynamics();
        addPolicyExpress();
        addIndustryIntelligence();
        addCases();
        // The refresh spinner is stopped in showInfoBeanList and showEmptyView; showIndustryList,
        // showCasesList and showWorkList do not stop it.
        binding.listRefresh.setOnRefreshListener(this::onRefresh);
        // Subscribes to network status events for as long as the fragment lifecycle allows.
        updateLoading();
    }

    /**
     * VirtualLayoutManager and DelegateAdapter must be paired: the adapter is built from the same
     * manager that is set on the RecyclerView.
     */
    private void initRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireActivity(), VirtualLayoutManager.VERTICAL);
        binding.listRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Lets the pool keep up to 20 recycled views of view type 0 before discarding them.
        viewPool.setMaxRecycledViews(0, 20);
        binding.listRv.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager);
        binding.listRv.setAdapter(delegateAdapter);
    }

    private void addTopAdapter() {
        wbTopAdapter = new WBTopAdapter();
        delegateAdapter.addAdapter(wbTopAdapter);
    }

    private void addSearchAdapter() {
        BaseDelegateAdapter searchAdapter = new ContactSearchAdapter();
        searchAdapter.setOnItemClickListener((key, position) -> startActivity(new Intent(getActivity(), SearchActivity.class)));
        delegateAdapter.addAdapter(searchAdapter);
    }

    private void addToDoAdapter() {
        i_2 todoSpacing = new z4.j_2();
        todoSpacing.f = DensityUtils.dp2px(8);
        todoSpacing.d = DensityUtils.dp2px(8);
        todoSpacing.e = DensityUtils.dp2px(8);
        WBToDoTitleAdapter toDoTitleAdapter = new WBToDoTitleAdapter(todoSpacing);
        delegateAdapter.addAdapter(toDoTitleAdapter);

        i_2 noTodoSpacing = new z4.j_2();
        noTodoSpacing.d = DensityUtils.dp2px(8);
        noTodoSpacing.e = DensityUtils.dp2px(8);
        WBToDoNoDataAdapter toDoNoDataAdapter = new WBToDoNoDataAdapter(noTodoSpacing);
        delegateAdapter.addAdapter(toDoNoDataAdapter);

        i_2 toDoSpacing = new z4.j_2();
        toDoSpacing.d = DensityUtils.dp2px(8);
        toDoSpacing.e = DensityUtils.dp2px(8);
        WBToDoNewAdapter toDoNewAdapter = new WBToDoNewAdapter(toDoSpacing);
        delegateAdapter.addAdapter(toDoNewAdapter);
    }

    private void addBannerAdapter() {
        wbBannerAdapter = new WBBannerAdapter(requireActivity(), requireActivity().getLifecycle());
        wbBannerAdapter.setListener(this::onBannerItemClick);
        delegateAdapter.addAdapter(wbBannerAdapter);
    }

    private void addNoticeAdapter() {
        wbNoticeAdapter = new WBNoticeAdapter();
        wbNoticeAdapter.setListener(new WBNoticeAdapter.OnNoticeItemClick() {
            @Override
            public void onInfoClick(WBInfoBean bean, int position) {
                // A notice tap opens the detail under the announcement column id, the same one
                // getData requests with page size 10.
                intentWBDetail(bean.getIid(), bean.getLinkColumnId(), "c25323a9bf27481a942ced94fb067cc9", "晨光公告", bean.getLinkUrl());
            }

            @Override
            public void onMoreClick() {
                intentWBMore("c25323a9bf27481a942ced94fb067cc9", "晨光公告");
            }
        });
        delegateAdapter.addAdapter(wbNoticeAdapter);
    }

    private void addWorkRelated() {
        i_2 titleSpacing = new z4.j_2();
        titleSpacing.f = DensityUtils.dp2px(8);
        titleSpacing.d = DensityUtils.dp2px(8);
        titleSpacing.e = DensityUtils.dp2px(8);
        // The false argument builds the title without a "more" listener, unlike the info sections
        // below, which pass true and register one.
        WBTitleAdapter titleAdapter = new WBTitleAdapter(titleSpacing, "工作相关", false);
        delegateAdapter.addAdapter(titleAdapter);
        // The constructor argument 5 and the three fields set below configure the grid layout;
        // their meaning belongs to that class.
        z4.f_2 spacing = new z4.f_2(5);
        spacing.d = DensityUtils.dp2px(8);
        spacing.e = DensityUtils.dp2px(8);
        spacing.p = false;
        wbWorkListAdapter = new WBWorkListAdapter(spacing);
        wbWorkListAdapter.setOnItemClickListener(this::onWorkRelatedItemClick);
        delegateAdapter.addAdapter(wbWorkListAdapter);
    }

    private void addCorporationArticles() {
        i_2 titleSpacing = new z4.j_2();
        titleSpacing.f = DensityUtils.dp2px(8);
        titleSpacing.d = DensityUtils.dp2px(8);
        titleSpacing.e = DensityUtils.dp2px(8);
        WBTitleAdapter titleAdapter = new WBTitleAdapter(titleSpacing, "晨光发文", true);
        titleAdapter.setListener(this::onCorporationArticlesMoreClick);
        delegateAdapter.addAdapter(titleAdapter);
        // Each info section is a title, a list and a trailing "more" adapter; only the list
        // adapter is kept in a field.
        wbCAListAdapter = new WBInfoListAdapter(new h_2());
        wbCAListAdapter.setOnItemClickListener(this::onCorporationArticlesItemClick);
        delegateAdapter.addAdapter(wbCAListAdapter);
        i_2 moreSpacing = new z4.j_2();
        moreSpacing.d = DensityUtils.dp2px(8);
        moreSpacing.e = DensityUtils.dp2px(8);
        // This trailing adapter gets no click listener here; "more" navigation is wired through
        // the title adapter instead.
        WBMoreAdapter moreAdapter = new WBMoreAdapter(moreSpacing);
        delegateAdapter.addAdapter(moreAdapter);
    }

    private void addInternalAnnouncement() {
        i_2 titleSpacing = new z4.j_2();
        titleSpacing.f = DensityUtils.dp2px(8);
        titleSpacing.d = DensityUtils.dp2px(8);
        titleSpacing.e = DensityUtils.dp2px(8);
        WBTitleAdapter titleAdapter = new WBTitleAdapter(titleSpacing, "晨光公告", true);
        titleAdapter.setListener(this::onInternalAnnouncementMoreClick);
        delegateAdapter.addAdapter(titleAdapter);
        wbIAListAdapter = new WBInfoListAdapter(new h_2());
        wbIAListAdapter.setOnItemClickListener(this::onInternalAnnouncementItemClick);
        delegateAdapter.addAdapter(wbIAListAdapter);
        i_2 moreSpacing = new z4.j_2();
        moreSpacing.d = DensityUtils.dp2px(8);
        moreSpacing.e = DensityUtils.dp2px(8);
        WBMoreAdapter moreAdapter = new WBMoreAdapter(moreSpacing);
        delegateAdapter.addAdapter(moreAdapter);
    }

    private void addCorporationDynamics() {
        i_2 titleSpacing = new z4.j_2();
        titleSpacing.f = DensityUtils.dp2px(8);
        titleSpacing.d = DensityUtils.dp2px(8);
        titleSpacing.e = DensityUtils.dp2px(8);
        WBTitleAdapter titleAdapter = new WBTitleAdapter(titleSpacing, "公司新闻", true);
        titleAdapter.setListener(this::onCorporationDynamicsMoreClick);
        delegateAdapter.addAdapter(titleAdapter);
        wbCDListAdapter = new WBInfoWithPicListAdapter(new h_2());
        wbCDListAdapter.setOnItemClickListener(this::onCorporationDynamicsItemClick);
        delegateAdapter.addAdapter(wbCDListAdapter);
        i_2 moreSpacing = new z4.j_2();
        moreSpacing.d = DensityUtils.dp2px(8);
        moreSpacing.e = DensityUtils.dp2px(8);
        WBMoreAdapter moreAdapter = new WBMoreAdapter(moreSpacing);
        delegateAdapter.addAdapter(moreAdapter);
    }

    private void addPolicyExpress() {
        i_2 titleSpacing = new z4.j_2();
        titleSpacing.f = DensityUtils.dp2px(8);
        titleSpacing.d = DensityUtils.dp2px(8);
        titleSpacing.e = DensityUtils.dp2px(8);
        WBTitleAdapter titleAdapter = new WBTitleAdapter(titleSpacing, "政策速递", true);
        titleAdapter.setListener(this::onPolicyMoreClick);
        delegateAdapter.addAdapter(titleAdapter);
        wbPolicyListAdapter = new WBInfoListAdapter(new h_2());
        wbPolicyListAdapter.setOnItemClickListener(this::onPolicyItemClick);
        delegateAdapter.addAdapter(wbPolicyListAdapter);
        i_2 moreSpacing = new z4.j_2();
        moreSpacing.d = DensityUtils.dp2px(8);
        moreSpacing.e = DensityUtils.dp2px(8);
        WBMoreAdapter moreAdapter = new WBMoreAdapter(moreSpacing);
        delegateAdapter.addAdapter(moreAdapter);
    }

    private void addIndustryIntelligence() {
        i_2 titleSpacing = new z4.j_2();
        titleSpacing.f = DensityUtils.dp2px(8);
        titleSpacing.d = DensityUtils.dp2px(8);
        titleSpacing.e = DensityUtils.dp2px(8);
        WBTitleAdapter titleAdapter = new WBTitleAdapter(titleSpacing, "行业情报", true);
        titleAdapter.setListener(this::onIndustryMoreClick);
        delegateAdapter.addAdapter(titleAdapter);
        wbIndustryListAdapter = new WBInfoListAdapter(new h_2());
        wbIndustryListAdapter.setOnItemClickListener(this::onIndustryItemClick);
        delegateAdapter.addAdapter(wbIndustryListAdapter);
        i_2 moreSpacing = new z4.j_2();
        moreSpacing.d = DensityUtils.dp2px(8);
        moreSpacing.e = DensityUtils.dp2px(8);
        WBMoreAdapter moreAdapter = new WBMoreAdapter(moreSpacing);
        delegateAdapter.addAdapter(moreAdapter);
    }

    private void addCases() {
        i_2 titleSpacing = new z4.j_2();
        titleSpacing.f = DensityUtils.dp2px(8);
        titleSpacing.d = DensityUtils.dp2px(8);
        titleSpacing.e = DensityUtils.dp2px(8);
        WBTitleAdapter titleAdapter = new WBTitleAdapter(titleSpacing, "竞品及案例", true);
        titleAdapter.setListener(this::onCasesMoreClick);
        delegateAdapter.addAdapter(titleAdapter);
        wbCaseListAdapter = new WBInfoListAdapter(new h_2());
        wbCaseListAdapter.setOnItemClickListener(this::onCasesItemClick);
        delegateAdapter.addAdapter(wbCaseListAdapter);
        i_2 moreSpacing = new z4.j_2();
        moreSpacing.d = DensityUtils.dp2px(8);
        moreSpacing.e = DensityUtils.dp2px(8);
        // The final section's trailing adapter sets one extra spacing field that the other
        // sections leave unset.
        moreSpacing.g = DensityUtils.dp2px(8);
        WBMoreAdapter moreAdapter = new WBMoreAdapter(moreSpacing);
        delegateAdapter.addAdapter(moreAdapter);
    }

    /**
     * Runs on a worker thread started by onWorkRelatedItemClick, so presenter.isLoadUrl is never
     * evaluated on the main thread. If it returns false, the user only sees a toast and nothing
     * opens.
     */
    private void openWorkRelatedUrl(WBWorkBean bean) {
        if (presenter.isLoadUrl(bean.getJumpUrl())) {
            String url = bean.getJumpUrl();
            if ("livetraining".equals(bean.getDescriptionName())) {
                // Appended with "&", so the jump URL is expected to already carry a query string.
                url = url + "&nav=noshow";
            }

            ARouter.getInstance().build("/chat/InternalMatterActivity")
                    .withString("url", url)
                    .navigation();
        } else {
            ToastUtils.showShort("当前网络异常");
        }
    }

    /**
     * Issues every section request without waiting for replies; answers may arrive in any order.
     * showInfoBeanList tells them apart by the column id passed here, so a changed id must be
     * changed in both places.
     */
    public void getData() {
        presenter.getBannerId();
        // Page size 10 is larger than the others because this single response is split between the
        // notice strip (up to 8) and the announcement list (up to 5).
        presenter.getInfoBeanList("c25323a9bf27481a942ced94fb067cc9", 1, 10);
        presenter.getInfoBeanList("84cc759b789542bba02d8762a727d87c", 1, 5);
        presenter.getInfoBeanList("0b36cf4c276346ce991d58c4df93c6d0", 1, 5);
        presenter.getInfoBeanList("0e28ee1aa792441495b36a1f91fed368", 1, 5);
        presenter.getIndustryList(1, 5);
        presenter.getCasesList(1, 5);
        presenter.getWorkList();
    }

    /**
     * Builds the "more" URL as WB_MORE_URL?columnId=…&webId=…&userId=…&title=…. When
     * presenter.userInfo is null the tap does nothing at all.
     */
    private void intentWBMore(String columnId, String title) {
        if (presenter.userInfo != null) {
            StringBuilder url = new StringBuilder();
            url.append(ChatConfig.WB_MORE_URL)
                    .append("?columnId=")
                    .append(columnId)
                    .append("&webId=2bdebd6aee3f40668668dbddbee2e15f&userId=")
                    .append(presenter.userInfo.getUserId())
                    .append("&title=")
                    .append(title);
            ARouter.getInstance().build("/chat/InternalMatterActivity")
                    .withString("url", url.toString())
                    .navigation();
        }
    }

    /**
     * Opens nothing unless iid is non-empty and userInfo is present, even when the target comes
     * from linkUrl. Branch order sets the target: a non-empty linkColumnId wins and yields a
     * WB_TOP_URL listing, then linkUrl, then a WB_DETAIL_URL built from iid.
     */
    private void intentWBDetail(String iid, String linkColumnId, String columnId, String title, String linkUrl) {
        if (!StringUtils.isEmpty(iid) && presenter.userInfo != null) {
            StringBuilder url = new StringBuilder();
            if (!StringUtils.isEmpty(linkColumnId)) {
                url.append(ChatConfig.WB_TOP_URL)
                        .append("?columnId=")
                        .append(columnId)
                        .append("&webId=2bdebd6aee3f40668668dbddbee2e15f&userId=")
                        .append(presenter.userInfo.getUserId())
                        .append("&title=")
                        .append(title)
                        .append("&linkColumnId=")
                        .append(linkColumnId);
            } else if (!StringUtils.isEmpty(linkUrl)) {
                // Only a link containing "art_" is rewritten into an internal detail URL; any
                // other non-empty link is opened unchanged.
                if (linkUrl.contains("art_")) {
                    String[] split = linkUrl.split("art_");
                    // Example: a link ending "art_ab123.html" splits into two parts, the second
                    // being "ab123.html". Dropping its last five characters leaves "ab123" as
                    // infoId. A link with more than one "art_" splits into more parts and adds
                    // nothing to the URL here.
                    if (split.length == 2) {
                        // drop the 5-character file suffix after the article id
                        String substring = split[1].substring(0, split[1].length() - 5);
                        url.append(ChatConfig.WB_DETAIL_URL)
                                .append("?infoId=")
                                .append(substring)
                                .append("&webId=2bdebd6aee3f40668668dbddbee2e15f");
                    }
                } else {
                    url.append(linkUrl);
                }
            } else {
                url.append(ChatConfig.WB_DETAIL_URL)
                        .append("?infoId=")
                        .append(iid)
                        .append("&webId=2bdebd6aee3f40668668dbddbee2e15f");
            }
            ARouter.getInstance().build("/chat/InternalMatterActivity")
                    .withString("url", url.toString())
                    .navigation();
        }
    }

    private void onPolicyItemClick(WBInfoBean bean, int position) {
        intentWBDetail(bean.getIid(), bean.getLinkColumnId(), "0e28ee1aa792441495b36a1f91fed368", "政策速递", bean.getLinkUrl());
    }

    private void onPolicyMoreClick() {
        intentWBMore("0e28ee1aa792441495b36a1f91fed368", "政策速递");
    }

    private void onIndustryItemClick(WBInfoBean bean, int position) {
        // Unlike most handlers, the industry and cases items pass the bean's own column id instead
        // of a fixed one.
        intentWBDetail(bean.getIid(), bean.getLinkColumnId(), bean.getColumnId(), "行业情报", bean.getLinkUrl());
    }

    private void onIndustryMoreClick() {
        intentWBMore("bb7844b1c8f04fe594c5a4b147efcf8f", "行业情报");
    }

    private void onCasesItemClick(WBInfoBean bean, int position) {
        intentWBDetail(bean.getIid(), bean.getLinkColumnId(), bean.getColumnId(), "竞品及案例", bean.getLinkUrl());
    }

    private void onCasesMoreClick() {
        intentWBMore("48c96abf228c4df0a162e572f35eda36", "竞品及案例");
    }

    /**
     * Banner items open their details under the same column id and title as the dynamics section.
     */
    private void onBannerItemClick(WBInfoBean bean, int position) {
        intentWBDetail(bean.getIid(), bean.getLinkColumnId(), "0b36cf4c276346ce991d58c4df93c6d0", "公司新闻", bean.getLinkUrl());
    }

    private void onCorporationArticlesItemClick(WBInfoBean bean, int position) {
        intentWBDetail(bean.getIid(), bean.getLinkColumnId(), "84cc759b789542bba02d8762a727d87c", "晨光发文", bean.getLinkUrl());
    }

    private void onCorporationArticlesMoreClick() {
        intentWBMore("84cc759b789542bba02d8762a727d87c", "晨光发文");
    }

    private void onCorporationDynamicsItemClick(WBInfoBean bean, int position) {
        intentWBDetail(bean.getIid(), bean.getLinkColumnId(), "0b36cf4c276346ce991d58c4df93c6d0", "公司新闻", bean.getLinkUrl());
    }

    private void onCorporationDynamicsMoreClick() {
        intentWBMore("0b36cf4c276346ce991d58c4df93c6d0", "公司新闻");
    }

    private void onInternalAnnouncementItemClick(WBInfoBean bean, int position) {
        intentWBDetail(bean.getIid(), bean.getLinkColumnId(), "c25323a9bf27481a942ced94fb067cc9", "晨光公告", bean.getLinkUrl());
    }

    private void onInternalAnnouncementMoreClick() {
        intentWBMore("c25323a9bf27481a942ced94fb067cc9", "晨光公告");
    }

    /**
     * DoubleClickUtils filters rapid repeat taps before any side effect runs. Every accepted tap
     * then posts "updatePendingCount" and reports analytics, whichever branch follows.
     */
    private void onWorkRelatedItemClick(WBWorkBean bean, int position) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        RxBus.getInstace().post("updatePendingCount", null);
        presenter.reqeustAnalytics(bean.getJumpUrl(), bean.getTitle());

        // The worklog, meeting and calendar entries open native screens and need userInfo; if it
        // is null they do nothing. Any other entry with a non-empty jump URL goes to the web
        // container.
        if ("worklog".equals(bean.getDescriptionName())) {
            if (presenter.userInfo != null) {
                WorkLogActivity.Launcher.launch(requireActivity(), presenter.userInfo.getUserId());
            }
        } else if ("meeting".equals(bean.getDescriptionName())) {
            if (presenter.userInfo != null) {
                MeetingMainActivity.start(requireActivity(), presenter.userInfo.getUserId(), presenter.userInfo.getUserName());
            }
        } else if ("calendar".equals(bean.getDescriptionName())) {
            if (presenter.userInfo != null) {
                ScheduleMainActivity.intentActivity(requireActivity(), presenter.userInfo.getUserId());
            }
        } else if (!StringUtils.isEmpty(bean.getJumpUrl())) {
            // The check and navigation run off the main thread; see openWorkRelatedUrl.
            new Thread(() -> openWorkRelatedUrl(bean)).start();
        }
    }


    /**
     * Posts the same pending-count event as a work-item tap, then repeats the whole initial load.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        RxBus.getInstace().post("updatePendingCount", null); // 更新待办数量
        getData();
    }

    /**
     * Event content is cast straight to String. "CONNECTED" and "NOPROCESS" hide the status view;
     * every other value shows the loading state with a connecting message.
     */
    private void handleNetStatus(RxEventMsg msg) throws Exception {
        String status = (String) msg.getContent();
        if ("CONNECTED".equals(status) || "NOPROCESS".equals(status)) {
            binding.statusView.hideView();
        } else {
            binding.statusView.showLoading();
            // The text view is found inside the status view's loading layout, and it is made
            // visible each time because the layout may have hidden it.
            TextView tv = binding.statusView.findViewById(R.id.status_loading_tv);
            tv.setText("网络连接中...");
            tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * bindToLifecycle ties the subscription to the fragment lifecycle, so events stop reaching
     * handleNetStatus once that lifecycle ends.
     */
    @SuppressLint("CheckResult")
    private void updateLoading() {
        RxBus.getInstace().toObservable("updataNetStatus")
                .compose(bindToLifecycle())
                .subscribe(this::handleNetStatus);
    }

    /**
     * Requires the host activity to be MainActivity; any other host throws ClassCastException on
     * the cast. Counts are copied onto matching beans before the adapter sees the list.
     */
    @Override
    public void showWorkList(List<WBWorkBean> lea) {
        int pendingCount = ((MainActivity) requireActivity()).pendingCount;
        int scheduleCount = ((MainActivity) requireActivity()).scheduleCount;
        for (WBWorkBean bean : lea) {
            if ("backlog".equals(bean.getDescriptionName())) {
                bean.setCount(pendingCount);
            }

            if ("calendar".equals(bean.getDescriptionName())) {
                bean.setCount(scheduleCount);
            }

            // Writes the calendar entry's jump URL into the static ScheduleConfig.SCHEDULE_URL,
            // which changes that value for every reader, not just this screen.
            if ("calendar".equals(bean.getDescriptionName()) && !StringUtils.isEmpty(bean.getJumpUrl())) {
                ScheduleConfig.SCHEDULE_URL = bean.getJumpUrl();
            }

        }
        wbWorkListAdapter.notifyRefresh(lea);
    }

    /**
     * Called from outside with fresh counts; it relies on initView having created
     * wbWorkListAdapter.
     */
    public void setPendingCount(int pendingCount, int scheduleCount) {
        wbWorkListAdapter.notifyPendingCount(pendingCount, scheduleCount);
    }

    @Override
    public void showInfoBeanList(String columnId, List<WBInfoBean> lea) {
        // The spinner stops on the first info response to arrive, not after all sections have
        // loaded.
        binding.listRefresh.finishRefresh();
        // Ids not listed here (such as the industry or cases columns) fall through untouched;
        // those lists arrive through showIndustryList and showCasesList.
        switch (columnId) {
            case "84cc759b789542bba02d8762a727d87c":
                wbCAListAdapter.notifyRefresh(lea);
                break;
            case "0b36cf4c276346ce991d58c4df93c6d0":
                wbCDListAdapter.notifyRefresh(lea);
                break;
            case "0e28ee1aa792441495b36a1f91fed368":
                wbPolicyListAdapter.notifyRefresh(lea);
                break;
            case "f68d93b9c6df4c328c07110a0b2ab11d":
                wbBannerAdapter.notifyBanner(lea);
                break;
            case "c25323a9bf27481a942ced94fb067cc9":
                // A null list leaves both the notice strip and the announcement list as they were.
                if (lea != null) {
                    List<WBInfoBean> noticeList = new ArrayList<>();
                    List<WBInfoBean> announcementList = new ArrayList<>();
                    // Example: 10 items give notices items 0–7 and announcements items 0–4; 7
                    // items give notices all 7 and announcements 0–4; 3 items go to both. The
                    // sublists are views of the same backing list, not copies.
                    if (lea.size() > 8) {
                        noticeList = lea.subList(0, 8);
                        announcementList = lea.subList(0, 5);
                    } else if (lea.size() > 5) {
                        noticeList = lea;
                        announcementList = lea.subList(0, 5);
                    } else {
                        noticeList = lea;
                        announcementList = lea;
                    }
                    wbNoticeAdapter.notifyNotice(noticeList);
                    wbIAListAdapter.notifyRefresh(announcementList);
                }
                break;
        }
    }

    /**
     * Expects a non-null list; a null one throws on size(). Five or fewer items are shown as they
     * are, and longer lists are cut to the first five.
     */
    @Override
    public void showIndustryList(List<WBInfoBean> lea) {
        wbIndustryListAdapter.notifyRefresh(lea.size() > 5 ? lea.subList(0, 5) : lea);
    }

    @Override
    public void showCasesList(List<WBInfoBean> lea) {
        wbCaseListAdapter.notifyRefresh(lea.size() > 5 ? lea.subList(0, 5) : lea);
    }

    /**
     * Shows the error state without stopping the refresh spinner.
     */
    @Override
    public void showErrorView() {
        binding.statusView.showError();
    }

    @Override
    public void showEmptyView() {
        // Only stops the refresh spinner; the section adapters keep whatever they last showed.
        binding.listRefresh.finishRefresh();
    }

    @Override
    public void toastMessage(String s) {
        // Empty or null messages are dropped, so the presenter can pass through an absent message
        // without a blank toast appearing.
        if (!StringUtils.isEmpty(s)) {
            ToastUtils.showShort(s);
        }
    }

}
