/*
 * Parses a customer lookup response into WorkCustomerNameBean objects for a wrapped
 * RequestCallBack. Unlike the sibling callbacks, it does not read a "success" flag: any parseable
 * body whose data object holds customerList counts as success. An unparseable body fails with
 * BaseConfig.MSG_REQUEST_ERROR, and a missing data or list fails with code -1 and the server
 * message. Transport failures pass through unchanged.
 */
package app.worklog;

import com.ixlevik.android.worklog.bean.WorkCustomerNameBean;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public final class CustomerListCallBack extends RequestCallBack {
    public final RequestCallBack callback;

    public CustomerListCallBack(RequestCallBack callback) {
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
        // A null from JSON.parseObject reports BaseConfig.MSG_REQUEST_ERROR.
        if (jObject == null) {
            if (callback != null) {
                callback.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
            }
        } else {
            // May be null when the body has no message key; it is the text for both failure
            // branches below.
            String message = jObject.getString("message");
            JSONObject callBackData = jObject.getJSONObject("data");
            if (callBackData == null) {
                if (callback != null) {
                    callback.onFail(-1, message);
                }
            } else {
                JSONArray customerArray = callBackData.getJSONArray("customerList");
                if (customerArray == null) {
                    if (callback != null) {
                        callback.onFail(-1, message);
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(customerArray.toJavaList(WorkCustomerNameBean.class));
                    }
                }
            }


        }
    }
}
