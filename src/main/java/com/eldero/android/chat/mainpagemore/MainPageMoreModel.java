package com.eldero.android.chat.mainpagemore;

import json.JsonObject;
import json.JsonParser;

import androidx.fragment.app.y0_2;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.mainpagemore.bean.MainPageSetting;

import request.RequestTransformer;

/**
 * Network calls for the friend-settings screen. Each response is JSON with success, message and
 * data. A false success goes to onFail with code -1 and the server message, while transport
 * failures keep their own code. callBack may be null in every method.
 */
public class MainPageMoreModel<E> {

    public void requestGetSetting(String friendId, String myId, RequestCallBack<MainPageSetting> callBack, RequestTransformer<E> requestTransformer, E tag) {
        y0_2.j("front/relation/getSetting", "friendId", friendId, "myId", myId)
                .execute(requestTransformer, tag, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String string) {
                        // Any parse or cast error is only printed, and then the callback gets
                        // neither onSuccess nor onFail.
                        try {
                            JsonObject jsonObject = JsonParser.parseObject(string);
                            String message = jsonObject.getString("message");
                            boolean b = jsonObject.getBoolean("success");
                            if (!b) {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                }
                                return;
                            }
                            // The settings object sits under a "data" key inside the top-level
                            // "data" object.
                            JsonObject jsonObjectData = jsonObject.getJsonObject("data");
                            if (callBack != null) {
                                callBack.onSuccess((MainPageSetting) jsonObjectData.getObject(MainPageSetting.class, "data"));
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
     * Here myId goes through upForms, whereas getSetting and relieve pass it alongside friendId.
     */
    public void requestSpecialAttention(String friendId, String type, String myId, RequestCallBack<String> callBack, RequestTransformer<E> requestTransformer, E tag) {
        y0_2.j("front/relation/specialAttention", "friendId", friendId, "type", type)
                .upForms("myId", myId)
                .execute(requestTransformer, tag, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String string) {
                        // Unlike requestGetSetting, nothing in this handler catches parse errors.
                        JsonObject jsonObject = JsonParser.parseObject(string);
                        String message = jsonObject.getString("message");
                        boolean b = jsonObject.getBoolean("success");
                        if (!b) {
                            if (callBack != null) {
                                callBack.onFail(-1, message);
                            }
                            return;
                        }
                        if (callBack != null) {
                            // On success the callback receives the server message, not any data.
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

    public void requestShowDetail(String friendId, String type, String myId, RequestCallBack<String> callBack, RequestTransformer<E> requestTransformer, E tag) {
        y0_2.j("front/relation/showDetail", "friendId", friendId, "type", type)
                .upForms("myId", myId)
                .execute(requestTransformer, tag, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String string) {
                        JsonObject jsonObject = JsonParser.parseObject(string);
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

    public void requestBlock(String friendId, String type, String myId, RequestCallBack<String> callBack, RequestTransformer<E> requestTransformer, E tag) {
        y0_2.j("front/relation/block", "friendId", friendId, "type", type)
                .upForms("myId", myId)
                .execute(requestTransformer, tag, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String string) {
                        JsonObject jsonObject = JsonParser.parseObject(string);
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
     * Uses the same success and failure handling as the switch calls, and on success passes the
     * server message.
     */
    public void requestRelieveFriendRelation(String friendId, String myId, RequestCallBack<String> callBack, RequestTransformer<E> requestTransformer, E tag) {
        y0_2.j("front/relation/relieveFriendRelation", "friendId", friendId, "myId", myId)
                .execute(requestTransformer, tag, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String string) {
                        JsonObject jsonObject = JsonParser.parseObject(string);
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
