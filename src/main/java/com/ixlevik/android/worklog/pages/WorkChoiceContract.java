/*
 * Declares both sides of a list-picking screen: the presenter side takes query strings for five
 * kinds of lookup, and the view side receives each resulting list through a matching show method.
 */
package com.ixlevik.android.worklog.pages;

import com.ixlevik.android.worklog.bean.WorkChanceBean;
import com.ixlevik.android.worklog.bean.WorkContactBean;
import com.ixlevik.android.worklog.bean.WorkCustomerNameBean;
import com.ixlevik.android.worklog.bean.WorkProjectBean;
import com.ixlevik.android.worklog.bean.WorkTaskBean;
import com.eldero.android.base.IView;

import java.util.List;

public class WorkChoiceContract {

    /**
     * Beyond these five methods, the presenter also calls showEmptyView and toastMessage on the
     * view, which it gets through IView.
     */
    public interface View extends IView {

        void showProjectList(List<WorkProjectBean> listBean);

        void showContactList(List<WorkContactBean> listBean);

        void showTaskList(List<WorkTaskBean> listBean);

        void showCustomerName(List<WorkCustomerNameBean> listBean);

        void showChance(List<WorkChanceBean> listBean);

    }

    public interface Presenter {

        void getProjectList(String userUid,String taskName,String type);

        void getContactList(String customerId,String name,String userId);

        void getTaskList(String roleTypeId,String name);

        void getCustomerName(String customerName,String userUid,String name);

        /**
         * id reaches the server as the customerId form field once the model builds the request.
         */
        void getChance(String id,String userId,String taskName,String type);

    }

}
