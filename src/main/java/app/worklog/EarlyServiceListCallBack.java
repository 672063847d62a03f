package app.worklog;

import com.ixlevik.android.worklog.bean.WorkServiceBean;
import com.ixlevik.android.worklog.pages.WorkChoiceServiceActivity;
import com.eldero.android.callback.RequestCallBack;
import a5.a_2;
import a5.e_2;

import java.util.ArrayList;

/**
 * Same as ServiceListCallBack, except that every returned service is marked startEarly before it
 * is shown.
 */
public final class EarlyServiceListCallBack extends RequestCallBack {
    public final WorkChoiceServiceActivity activity;

    public EarlyServiceListCallBack(WorkChoiceServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int code, String msg) {
        activity.showEmptyView();
    }

    @Override
    public void onSuccess(Object data) {
        String res = (String) data;
        e_2 jObject = a_2.q(res);
        e_2 callBackData = jObject.H("data");
        if (callBackData != null) {
            String mapData = callBackData.K("map");
            ArrayList<WorkServiceBean> list = (ArrayList<WorkServiceBean>) a_2.o(WorkServiceBean.class, mapData);
            // A null or empty list skips the marking step but is still passed to showServices
            // unchanged.
            if (list != null && !list.isEmpty()) {
                for (WorkServiceBean bean : list) {
                    bean.setStartEarly(true);
                }
            }
            activity.showServices(list);
        }
    }
}
