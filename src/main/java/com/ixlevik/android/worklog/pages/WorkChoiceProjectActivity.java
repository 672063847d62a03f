/*
 * Shows a searchable single-choice list whose content depends on the FROM extra: mode 0 loads week
 * plans, 1 opportunity plans, 2 customers, 3 contacts and 4 task types. start packs the mode and
 * ids into the Intent; initView reads them, sets up the header and search row and wires the shared
 * ProjectChoiceAdapter. initData and every search-text change ask WorkLogPresenter to load the
 * list for that mode, and the WorkLogPlanView callbacks below receive the results, store them,
 * point the adapter at them with a matching listType and refresh. keyword and selectedIndex
 * persist between calls, so each reload combines the latest search text and plan-type filter.
 */
package com.ixlevik.android.worklog.pages;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixlevik.android.worklog.bean.WorkChanceBean;
import com.ixlevik.android.worklog.bean.WorkContactBean;
import com.ixlevik.android.worklog.bean.WorkCustomerNameBean;
import com.ixlevik.android.worklog.bean.WorkProjectBean;
import com.ixlevik.android.worklog.bean.WorkTaskBean;
import com.eldero.android.base.BaseActivity;

import app.calendar.ProjectChoiceAdapter;

import java.util.ArrayList;
import java.util.List;

import app.worklog.WorkLogPlanView;
import app.worklog.WorkLogPresenter;
import app.worklog.ViewClickListener;

import app.dispatch2.ListenerDispatcher;

import listeners.ContentClickListener;

import com.ixlevik.android.worklog.databinding.ActivityWorkChoiceBinding;


public class WorkChoiceProjectActivity extends BaseActivity<WorkLogPresenter, ActivityWorkChoiceBinding> implements WorkLogPlanView {
    public ProjectChoiceAdapter adapter;
    public List<WorkProjectBean> projectList;
    public List<WorkChanceBean> chanceList;
    public List<WorkCustomerNameBean> customerList;
    public List<WorkContactBean> contactList;
    public List<WorkTaskBean> taskList;
    /**
     * Filled from the intent in initView; getStringExtra returns null when an extra is absent, so
     * these can become null rather than empty.
     */
    public String userId = "";
    public String customerId = "";
    /**
     * Selects the mode for every switch in this class; values outside 0 to 4 match no case, so
     * nothing is loaded.
     */
    public int fromType = 0;

    /**
     * Sent to the week and opportunity plan loads as the decimal string of the chosen position,
     * for example position 3 becomes "3".
     */
    public String selectedIndex = "0"; //计划类型索引
    public String keyword = ""; //筛选关键词
    /**
     * Static, so the value is shared by every instance and overwritten by whichever instance ran
     * initView last.
     */
    public static String chosenName = ""; //已选中的名称

    //计划类型数据
    public final String[] filterItems = {"全部", "销售机会", "成交计划", "回款计划", "保证金计划", "项目协调"};
    /**
     * onFilterSelected takes whichever label array its caller passes, and the position inside that
     * array becomes the filter value.
     */
    public final String[] shortFilterItems = {"全部", "销售机会", "销售计划"};


    //外部启动此页面
    public static void start(Activity activity, int fromType, String userId, String customerId, String name, int requestCode) {
        // The extra keys written here must match the ones initView reads; the result returns to
        // the caller's onActivityResult under requestCode.
        Intent intent = new Intent(activity, WorkChoiceProjectActivity.class);
        intent.putExtra("FROM", fromType);
        intent.putExtra("USERID", userId);
        intent.putExtra("CUSTOMERID", customerId);
        intent.putExtra("CHOICEDNAME", name);
        activity.startActivityForResult(intent, requestCode);
    }

