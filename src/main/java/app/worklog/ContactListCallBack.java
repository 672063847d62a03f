/*
 * Converts a contact lookup response into WorkContactBean objects for a wrapped RequestCallBack.
 * The body must parse, carry a true "success" flag and hold data.contactList; otherwise the
 * wrapped callback gets onFail with code -1 and the server message. Transport failures reach
 * onFail with their original code. A null wrapped callback silently drops every result.
 */
package app.worklog;

import com.ixlevik.android.worklog.bean.WorkContactBean;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public final class ContactListCallBack extends RequestCallBack {
    /**
     * Downstream receiver of the list or failure; null is allowed and turns every call into a
     * no-op.
     */
    public final RequestCallBack callback;

    public ContactListCallBack(RequestCallBack callback) {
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
        // When JSON.parseObject gives null there is no "message" to read, so BaseConfig.MSG_REQUEST_ERROR is
        // used.
        if (jObject == null) {
            if (callback != null) {
                callback.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
            }
        } else {
            // Read before the success check so the same text, possibly null when the key is
            // absent, goes to every failure branch below.
            String message = jObject.getString("message");
            if (jObject.get("success") != null && jObject.getBooleanValue("success")) {
                JSONObject callBackData = jObject.getJSONObject("data");
                if (callBackData == null) {
                    if (callback != null) {
                        callback.onFail(-1, message);
                    }
                } else {
                    // An empty contactList array still counts as success; only a missing key or a
                    // non-array value fails.
                    JSONArray contactArray = callBackData.getJSONArray("contactList");
                    if (contactArray == null) {
                        if (callback != null) {
                            callback.onFail(-1, message);
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(contactArray.toJavaList(WorkContactBean.class));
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
