/*
 * Converts a task type response into WorkTaskBean objects for a wrapped RequestCallBack. The body
 * must parse, carry a true "success" flag and hold an array under data.map. Each other outcome
 * becomes onFail with code -1. Transport failures pass through with their own code, and a null
 * wrapped callback drops everything.
 */
package app.worklog;

import com.ixlevik.android.worklog.bean.WorkTaskBean;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public final class TaskTypeCallBack extends RequestCallBack {
    /**
     * Receiver of the task list or failure; every call on it is null-guarded.
     */
    public final RequestCallBack callback;

    public TaskTypeCallBack(RequestCallBack callback) {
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
        String res = (String) data;
        JSONObject jObject = JSON.parseObject(res);
        // A null from JSON.parseObject falls back to BaseConfig.MSG_REQUEST_ERROR.
        if (jObject == null) {
            if (callback != null) {
                callback.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
            }
        } else {
            // Shared failure text for the branches below; null when the body lacks a message key.
            String message = jObject.getString("message");
            if (jObject.get("success") != null && jObject.getBooleanValue("success")) {
                JSONObject callBackData = jObject.getJSONObject("data");
                if (callBackData == null) {
                    if (callback != null) {
                        callback.onFail(-1, message);
                    }
                } else {
                    // Unlike the service callbacks, which read map as text, this reads it directly
                    // as a JSON array; e.g. {"success":true,"data":{"map":[{...}]}} yields a
                    // one-element list.
                    JSONArray taskArray = callBackData.getJSONArray("map");
                    if (taskArray == null) {
                        if (callback != null) {
                            callback.onFail(-1, message);
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(taskArray.toJavaList(WorkTaskBean.class));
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
