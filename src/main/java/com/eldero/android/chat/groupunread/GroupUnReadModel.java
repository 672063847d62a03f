/*
 * Fetches the member ids for one group message from two server endpoints, one for who read it and
 * one for who has not. Both post groupId, msgId and the caller's id as myId, check the success
 * flag of the JSON reply and pass the matching array from data to the caller's callback.
 */
package com.eldero.android.chat.groupunread;

import com.eldero.android.http.HttpUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.eldero.android.callback.RequestCallBack;

public class GroupUnReadModel {
    public void requestReadPeople(String groupId, String msgId, String userId, RequestCallBack<JSONArray> callBack) {
        // Transport failures are forwarded with their own code; a null callback makes every
        // outcome silent.
        HttpUtils.post("front/user/getReadPeople").upForms("groupId", groupId).upForms("msgId", msgId).upForms("myId", userId).execute(new RequestCallBack<String>() {
            @Override
            public void onFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.onFail(errorCode, msg);
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject resultJson = JSON.parseObject(result);
                    String message = resultJson.getString("message");
                    boolean success = resultJson.getBooleanValue("success");
                    // A reply whose success flag is false or absent becomes onFail with code -1
                    // and the server's message.
                    if (!success) {
                        if (callBack != null) {
                            callBack.onFail(-1, message);
                        }
                        return;
                    }
                    JSONObject data = resultJson.getJSONObject("data");
                    if (callBack != null) {
                        // A missing data object throws here and lands in the catch; a missing
                        // ReadPeople key passes null, which the dialog turns into an empty list.
                        callBack.onSuccess(data.getJSONArray("ReadPeople"));
                    }
                } catch (Exception e) {
                    // Parse errors are only logged, so the callback then receives neither
                    // onSuccess nor onFail.
                    e.printStackTrace();
                }
            }
        });
    }

    public void requestUnReadPeople(String groupId, String msgId, String userId, RequestCallBack<JSONArray> callBack) {
        // Same flow as requestReadPeople, differing only in the endpoint and in the UnReadPeople
        // key read from data.
        HttpUtils.post("front/user/getUnReadPeople").upForms("groupId", groupId).upForms("msgId", msgId).upForms("myId", userId).execute(new RequestCallBack<String>() {
            @Override
            public void onFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.onFail(errorCode, msg);
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject resultJson = JSON.parseObject(result);
                    String message = resultJson.getString("message");
                    boolean success = resultJson.getBooleanValue("success");
                    if (!success) {
                        if (callBack != null) {
                            callBack.onFail(-1, message);
                        }
                        return;
                    }
                    JSONObject data = resultJson.getJSONObject("data");
                    if (callBack != null) {
                        callBack.onSuccess(data.getJSONArray("UnReadPeople"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
