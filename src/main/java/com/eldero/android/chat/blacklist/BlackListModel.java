package com.eldero.android.chat.blacklist;

import a5.a_2;
import a5.b_2;
import a5.e_2;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class BlackListModel {

    /**
     * The user id is posted as "myId". callBack may be null, and every call on it is guarded.
     */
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
                    e_2 obj = a_2.q(serviceData);
                    String message = obj.K("message");
                    // When success is false, the server message goes to onFail with code -1.
                    boolean success = obj.A("success");
                    if (success) {
                        e_2 datamap = obj.H("data");
                        b_2 blocklist = datamap.G("blockList");
                        // A successful response without "blockList" yields an empty list rather
                        // than a failure.
                        if (blocklist != null) {
                            if (callBack != null) {
                                List<BlackList> beans = blocklist.D(BlackList.class);
                                callBack.onSuccess(beans);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onSuccess(new ArrayList<>());
                            }
                        }
                    } else {
                        if (callBack != null) {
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
