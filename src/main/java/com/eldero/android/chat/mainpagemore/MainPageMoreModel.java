/*
 * Sends the friend-relation requests behind the settings screen: fetching settings, setting
 * special attention, show detail and block, and removing a friend. Each method posts form fields
 * (friendId, myId, plus type for the three toggles) to a relative path through HttpUtils, passing
 * the lifecycle provider and tag through to execute. The reply is parsed as JSON with a success
 * flag and a message. If the flag is false, onFail gets -1 and the server message; otherwise
 * onSuccess is called. A transport failure is passed on with its own code, and a null callback
 * drops every result.
 */
package com.eldero.android.chat.mainpagemore;

import com.eldero.android.http.HttpUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.mainpagemore.bean.MainPageSetting;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * E is the lifecycle event type of the provider. It is only forwarded to HttpUtils together with
 * the tag.
 */
public class MainPageMoreModel<E> {

    /**
     * Expects the settings object nested twice under data, as in {success, message, data: {data:
     * {...}}}. The inner object is mapped onto MainPageSetting.
     */
    public void requestGetSetting(String friendId, String myId, RequestCallBack<MainPageSetting> callBack, LifecycleProvider<E> requestTransformer, E tag) {
        HttpUtils.post("front/relation/getSetting").upForms("friendId", friendId).upForms("myId", myId)
                .execute(requestTransformer, tag, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String string) {
                        // Everything, including the caller's onSuccess, runs inside this try. Any
                        // exception is printed, and no callback method runs for that reply.
                        try {
                            JSONObject jsonObject = JSON.parseObject(string);
                            String message = jsonObject.getString("message");
                            boolean b = jsonObject.getBoolean("success");
                            if (!b) {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                }
                                return;
                            }
                            // getJSONObject gives null when the outer data key is absent, so the
                            // next call throws and the catch handles it.
                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                            if (callBack != null) {
                                callBack.onSuccess((MainPageSetting) jsonObjectData.getObject("data", MainPageSetting.class));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (callBack != null) {
                            callBack.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * On success the callback receives the server message, not a data object. Nothing here is
     * inside a try, so a body that does not parse throws out of onSuccess into HttpUtils.
     */
    public void requestSpecialAttention(String friendId, String type, String myId, RequestCallBack<String> callBack, LifecycleProvider<E> requestTransformer, E tag) {
        HttpUtils.post("front/relation/specialAttention").upForms("friendId", friendId).upForms("type", type)
                .upForms("myId", myId)
                .execute(requestTransformer, tag, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String string) {
                        JSONObject jsonObject = JSON.parseObject(string);
                        String message = jsonObject.getString("message");
                        boolean b = jsonObject.getBoolean("success");
                        if (!b) {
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
                    public void onFail(int errorCode, String errorMsg) {
                        if (callBack != null) {
                            callBack.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * Same reply handling as requestSpecialAttention; only the path differs. The type value is
     * sent unchanged.
     */
    public void requestShowDetail(String friendId, String type, String myId, RequestCallBack<String> callBack, LifecycleProvider<E> requestTransformer, E tag) {
        HttpUtils.post("front/relation/showDetail").upForms("friendId", friendId).upForms("type", type)
                .upForms("myId", myId)
                .execute(requestTransformer, tag, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String string) {
                        JSONObject jsonObject = JSON.parseObject(string);
                        String message = jsonObject.getString("message");
                        boolean b = jsonObject.getBoolean("success");
                        if (!b) {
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
                    public void onFail(int errorCode, String errorMsg) {
                        if (callBack != null) {
                            callBack.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * Same reply handling as requestSpecialAttention, posted to the block path. type carries the
     * on or off choice made by the presenter.
     */
    public void requestBlock(String friendId, String type, String myId, RequestCallBack<String> callBack, LifecycleProvider<E> requestTransformer, E tag) {
        HttpUtils.post("front/relation/block").upForms("friendId", friendId).upForms("type", type)
                .upForms("myId", myId)
                .execute(requestTransformer, tag, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String string) {
                        JSONObject jsonObject = JSON.parseObject(string);
                        String message = jsonObject.getString("message");
                        boolean b = jsonObject.getBoolean("success");
                        if (!b) {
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
                    public void onFail(int errorCode, String errorMsg) {
                        if (callBack != null) {
                            callBack.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * Sends no type field, only the two ids. On success the server message goes to the callback.
     */
    public void requestRelieveFriendRelation(String friendId, String myId, RequestCallBack<String> callBack, LifecycleProvider<E> requestTransformer, E tag) {
        HttpUtils.post("front/relation/relieveFriendRelation").upForms("friendId", friendId).upForms("myId", myId)
                .execute(requestTransformer, tag, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String string) {
                        JSONObject jsonObject = JSON.parseObject(string);
                        String message = jsonObject.getString("message");
                        boolean b = jsonObject.getBoolean("success");
                        if (!b) {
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
                    public void onFail(int errorCode, String errorMsg) {
                        if (callBack != null) {
                            callBack.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

}