    // 选中计划类型后刷新列表
    public static void onFilterSelected(WorkChoiceProjectActivity activity, String[] items, int index) {
        ((ActivityWorkChoiceBinding) activity.binding).searchTxtType.setText(items[index]);
        // Only modes 0 and 1 use the plan-type filter, so other modes update the label and index
        // but trigger no reload. Example: index 2 stores "2" and, in mode 0, reloads week plans
        // with the current keyword and filter "2".
        String selected = String.valueOf(index);
        activity.selectedIndex = selected;
        int type = activity.fromType;
        if (type == 0) {
            ((WorkLogPresenter) activity.presenter).loadWeekPlans(activity.userId, activity.keyword, selected);
        } else if (type == 1) {
            ((WorkLogPresenter) activity.presenter).loadOppPlans(activity.customerId, activity.userId, activity.keyword, selected);
        }
    }

    @Override
    public final void setTitle(int fromType) {
        // Any mode outside 0 to 4 leaves both strings empty, so the title and hint are cleared.
        String title = "";
        String hint = "";
        switch (fromType) {
            case 0: {
                title = "所属机会/计划/项目";
                hint = "请输入所属机会/计划/项目";
            }
            break;
            case 1: {
                title = "机会/计划";
                hint = "请输入机会/计划";
            }
            break;
            case 2: {
                title = "选择客户名称";
                hint = "请输入客户名称";
            }
            break;
            case 3: {
                title = "选择联系人";
                hint = "请输入联系人名称";
            }
            break;
            case 4: {
                title = "选择任务名称";
                hint = "请输入任务名称";
            }
            break;
        }
        ((ActivityWorkChoiceBinding) binding).txtTitle.setText(title);
        ((ActivityWorkChoiceBinding) binding).searchEdit.setHint(hint);
    }

    @Override
    public final ActivityWorkChoiceBinding getBinding(LayoutInflater inflater) {
        return ActivityWorkChoiceBinding.inflate(inflater);
    }

    @Override
    public final void initData() {
        // Relies on initView having already read fromType and the ids from the intent; before that
        // fromType is 0 and the week-plan load would run.
        switch (fromType) {
            case 0:
                ((WorkLogPresenter) presenter).loadWeekPlans(userId, keyword, selectedIndex);
                break;
            case 1:
                ((WorkLogPresenter) presenter).loadOppPlans(customerId, userId, keyword, selectedIndex);
                break;
            case 2:
                ((WorkLogPresenter) presenter).loadCustomers(userId, keyword);
                break;
            case 3:
                ((WorkLogPresenter) presenter).loadContacts(customerId, keyword, userId);
                break;
            case 4:
                ((WorkLogPresenter) presenter).loadTaskTypes(customerId, keyword);
                break;
        }
    }

