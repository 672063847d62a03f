/*
 * Converts a week plan response into WorkProjectBean objects for a wrapped RequestCallBack. The
 * body must parse, carry a true "success" flag and contain data.weekPlanList. Every other shape
 * becomes onFail(-1, message), or onFail(-1, BaseConfig.MSG_REQUEST_ERROR) when parsing yields
 * null. Transport failures keep their own code. All forwarding is skipped when the wrapped
 * callback is null.
 */
package app.worklog;

import com.ixlevik.android.worklog.bean.WorkProjectBean;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public final class ProjectListCallBack extends RequestCallBack {
    /**
     * Receiver of the converted list or failure; may be null.
     */
    public final RequestCallBack callback;

    public ProjectListCallBack(RequestCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int code, String msg) {
        if (callback != null) {
            callback.onFail(code, msg);
        }
    }

    @Override
    public void onSuccess(Object data) {
        String res = (String) data;
        JSONObject jObject = JSON.parseObject(res);
        // A null from JSON.parseObject reports the generic BaseConfig.MSG_REQUEST_ERROR rather than a server
        // message.
        if (jObject == null) {
            if (callback != null) {
                callback.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
            }
        } else {
            String message = jObject.getString("message");
            // The separate null test means a missing flag fails like false; e.g.
            // {"data":{"weekPlanList":[]}} gives onFail(-1, null) because there is no message key
            // either.
            if (jObject.get("success") != null && jObject.getBooleanValue("success")) {
                JSONObject callBackData = jObject.getJSONObject("data");
                if (callBackData == null) {
                    if (callback != null) {
                        callback.onFail(-1, message);
                    }
                } else {
                    JSONArray projectArray = callBackData.getJSONArray("weekPlanList");
                    if (projectArray == null) {
                        if (callback != null) {
                            callback.onFail(-1, message);
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(projectArray.toJavaList(WorkProjectBean.class));
                        }
                    }
                }
            } else {
                if (callback != null) {
                    callback.onFail(-1, message);
                }
            }

        }
    }
}
