/*
 * Posts a friend application as form fields to the relation apply endpoint and turns the reply
 * into callback results. The body is parsed as JSON for success and message. A false success is
 * passed to onFail with code -1, and transport failures are passed on with their own code and
 * message. The request is bound to the given lifecycle provider and event.
 */
package com.eldero.android.chat.friendverify;

import com.eldero.android.http.HttpUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.eldero.android.callback.RequestCallBack;

import com.trello.rxlifecycle2.LifecycleProvider;

public class FriendVerifyModel<E> {

    /**
     * callBack may be null, in which case every result is dropped; showDetail travels as a string
     * form value.
     */
    public void requestApply(String acceptId, String info, String remark, String showDetail, String applyId, RequestCallBack<String> callBack, LifecycleProvider<E> lifecycle, E e) {
        HttpUtils.post("front/relation/apply").upForms("acceptId", acceptId).upForms("message", info)
                .upForms("remark", remark)
                .upForms("showDetail", showDetail)
                .upForms("applyId", applyId)
                .execute(lifecycle, e, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Example: a body of {"success":false,"message":"x"} leads to onFail(-1,
                        // "x"), and with success true it leads to onSuccess("x").
                        JSONObject jsonObject = JSON.parseObject(data);
                        String message = jsonObject.getString("message");
                        boolean success = jsonObject.getBoolean("success");
                        if (!success) {
                            if (callBack != null) {
                                callBack.onFail(-1, message);
                            }
                            return;
                        }
                        if (callBack != null) {
                            callBack.onSuccess(message);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (callBack != null) {
                            callBack.onFail(code, msg);
                        }
                    }
                });
    }
}
