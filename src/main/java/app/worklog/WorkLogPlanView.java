/*
 * View contract for the work log pickers. WorkLogPresenter calls one show method per lookup with a
 * non-empty list. When a lookup is empty or fails, it uses showEmptyView and toastMessage, which
 * this interface gets through IView.
 */
package app.worklog;

import com.ixlevik.android.worklog.bean.WorkChanceBean;
import com.ixlevik.android.worklog.bean.WorkContactBean;
import com.ixlevik.android.worklog.bean.WorkCustomerNameBean;
import com.ixlevik.android.worklog.bean.WorkProjectBean;
import com.ixlevik.android.worklog.bean.WorkTaskBean;
import com.eldero.android.base.IView;

import java.util.List;

public interface WorkLogPlanView extends IView {
    void showProjectList(List<WorkProjectBean> dataList);

    void showTaskList(List<WorkTaskBean> dataList);

    void showCustomerList(List<WorkCustomerNameBean> dataList);

    void showChanceList(List<WorkChanceBean> dataList);

    void showContactList(List<WorkContactBean> dataList);
}
