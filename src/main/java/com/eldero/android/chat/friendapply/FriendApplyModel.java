/*
 * Sends the accept-friend-request form (remark, show-detail flag, message id) as a POST and turns
 * the raw response into a callback result. The caller's lifecycle provider and event go along with
 * the request, and the JSON body is then checked for a success flag. Server-side refusals and
 * unparseable bodies are both turned into onFail with code -1, so callers handle a single failure
 * path.
 */
package com.eldero.android.chat.friendapply;

import com.eldero.android.http.HttpUtils;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * E is the lifecycle event type of the provider passed in, so that it matches whatever screen or
 * fragment makes the call.
 */
public class FriendApplyModel<E> {

    public void requestAgreeApply(String acceptRemark, String acceptShowDetail, String msgId,
                                      final RequestCallBack<String> callBack,
                                      LifecycleProvider<E> transformer, E e) {
        // All three values go as form fields; the caller must already have turned the boolean
        // show-detail choice into its string form.
        HttpUtils.post("front/relation/agreeApply").upForms("acceptRemark", acceptRemark).upForms("acceptShowDetail", acceptShowDetail)
                .upForms("msgId", msgId)
                .execute(transformer, e, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int errorCode, String message) {
                        if (callBack != null) {
                            callBack.onFail(errorCode, message);
                        }
                    }

                    @Override
                    public void onSuccess(String body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String message = jsonObject.optString("message", "");
                            // optBoolean gives false when "success" is missing, so a body without
                            // that key counts as a failure; the server's "message", or "" if
                            // absent, is passed on.
                            if (!jsonObject.optBoolean("success")) {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                }
                                return;
                            }

                            if (callBack != null) {
                                // On success the server's message, not the whole body, reaches the
                                // caller.
                                callBack.onSuccess(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (callBack != null) {
                                // A body that is not valid JSON gives the generic BaseConfig
                                // request-error text instead of the raw content.
                                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                            }
                        }
                    }
                });
    }

}
