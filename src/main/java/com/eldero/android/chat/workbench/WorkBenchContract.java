/*
 * Pairs the presenter calls with the view callbacks that receive their results. The presenter
 * calls request the workbench list, column items and analytics. Column items come back to the view
 * either tagged with their column ID or as separate case and industry lists.
 */
package com.eldero.android.chat.workbench;

import com.eldero.android.base.IView;
import com.eldero.android.chat.workbench.bean.WBInfoBean;
import com.eldero.android.chat.workbench.bean.WBWorkBean;

import java.util.List;

public class WorkBenchContract {

    public interface Presenter {

        void getWorkList();

        void reqeustAnalytics(String url,String appName);

        void getInfoBeanList(String columnId, int pageNo, int pageSize);
    }

    public interface View extends IView {

        void showWorkList(List<WBWorkBean> workBeans);

        void showInfoBeanList(String columnId, List<WBInfoBean> infoBeans);

        void showCasesList(List<WBInfoBean> infoBeans);

        void showIndustryList(List<WBInfoBean> infoBeans);
    }

}
