package com.eldero.android.chat.groupunread;

import a5.a_2;
import a5.b_2;
import a5.e_2;

import androidx.fragment.app.y0_2;

import com.eldero.android.callback.RequestCallBack;

public class GroupUnReadModel {
    public void requestReadPeople(String groupId, String msgId, String userId, RequestCallBack<b_2> callBack) {
        y0_2.j("front/user/getReadPeople", "groupId", groupId, "msgId", msgId).upForms("myId", userId).execute(new RequestCallBack<String>() {
            @Override
            public void onFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.onFail(errorCode, msg);
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    e_2 resultJson = a_2.q(result);
                    String message = resultJson.K("message");
                    boolean success = resultJson.A("success");
                    if (!success) {
                        if (callBack != null) {
                            callBack.onFail(-1, message);
                        }
                        return;
                    }
                    e_2 data = resultJson.H("data");
                    if (callBack != null) {
                        callBack.onSuccess(data.G("ReadPeople"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void requestUnReadPeople(String groupId, String msgId, String userId, RequestCallBack<b_2> callBack) {
        y0_2.j("front/user/getUnReadPeople", "groupId", groupId, "msgId", msgId).upForms("myId", userId).execute(new RequestCallBack<String>() {
            @Override
            public void onFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.onFail(errorCode, msg);
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    e_2 resultJson = a_2.q(result);
                    String message = resultJson.K("message");
                    boolean success = resultJson.A("success");
                    if (!success) {
                        if (callBack != null) {
                            callBack.onFail(-1, message);
                        }
                        return;
                    }
                    e_2 data = resultJson.H("data");
                    if (callBack != null) {
                        callBack.onSuccess(data.G("UnReadPeople"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
