/*
 * Wraps four POST calls under front/relation: list requests, mark them read, remove one and remove
 * several. Each call hands the lifecycle provider and tag straight to HttpUtils execute and parses
 * the reply as a JSON envelope with "message" and "success" fields. A transport failure keeps its
 * code. A reply whose success is false becomes onFail with code -1 and the server message.
 * Otherwise the caller gets the parsed list or the message. A null callBack is allowed everywhere
 * and simply receives nothing. E is the lifecycle event type, such as ActivityEvent in the
 * presenter.
 */
package com.eldero.android.chat.newfriend;

import com.alibaba.fastjson.JSONArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import com.trello.rxlifecycle2.LifecycleProvider;

public class NewFriendModel<E> {

    /**
     * 好友申请列表
     */
    public void requestApplyList(String userId, final RequestCallBack<List<ApplyBean>> callBack, LifecycleProvider<E> requestTransformer, E tag) {
        // The user id is sent as the form field "id". The lifecycle provider and tag are passed to
        // execute unchanged.
        HttpUtils.post("front/relation/applyList")
                .upForms("id", userId)
                .execute(requestTransformer, tag, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String msg) {
                        if (callBack != null) {
                            callBack.onFail(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject object = JSON.parseObject(json);
                            String msg = object.getString("message");
                            // getBooleanValue yields false when the field is absent, so a reply
                            // without "success" is treated as a failure with code -1.
                            boolean success = object.getBooleanValue("success");
                            if (!success) {
                                if (callBack != null) {
                                    callBack.onFail(-1, msg);
                                }
                                return;
                            }
                            // If "data" is missing, the next line throws on null, and that ends in
                            // the catch below.
                            JSONObject data = object.getJSONObject("data");
                            JSONArray applyList = data.getJSONArray("applyList");
                            // A missing "applyList" gives an empty list, so the caller receives a
                            // list rather than null.
                            if (applyList == null) {
                                if (callBack != null) {
                                    callBack.onSuccess(new ArrayList<ApplyBean>());
                                }
                            } else {
                                if (callBack != null) {
                                    // toJavaList maps each array element onto an ApplyBean by
                                    // field name.
                                    List<ApplyBean> beans = applyList.toJavaList(ApplyBean.class);
                                    callBack.onSuccess(beans);
                                }
                            }

                        } catch (Exception e) {
                            // If parsing throws, the exception is printed and callBack
                            // receives onFail with code -1.
                            e.printStackTrace();
                            if (callBack != null) {
                                callBack.onFail(-1, e.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 将好友申请状态改为已读
     */
    public void requestReadApply(JSONArray readList, final RequestCallBack<String> callBack, LifecycleProvider<E> requestTransformer, E tag) {
        // The ids are sent as a raw JSON array body, such as [id1,id2]. String.valueOf produces
        // the array's JSON text.
        HttpUtils.post("front/relation/readApply")
                .upJson(String.valueOf(readList))
                .execute(requestTransformer, tag, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String msg) {
                        if (callBack != null) {
                            callBack.onFail(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject object = JSON.parseObject(json);
                            String msg = object.getString("message");
                            boolean success = object.getBooleanValue("success");
                            if (!success) {
                                if (callBack != null) {
                                    callBack.onFail(-1, msg);
                                }
                                return;
                            }
                            if (callBack != null) {
                                // On success, the server's message is what the caller receives.
                                callBack.onSuccess(msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 移除好友申请
     */
    public void requestRemoveApply(String applyId, final RequestCallBack<String> callBack, LifecycleProvider<E> requestTransformer, E tag) {
        // Only a single request id is sent, as the form field "applyId".
        HttpUtils.post("front/relation/removeApply")
                .upForms("applyId", applyId)
                .execute(requestTransformer, tag, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String msg) {
                        if (callBack != null) {
                            callBack.onFail(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject object = JSON.parseObject(json);
                            String msg = object.getString("message");
                            boolean success = object.getBooleanValue("success");
                            if (!success) {
                                if (callBack != null) {
                                    callBack.onFail(-1, msg);
                                }
                                return;
                            }
                            if (callBack != null) {
                                callBack.onSuccess(msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void requestRemoveBulkApply(JSONArray readList, final RequestCallBack<String> callBack, LifecycleProvider<E> tRequestTransformer, E tag) {
        // Same JSON array body as readApply, but toJSONString is called on readList directly, so
        // it must not be null. The presenter sends only non-empty arrays here.
        HttpUtils.post("front/relation/removeBulkApply")
                .upJson(readList.toJSONString())
                .execute(tRequestTransformer, tag, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String msg) {
                        if (callBack != null) {
                            callBack.onFail(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject object = JSON.parseObject(json);
                            String msg = object.getString("message");
                            boolean success = object.getBooleanValue("success");
                            if (!success) {
                                if (callBack != null) {
                                    callBack.onFail(-1, msg);
                                }
                                return;
                            }
                            if (callBack != null) {
                                callBack.onSuccess(msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
