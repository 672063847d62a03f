/*
 * Runs the work log lookups for a WorkLogPlanView. Each load method posts a form request through
 * HttpUtils and nests a view-updating callback inside a parsing callback, so a response flows from
 * the parser to a bean list and then to the view. The inner callback shows a non-empty list, shows
 * the empty view for a null or empty list, and on failure shows the empty view and toasts the
 * message. Every view call is skipped when getView() returns null. All lookups except task types
 * use WorkLogConfig.getWORK_CRM_URL().
 */
package app.worklog;

import com.ixlevik.android.worklog.bean.WorkChanceBean;
import com.ixlevik.android.worklog.bean.WorkContactBean;
import com.ixlevik.android.worklog.bean.WorkProjectBean;
import com.ixlevik.android.worklog.bean.WorkTaskBean;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.HttpUtils;

import com.ixlevik.android.worklog.config.WorkLogConfig;
import com.ixlevik.android.worklog.pages.WorkChoiceModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class WorkLogPresenter extends BasePresenter<WorkLogPlanView, ActivityEvent> {
    public final WorkChoiceModel requestHelper;


    public WorkLogPresenter() {
        requestHelper = new WorkChoiceModel();
    }

    /**
     * 获取工作内容信息
     */
    public void loadTaskTypes(String roleTypeId, String taskName) {
        if (requestHelper == null) {
            return;
        }
        // Receives the list built by TaskTypeCallBack. On failure, msg is either the server
        // message or BaseConfig.MSG_REQUEST_ERROR, and it is toasted after the empty view is
        // shown.
        final RequestCallBack callBack = new RequestCallBack() {
            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(msg);
                }
            }

            @Override
            public void onSuccess(Object data) {
                List<WorkTaskBean> dataList = (List<WorkTaskBean>) data;
                // Null and empty lists are handled alike; e.g. a response with "map": [] parses
                // successfully but still ends in showEmptyView.
                if (dataList == null || dataList.size() == 0) {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                } else {
                    if (getView() != null) {
                        getView().showTaskList(dataList);
                    }
                }
            }
        };
        // Asks only for entries with enableStatus Y, filtered by role type and name; taskName goes
        // out as the "name" field.
        HttpUtils.post(WorkLogConfig.getWORK_LOG_URL() + "work_log/findTaskType")
                .upForms("roleTypeId", roleTypeId)
                .upForms("enableStatus", "Y")
                .upForms("name", taskName)
                .execute(new TaskTypeCallBack(callBack));
    }

    /**
     * 获取客户列表信息
     */
    public void loadCustomers(String userId, String taskName) {
        if (requestHelper == null) {
            return;
        }
        // Unlike the other loads, the view handling lives in CustomerCallBack, which
        // CustomerListCallBack wraps; taskName goes out as "name".
        HttpUtils.post(WorkLogConfig.getWORK_CRM_URL() + "customer_info/findCustomer")
                .upForms("customerName", "")
                .upForms("userUid", userId)
                .upForms("name", taskName)
                .execute(new CustomerListCallBack(new CustomerCallBack(this)));
    }

    /**
     * 获取工作项目信息
     */
    public void loadWeekPlans(String userId, String name, String type) {
        if (requestHelper == null) {
            return;
        }
        // Same outcome handling as the task callback, but success goes to showProjectList.
        final RequestCallBack callBack = new RequestCallBack() {
            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(msg);
                }
            }

            @Override
            public void onSuccess(Object data) {
                List<WorkProjectBean> dataList = (List<WorkProjectBean>) data;
                if (dataList == null || dataList.size() == 0) {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                } else {
                    if (getView() != null) {
                        getView().showProjectList(dataList);
                    }
                }
            }
        };
        // Sends the device's current date as a four-digit year, two-digit month and two-digit day
        // joined by hyphens. SimpleDateFormat is not thread-safe, and this instance is local to
        // the call.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String currentDate = dateFormat.format(new Date());
        // ProjectListCallBack reads data.weekPlanList; name goes out as "taskName", and type is
        // sent unchanged.
        HttpUtils.post(WorkLogConfig.getWORK_CRM_URL() + "crm/findWeekPlanDetail")
                .upForms("currentDate", currentDate)
                .upForms("userId", userId)
                .upForms("taskName", name)
                .upForms("type", type)
                .execute(new ProjectListCallBack(callBack));

    }

    /**
     * 获取工作对接信息
     */
    public void loadContacts(String customerId, String name, String userId) {
        if (requestHelper == null) {
            return;
        }
        // Same outcome handling, with success going to showContactList.
        final RequestCallBack callBack = new RequestCallBack() {
            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(msg);
                }
            }

            @Override
            public void onSuccess(Object data) {
                List<WorkContactBean> dataList = (List<WorkContactBean>) data;
                if (dataList == null || dataList.size() == 0) {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                } else {
                    if (getView() != null) {
                        getView().showContactList(dataList);
                    }
                }
            }
        };
        // The parameter order here is customerId, name, userId, while loadOppPlans takes
        // customerId, userId, taskName, type, so callers must match each signature.
        HttpUtils.post(WorkLogConfig.getWORK_CRM_URL() + "crm/findContact")
                .upForms("customerId", customerId)
                .upForms("name", name)
                .upForms("userId", userId)
                .execute(new ContactListCallBack(callBack));
    }

    /**
     * 获取商机项目信息
     */
    public void loadOppPlans(String customerId, String userId, String taskName, String type) {
        if (requestHelper == null) {
            return;
        }
        // Same outcome handling, with success going to showChanceList.
        final RequestCallBack callBack = new RequestCallBack() {
            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(msg);
                }
            }

            @Override
            public void onSuccess(Object data) {
                List<WorkChanceBean> dataList = (List<WorkChanceBean>) data;
                if (dataList == null || dataList.size() == 0) {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                } else {
                    if (getView() != null) {
                        getView().showChanceList(dataList);
                    }
                }
            }
        };
        // ChanceListCallBack reads data.oppPlanProjectList and requires a true success flag.
        HttpUtils.post(WorkLogConfig.getWORK_CRM_URL() + "crm/findOppPlanAndProject")
                .upForms("customerId", customerId)
                .upForms("userId", userId)
                .upForms("taskName", taskName)
                .upForms("type", type)
                .execute(new ChanceListCallBack(callBack));
    }

}