    @Override
    public final void initView() {
        ((ActivityWorkChoiceBinding) binding).statusView.showLoading();
        // The default for a missing extra is 0, so a launch without FROM behaves as week-plan
        // mode.
        fromType = getIntent().getIntExtra("FROM", 0);
        userId = getIntent().getStringExtra("USERID");
        customerId = getIntent().getStringExtra("CUSTOMERID");
        chosenName = getIntent().getStringExtra("CHOICEDNAME");
        // Runs after fromType is read so the header matches the mode.
        setTitle(fromType);
        switch (fromType) {
            // Modes 0 and 1 show the plan-type filter row; mode 4 hides the whole search row, so
            // no search text can be typed in that mode.
            case 0: {
                ((ActivityWorkChoiceBinding) binding).searchTypeLl.setVisibility(View.VISIBLE);
                // These empty lists only guard against null before the first result arrives; each
                // show callback replaces the field with the list it receives.
                if (projectList == null) {
                    projectList = new ArrayList<>();
                }
                break;
            }
            case 1: {
                ((ActivityWorkChoiceBinding) binding).searchTypeLl.setVisibility(View.VISIBLE);
                if (chanceList == null) {
                    chanceList = new ArrayList<>();
                }
                break;
            }
            case 2: {
                if (customerList == null) {
                    customerList = new ArrayList<>();
                }
                break;
            }
            case 3: {
                if (contactList == null) {
                    contactList = new ArrayList<>();
                }
                break;
            }
            case 4: {
                if (taskList == null) {
                    taskList = new ArrayList<>();
                }
                ((ActivityWorkChoiceBinding) binding).searchRl.setVisibility(View.GONE);
                break;
            }

        }

        // 初始化列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((ActivityWorkChoiceBinding) binding).rvWorkChoice.setLayoutManager(layoutManager);
        // One adapter serves all five modes; the show callbacks set its listType and the matching
        // list field.
        adapter = new ProjectChoiceAdapter();
        ((ActivityWorkChoiceBinding) binding).rvWorkChoice.setAdapter(adapter);
        // 设置点击事件
        ((ActivityWorkChoiceBinding) binding).imgLeftBack.setOnClickListener(new ViewClickListener(0, this));
        ((ActivityWorkChoiceBinding) binding).searchType.setOnClickListener(new ContentClickListener(1, this));
        // The activity is handed to the dispatcher so that adapter item taps can reach it.
        adapter.itemListener = new ListenerDispatcher(4, this);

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
                // Every edit reloads at once with the trimmed text, for example "  pump " becomes
                // "pump"; modes 0 and 1 also keep the current plan-type filter.
                String str = String.valueOf(s).trim();
                keyword = str;
                switch (fromType) {
                    case 0:
                        ((WorkLogPresenter) presenter).loadWeekPlans(userId, keyword, selectedIndex);
                        break;
                    case 1:
                        ((WorkLogPresenter) presenter).loadOppPlans(customerId, userId, keyword, selectedIndex);
                        break;
                    case 2:
                        ((WorkLogPresenter) presenter).loadCustomers(userId, keyword);
                        break;
                    case 3:
                        ((WorkLogPresenter) presenter).loadContacts(customerId, keyword, userId);
                        break;
                    case 4:
                        ((WorkLogPresenter) presenter).loadTaskTypes(customerId, keyword);
                        break;
                }
            }
        });
    }


    @Override
    public final void setPresenter() {
        presenter = new WorkLogPresenter();
    }

    @Override
    public final void showProjectList(List<WorkProjectBean> projects) {
        // Storing the list first lets the adapter and the field share the same list object.
        this.projectList = projects;
        ((ActivityWorkChoiceBinding) binding).statusView.hideView();
        ((ActivityWorkChoiceBinding) binding).rvWorkChoice.setVisibility(View.VISIBLE);
        adapter.projects = projectList;
        // listType uses the same numbering as fromType, 0 here for week plans.
        adapter.listType = 0;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showChanceList(List<WorkChanceBean> chances) {
        this.chanceList = chances;
        ((ActivityWorkChoiceBinding) binding).statusView.hideView();
        ((ActivityWorkChoiceBinding) binding).rvWorkChoice.setVisibility(View.VISIBLE);
        adapter.listType = 1;
        adapter.chances = chanceList;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showCustomerList(List<WorkCustomerNameBean> customerData) {
        this.customerList = customerData;
        ((ActivityWorkChoiceBinding) binding).statusView.hideView();
        ((ActivityWorkChoiceBinding) binding).rvWorkChoice.setVisibility(View.VISIBLE);
        adapter.listType = 2;
        adapter.customers = customerList;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showContactList(List<WorkContactBean> contacts) {
        this.contactList = contacts;
        ((ActivityWorkChoiceBinding) binding).statusView.hideView();
        ((ActivityWorkChoiceBinding) binding).rvWorkChoice.setVisibility(View.VISIBLE);
        adapter.listType = 3;
        adapter.contacts = contactList;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showTaskList(List<WorkTaskBean> tasks) {
        this.taskList = tasks;
        ((ActivityWorkChoiceBinding) binding).statusView.hideView();
        ((ActivityWorkChoiceBinding) binding).rvWorkChoice.setVisibility(View.VISIBLE);
        adapter.listType = 4;
        adapter.tasks = taskList;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void toastMessage(String msg) {

    }

    /**
     * Hides the list so rows from an earlier search are not left showing under the empty message.
     */
    @Override
    public final void showEmptyView() {
        ((ActivityWorkChoiceBinding) binding).statusView.showEmpty();
        ((ActivityWorkChoiceBinding) binding).rvWorkChoice.setVisibility(View.GONE);
    }

    /**
     * Unlike showEmptyView, this leaves the list's visibility unchanged.
     */
    @Override
    public final void showErrorView() {
        ((ActivityWorkChoiceBinding) binding).statusView.showError();
    }
}
