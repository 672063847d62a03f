/*
 * Turns the raw text of a request response into a list of WorkChanceBean objects and hands it to a
 * wrapped RequestCallBack. onFail passes transport failures through with their own code and
 * message. onSuccess parses the body and reports every parse, flag or shape problem as a failure
 * with code -1. When the wrapped callback is null, every outcome is dropped.
 */
package app.worklog;

import com.ixlevik.android.worklog.bean.WorkChanceBean;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public final class ChanceListCallBack extends RequestCallBack {
    /**
     * Receives the converted list or the failure; it may be null, since every call on it is
     * guarded.
     */
    public final RequestCallBack callback;

    public ChanceListCallBack(RequestCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int code, String msg) {
        if (this.callback != null) {
            this.callback.onFail(code, msg);
        }
    }

    @Override
    public void onSuccess(Object data) {
        // The response is expected as a String; any other type makes this cast throw
        // ClassCastException.
        String res = (String) data;
        JSONObject jObject = JSON.parseObject(res);
        // A null from JSON.parseObject yields BaseConfig.MSG_REQUEST_ERROR instead of a server message.
        if (jObject == null) {
            if (callback != null) {
                callback.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
            }
        } else {
            String message = jObject.getString("message");
            // For example, {"success":true,"data":{"oppPlanProjectList":[]}} reaches
            // callback.onSuccess with an empty list, while {"success":false,"message":"m"} gives
            // onFail(-1, "m"), and a body with no success key fails the same way.
            if (jObject.get("success") != null && jObject.getBooleanValue("success")) {
                JSONObject callBackData = jObject.getJSONObject("data");
                if (callBackData == null) {
                    if (callback != null) {
                        callback.onFail(-1, message);
                    }
                } else {
                    JSONArray chanceArray = callBackData.getJSONArray("oppPlanProjectList");
                    if (chanceArray == null) {
                        if (callback != null) {
                            callback.onFail(-1, message);
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(chanceArray.toJavaList(WorkChanceBean.class));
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
