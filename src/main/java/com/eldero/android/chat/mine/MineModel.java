/*
 * Uploads a user avatar by sending the id and the file to "front/user/uploadUserAvatar", then
 * turns the server's JSON reply into the caller's success or failure callback. The lifecycle
 * provider and event are handed to HttpUtils so the request is tied to that lifecycle. Transport
 * failures pass straight through to callBack. A parsed reply whose "success" is true reports its
 * "message" as success; otherwise that message goes to onFail with code -1.
 */
package com.eldero.android.chat.mine;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.HttpUtils;

import java.io.File;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * E is the lifecycle event type of the provider passed to requestUploadUserAvatar.
 */
public class MineModel<E> {

    public void requestUploadUserAvatar(String id, File file,
                                        RequestCallBack<String> callBack,
                                        LifecycleProvider<E> transformer,
                                        E e){
        HttpUtils.upload("front/user/uploadUserAvatar")
                .addParam("id", id)
                .addFile("file", file)
                .execute(transformer, e, new RequestCallBack<String>() {

                    @Override
                    public void onFail(int message, String failMsg) {
                        // callBack may be null; each forward checks for that, so the upload can
                        // run without a listener.
                        if (callBack != null) {
                            callBack.onFail(message, failMsg);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            // Expects a body such as {"success":true,"message":"..."}, and the
                            // message is forwarded in both outcomes.
                            JSONObject resultObject = JSON.parseObject(result);
                            String message = resultObject.getString("message");
                            // fastjson returns null for a missing "success" key, and unboxing that
                            // null throws, which lands in the catch below.
                            if (resultObject.getBoolean("success")) {
                                if (callBack != null) {
                                    callBack.onSuccess(message);
                                }
                            } else {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                }
                            }
                        } catch (Exception e) {
                            // Parse and unboxing errors are only printed, so the caller gets
                            // neither onSuccess nor onFail in that case.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
