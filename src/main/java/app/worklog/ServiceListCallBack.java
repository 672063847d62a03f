package app.worklog;

import com.ixlevik.android.worklog.bean.WorkServiceBean;
import com.ixlevik.android.worklog.pages.WorkChoiceServiceActivity;
import com.eldero.android.callback.RequestCallBack;
import a5.a_2;
import a5.e_2;

import java.util.ArrayList;

public final class ServiceListCallBack extends RequestCallBack {
    public final WorkChoiceServiceActivity activity;

    public ServiceListCallBack(WorkChoiceServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int code, String msg) {
        // msg is ignored, and any failure just shows the empty view.
        activity.showEmptyView();
    }

    @Override
    public void onSuccess(Object data) {
        String res = (String) data;
        e_2 jObject = a_2.q(res);
        // If data is absent, nothing is called and the screen keeps its current state.
        e_2 callBackData = jObject.H("data");
        if (callBackData != null) {
            String mapData = callBackData.K("map");
            ArrayList<WorkServiceBean> list = (ArrayList<WorkServiceBean>) a_2.o(WorkServiceBean.class, mapData);
            activity.showServices(list);
        }
    }
}
