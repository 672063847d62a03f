/*
 * Parses a service list response for WorkChoiceServiceActivity and marks each parsed
 * WorkServiceBean as started early before showing them. Network failures and unparseable bodies
 * show the empty view. A body without a data object calls nothing on the activity.
 */
package app.worklog;

import com.ixlevik.android.worklog.bean.WorkServiceBean;
import com.ixlevik.android.worklog.pages.WorkChoiceServiceActivity;
import com.eldero.android.callback.RequestCallBack;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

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
        JSONObject jObject = JSON.parseObject(res);
        if (jObject == null) {
            activity.showEmptyView();
            return;
        }
        JSONObject callBackData = jObject.getJSONObject("data");
        if (callBackData != null) {
            String mapData = callBackData.getString("map");
            // The map value is fetched as text and parsed a second time into beans; the cast
            // relies on JSON.parseArray returning an ArrayList.
            ArrayList<WorkServiceBean> list = (ArrayList<WorkServiceBean>) JSON.parseArray(mapData, WorkServiceBean.class);
            if (list != null && !list.isEmpty()) {
                for (WorkServiceBean bean : list) {
                    bean.setStartEarly(true);
                }
            }
            activity.showServices(list);
        }
    }
}
