/*
 * Connects the view to the model. Each of the five contract methods forwards its arguments to the
 * matching model request along with a callback that routes the outcome to the view. A list with at
 * least one item goes to the matching show method. A null or empty list shows the empty view. A
 * failure shows the empty view and then toasts the error text. getView() is checked for null
 * before every use, so a reply that arrives when no view is attached changes nothing.
 */
package com.ixlevik.android.worklog.pages;

import com.ixlevik.android.worklog.bean.WorkChanceBean;
import com.ixlevik.android.worklog.bean.WorkContactBean;
import com.ixlevik.android.worklog.bean.WorkCustomerNameBean;
import com.ixlevik.android.worklog.bean.WorkProjectBean;
import com.ixlevik.android.worklog.bean.WorkTaskBean;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

public class WorkChoicePresenter extends BasePresenter<WorkChoiceContract.View, ActivityEvent> implements WorkChoiceContract.Presenter  {

    /**
     * One stateless model instance serves all five lookups; overlapping calls do not interfere
     * because each call carries its own callback.
     */
    private WorkChoiceModel workChoiceModel = new WorkChoiceModel();

    //项目
    @Override
    public void getProjectList(String userUid,String taskName,String type) {
        if (workChoiceModel == null) {
            return;
        }

        // The model call returns at once; the view is updated later from this callback, not from
        // getProjectList itself.
        workChoiceModel.requestProjectList(userUid,taskName,type,new RequestCallBack<List<WorkProjectBean>>() {
            @Override
            public void onSuccess(List<WorkProjectBean> listBean) {
                // A null list and an empty list are handled alike, so showProjectList is only ever
                // called with at least one item.
                if (listBean == null || listBean.size() == 0) {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                    return;
                }
                if (getView() != null) {
                    getView().showProjectList(listBean);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // The empty view comes first so the screen drops any stale list, then errMsg is
                // toasted. errMsg is either the transport error or the server message, and it can
                // be null.
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(errMsg);
                }
            }
        });
    }

    //联系人
    @Override
    public void getContactList(String customerId,String name,String userId) {
        if (workChoiceModel == null) {
            return;
        }

        // The arguments keep the model's order: customerId, then name, then userId.
        workChoiceModel.requestContactList(customerId,name,userId,new RequestCallBack<List<WorkContactBean>>() {
            @Override
            public void onSuccess(List<WorkContactBean> listBean) {
                // A contact search with no matches shows the empty view with no toast, unlike a
                // failed request.
                if (listBean == null || listBean.size() == 0) {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                    return;
                }

                if (getView() != null) {
                    getView().showContactList(listBean);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(errMsg);
                }
            }
        });
    }

    //任务
    @Override
    public void getTaskList(String roleTypeId,String name) {
        if (workChoiceModel == null) {
            return;
        }

        // Only roleTypeId and name come from the caller; the model adds the fixed enable status.
        workChoiceModel.requestTaskList(roleTypeId,name,new RequestCallBack<List<WorkTaskBean>>() {
            @Override
            public void onSuccess(List<WorkTaskBean> listBean) {
                if (listBean == null || listBean.size() == 0) {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                    return;
                }

                if (getView() != null) {
                    getView().showTaskList(listBean);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(errMsg);
                }
            }
        });
    }

    //客户名称
    @Override
    public void getCustomerName(String customerName,String userUid,String name) {
        if (workChoiceModel == null) {
            return;
        }

        // The model delivers a list here even when the server's success flag is false, so a
        // non-empty customer list reaches the view whatever that flag says.
        workChoiceModel.requestCustomerName(customerName,userUid,name,new RequestCallBack<List<WorkCustomerNameBean>>() {
            @Override
            public void onSuccess(List<WorkCustomerNameBean> listBean) {
                if (listBean == null || listBean.size() == 0) {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                    return;
                }

                if (getView() != null) {
                    getView().showCustomerName(listBean);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(errMsg);
                }
            }
        });
    }

    //机会
    @Override
    public void getChance(String id,String userId,String taskName,String type) {
        if (workChoiceModel == null) {
            return;
        }

        // id is passed as the model's customerId, so it ends up in the customerId form field;
        // taskName is posted under the same key.
        workChoiceModel.requestChance(id,userId,taskName,type,new RequestCallBack<List<WorkChanceBean>>() {
            @Override
            public void onSuccess(List<WorkChanceBean> listBean) {
                if (listBean == null || listBean.size() == 0) {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                    return;
                }
                if (getView() != null) {
                    getView().showChance(listBean);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Failures are handled as in the other four lookups: empty view, then a toast of
                // errMsg.
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(errMsg);
                }
            }
        });
    }

}
