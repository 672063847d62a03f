/*
 * Parses a service list response and passes the WorkServiceBean list under data.map to
 * WorkChoiceServiceActivity.showServices without changing the beans. Failures and unparseable
 * bodies show the empty view. When the data object is absent, nothing is shown.
 */
package app.worklog;

import com.ixlevik.android.worklog.bean.WorkServiceBean;
import com.ixlevik.android.worklog.pages.WorkChoiceServiceActivity;
import com.eldero.android.callback.RequestCallBack;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public final class ServiceListCallBack extends RequestCallBack {
    public final WorkChoiceServiceActivity activity;

    public ServiceListCallBack(WorkChoiceServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int code, String msg) {
        activity.showEmptyView();
    }

    @Override
    public void onSuccess(Object data) {
        String res = (String) data;
        JSONObject jObject = JSON.parseObject(res);
        if (jObject == null) {
            activity.showEmptyView();
            return;
        }
        JSONObject callBackData = jObject.getJSONObject("data");
        if (callBackData != null) {
            String mapData = callBackData.getString("map");
            // map is read as text and parsed again into beans; the cast relies on JSON.parseArray
            // returning an ArrayList.
            ArrayList<WorkServiceBean> list = (ArrayList<WorkServiceBean>) JSON.parseArray(mapData, WorkServiceBean.class);
            activity.showServices(list);
        }
    }
}
