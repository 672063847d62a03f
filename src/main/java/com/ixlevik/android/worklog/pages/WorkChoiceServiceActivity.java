/*
 * Lets the user pick one service item from a searchable list that switches between two server
 * endpoints by category. start decides from the request code whether the screen runs in
 * start-early mode and launches it for a result. initView builds the header and
 * ServiceChoiceAdapter, and initData, a category change and any search-text edit all go through
 * loadServices. loadServices posts the keyword to the endpoint for the current filterIndex with
 * callback objects built with this activity, and showServices is where a returned list is filtered
 * and displayed.
 */
package com.ixlevik.android.worklog.pages;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixlevik.android.worklog.bean.WorkServiceBean;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.http.HttpUtils;

import app.calendar.ServiceChoiceAdapter;

import java.util.ArrayList;

import app.worklog.ViewActionClickListener;
import app.worklog.WorkLogClickListener;
import app.worklog.ServiceListCallBack;
import app.worklog.EarlyServiceListCallBack;

import app.dispatch2.MultiListener;

import com.ixlevik.android.worklog.config.WorkLogConfig;

import com.ixlevik.android.worklog.databinding.ActivityWorkChoiceBinding;


public class WorkChoiceServiceActivity extends BaseActivity<BasePresenter<?, ?>, ActivityWorkChoiceBinding> {
    public ServiceChoiceAdapter adapter;
    public String keyword = "";
    /**
     * Static because start sets it before the new activity exists, and that instance reads it
     * later in showServices.
     */
    public static Boolean isStartEarlyMode = false; //设置单机页面是否是 提前启动 搜索模式

    public static void start(Activity activity, String choicedService, int requstCode) {
        // Request codes 708 and 728 switch the mode on, and every other code switches it off.
        isStartEarlyMode = requstCode == 708 || requstCode == 728;
        Intent intent = new Intent(activity, WorkChoiceServiceActivity.class);
        intent.putExtra("choiceName", choicedService);
        activity.startActivityForResult(intent, requstCode);
    }

    public final String[] filterTypes = {"销售合同", "提前启动"};
    /**
     * 0 selects the findServiceItem endpoint and any other value selects findStartEarlyItem. It
     * starts at 0 even though the category label first shown by initView is not an entry of
     * filterTypes.
     */
    public int filterIndex = 0;
    public String chosenedService = "";

    // 切换服务类别后重新加载
    public static void onFilterSelected(WorkChoiceServiceActivity activity, int index) {
        ((ActivityWorkChoiceBinding) activity.binding).searchTxtType.setText(activity.filterTypes[index]);
        // The label comes from filterTypes, so index must be 0 or 1.
        activity.filterIndex = index;
        activity.loadServices();
    }

    @Override
    public final ActivityWorkChoiceBinding getBinding(LayoutInflater inflater) {
        return ActivityWorkChoiceBinding.inflate(inflater);
    }

    @Override
    public final void initData() {
        // Clears the search so the first load sends an empty searchText.
        keyword = "";
        loadServices();
    }

    @Override
    public final void initView() {
        chosenedService = getIntent().getStringExtra("choiceName");
        ((ActivityWorkChoiceBinding) binding).txtTitle.setText("选择服务名称");
        ((ActivityWorkChoiceBinding) binding).searchEdit.setHint("请输入服务名称");
        ((ActivityWorkChoiceBinding) binding).searchTypeLl.setVisibility(View.VISIBLE);
        ((ActivityWorkChoiceBinding) binding).searchTxtTitle.setText("服务类别");
        ((ActivityWorkChoiceBinding) binding).searchTxtType.setText("服务事项");
        // 初始化列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((ActivityWorkChoiceBinding) binding).rvWorkChoice.setLayoutManager(layoutManager);
        adapter = new ServiceChoiceAdapter(chosenedService);
        ((ActivityWorkChoiceBinding) binding).rvWorkChoice.setAdapter(adapter);
        // 设置点击事件
        ((ActivityWorkChoiceBinding) binding).imgLeftBack.setOnClickListener(new ViewActionClickListener(0, this));
        ((ActivityWorkChoiceBinding) binding).searchType.setOnClickListener(new WorkLogClickListener(0, this));
        adapter.itemListener = new MultiListener(4, this);
        //搜索框
        ((ActivityWorkChoiceBinding) binding).searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = String.valueOf(s).trim();
                keyword = str;
                loadServices();
            }
        });
    }

    public final void loadServices() {
        ((ActivityWorkChoiceBinding) binding).statusView.showLoading();
        if (filterIndex == 0) {
            HttpUtils.post(WorkLogConfig.getWORK_LOG_URL() + "work_log/findServiceItem")
                    .upForms("searchText", keyword)
                    .execute(new ServiceListCallBack(this));
        } else {
            HttpUtils.post(WorkLogConfig.getWORK_LOG_URL() + "work_log/findStartEarlyItem")
                    .upForms("searchText", keyword)
                    .execute(new EarlyServiceListCallBack(this));
        }
    }

    public final void showServices(ArrayList<WorkServiceBean> services) {
        // Null and empty results both fall through to the empty view.
        if (services != null && !services.isEmpty()) {
            ((ActivityWorkChoiceBinding) binding).statusView.hideView();
            ((ActivityWorkChoiceBinding) binding).rvWorkChoice.setVisibility(View.VISIBLE);
            // In start-early mode the first item whose service name equals the already chosen
            // service is removed, so [A, B, C] with B chosen becomes [A, C]. The break stops after
            // one removal, so a second B would stay. If that was the only item, the adapter
            // receives an empty list while the list view stays visible.
            if (isStartEarlyMode) {
                for (int i = 0; i < services.size(); i++) {
                    if (services.get(i).getServiceName().equals(chosenedService)) {
                        services.remove(i);
                        break;
                    }
                }
            }
            // The adapter's own list is cleared and refilled rather than replaced, so it keeps the
            // same list object.
            adapter.services.clear();
            adapter.services.addAll(services);
            adapter.notifyDataSetChanged();
        } else {
            showEmptyView();
        }
    }


    @Override
    public final void setPresenter() {

    }

    @Override
    public final void toastMessage(String msg) {

    }

    /**
     * Also hides the list so rows from an earlier search are not left showing.
     */
    @Override
    public final void showEmptyView() {
        ((ActivityWorkChoiceBinding) binding).statusView.showEmpty();
        ((ActivityWorkChoiceBinding) binding).rvWorkChoice.setVisibility(View.GONE);
    }

    @Override
    public final void showErrorView() {
        ((ActivityWorkChoiceBinding) binding).statusView.showError();
    }


}
