package com.eldero.android.chat.mainpage;

import json.JsonObject;
import json.JsonParser;

import androidx.fragment.app.y0_2;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.mainpage.bean.UserPage;

import lifecycle.RequestTransformer;

/**
 * E is the lifecycle event type handed to the transformer. It ties each request to the caller's
 * lifecycle event.
 */
public class MainPageModel<E> {

    public void requestMainPage(String otherId, String user, RequestCallBack<UserPage> callBack, RequestTransformer<E> c, E event) {
        y0_2.j("front/user/mainPage","otherId", otherId,"myId", user).execute(c, event, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    // Parse errors are only printed. callBack then receives neither onSuccess nor
                    // onFail.
                    JsonObject object = JsonParser.parseObject(json);
                    String message = object.getString("message");
                    if (object.getBoolean("success")) {
                        JsonObject data = object.getJsonObject("data");
                        if (callBack != null) {
                            // The page is read from data under the key mainPage.
                            callBack.onSuccess((UserPage) data.getObject(UserPage.class,"mainPage"));
                        }
                    } else {
                        if (callBack != null) {
                            // A server-side refusal is reported as code -1 with the server's
                            // message. Transport failures keep their own code through onFail.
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

    public void requestModifyName(String name, String user, RequestCallBack<String> callBack, RequestTransformer<E> c, E event) {
        y0_2.j("front/user/modifyName","name", name,"id", user).execute(c, event, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    JsonObject object = JsonParser.parseObject(json);
                    String message = object.getString("message");
                    if (object.getBoolean("success")) {
                        if (callBack != null) {
                            // onSuccess receives the whole raw response JSON, not just the
                            // message.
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
                                    RequestTransformer<E> c, E event) {
        // friendId and remark go in the j call, and myId is added separately through upForms.
        y0_2.j("front/relation/modifyRemark","friendId", friendId,"remark", remark)
                .upForms("myId", user)
                .execute(c, event, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JsonObject object = JsonParser.parseObject(json);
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
