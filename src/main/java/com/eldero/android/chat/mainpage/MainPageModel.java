/*
 * Posts form requests for a user's home page, a rename and a friend remark, and turns each JSON
 * reply into a call on the caller's callback. A reply with success true passes data on. A reply
 * with success false reports code -1 with the server's message. A transport failure forwards its
 * own code and message. An exception while parsing is printed, and the callback then gets no call
 * at all. A null callback is allowed, and results are then dropped.
 */
package com.eldero.android.chat.mainpage;

import com.eldero.android.http.HttpUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.mainpage.bean.UserPage;

import com.trello.rxlifecycle2.LifecycleProvider;

public class MainPageModel<E> {

    /**
     * otherId is the profile to show and user is the logged-in id, sent as myId; the presenter
     * passes ActivityEvent.DESTROY as event.
     */
    public void requestMainPage(String otherId, String user, RequestCallBack<UserPage> callBack, LifecycleProvider<E> c, E event) {
        HttpUtils.post("front/user/mainPage").upForms("otherId", otherId).upForms("myId", user).execute(c, event, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = JSON.parseObject(json);
                    String message = object.getString("message");
                    if (object.getBoolean("success")) {
                        JSONObject data = object.getJSONObject("data");
                        if (callBack != null) {
                            // fastjson maps the mainPage field of data to UserPage; a missing
                            // mainPage gives null, which the presenter shows as an empty page.
                            callBack.onSuccess((UserPage) data.getObject("mainPage", UserPage.class));
                        }
                    } else {
                        if (callBack != null) {
                            // -1 marks a refusal in a well-formed reply, as opposed to the
                            // transport codes forwarded by onFail below.
                            callBack.onFail(-1, message);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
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

    /**
     * Unlike the other requests, the logged-in id goes as the form field id, and on success the
     * callback gets the whole raw JSON reply rather than a parsed object.
     */
    public void requestModifyName(String name, String user, RequestCallBack<String> callBack, LifecycleProvider<E> c, E event) {
        HttpUtils.post("front/user/modifyName").upForms("name", name).upForms("id", user).execute(c, event, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = JSON.parseObject(json);
                    String message = object.getString("message");
                    if (object.getBoolean("success")) {
                        if (callBack != null) {
                            callBack.onSuccess(json);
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

            @Override
            public void onFail(int code, String msg) {
                if (callBack != null) {
                    callBack.onFail(code, msg);
                }
            }
        });
    }

    public void requestModifyRemark(String friendId, String remark, String user, RequestCallBack<String> callBack,
                                    LifecycleProvider<E> c, E event) {
        // Sends the friend's id, the new remark text and the owner's id as myId; success again
        // hands back the raw JSON text.
        HttpUtils.post("front/relation/modifyRemark").upForms("friendId", friendId).upForms("remark", remark)
                .upForms("myId", user)
                .execute(c, event, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject object = JSON.parseObject(json);
                            String message = object.getString("message");
                            if (object.getBoolean("success")) {
                                if (callBack != null) {
                                    callBack.onSuccess(json);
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

                    @Override
                    public void onFail(int code, String msg) {
                        if (callBack != null) {
                            callBack.onFail(code, msg);
                        }
                    }
                });
    }

}
