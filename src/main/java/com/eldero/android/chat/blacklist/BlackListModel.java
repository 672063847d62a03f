/*
 * Loads the block list by posting the user id as form field myId and parsing the JSON reply with
 * fastjson. When success is true, the blockList array is mapped to BlackList objects, or to an
 * empty list if the array is absent. When success is false, the reply becomes onFail(-1, message).
 * Transport failures pass their own code and message. A parse or mapping exception is only
 * printed, and the callback gets no call.
 */
package com.eldero.android.chat.blacklist;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class BlackListModel {

    public void requestBlockList(String userId, RequestCallBack<List<BlackList>> callBack) {
        HttpUtils.post("front/relation/blockList").upForms("myId", userId).execute(new RequestCallBack<String>() {
            @Override
            public void onFail(int i, String s) {
                if (callBack != null) {
                    callBack.onFail(i, s);
                }
            }

            @Override
            public void onSuccess(String serviceData) {
                try {
                    JSONObject obj = JSON.parseObject(serviceData);
                    String message = obj.getString("message");
                    // getBooleanValue yields false when the field is missing, so such a reply
                    // counts as a failure.
                    boolean success = obj.getBooleanValue("success");
                    if (success) {
                        // If data is absent, datamap is null and the next call throws; the catch
                        // below absorbs it without calling back.
                        JSONObject datamap = obj.getJSONObject("data");
                        JSONArray blocklist = datamap.getJSONArray("blockList");
                        if (blocklist != null) {
                            if (callBack != null) {
                                List<BlackList> beans = blocklist.toJavaList(BlackList.class);
                                callBack.onSuccess(beans);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onSuccess(new ArrayList<>());
                            }
                        }
                    } else {
                        if (callBack != null) {
                            // -1 marks a reply whose success flag is false; message is null when
                            // the reply has none.
                            callBack.onFail(-1, message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
