/*
 * Sends the group detail network requests in two styles. The methods taking a RequestCallBack run
 * the request themselves, read the JSON envelope of success, message and data, and report through
 * that callback. The methods returning PostRequest or UploadRequest only build the request,
 * leaving execution and parsing to the caller. The type parameter E is the lifecycle event type
 * passed to execute together with the LifecycleProvider, which binds each request to that
 * lifecycle.
 */
package com.eldero.android.chat.group.detail;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.group.mine.bean.Group;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.request.PostRequest;
import com.eldero.android.http.request.UploadRequest;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.io.File;
import java.util.HashMap;

public class GroupDetialModel<E> {

    //群组详情
    public void groupDetail(String groupId, String myId, RequestCallBack<Group> ccb, LifecycleProvider<E> rt, E entity) {
        // GET with groupId and the caller's own id as query parameters.
        HttpUtils.get("front/group/groupDetail")
                .addParam("groupId", groupId)
                .addParam("myId", myId)
                .execute(rt, entity, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(t);
                            String message = jsonObject.getString("message");
                            // When success is false, the server message is forwarded with error
                            // code -1.
                            if (!jsonObject.getBoolean("success")) {
                                if (ccb != null) {
                                    ccb.onFail(-1, message);
                                }
                                return;
                            }
                            JSONObject datajsonObject = jsonObject.getJSONObject("data");
                            if (ccb != null) {
                                // Only the "group" object inside data is mapped to Group, and the
                                // rest of data is ignored.
                                ccb.onSuccess(datajsonObject.getObject("group", Group.class));
                            }
                        } catch (Exception e) {
                            // Malformed JSON lands here, so ccb gets neither onSuccess nor onFail.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (ccb != null) {
                            // Transport errors are forwarded unchanged with their own code and
                            // message.
                            ccb.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    //修改群名称
    public void modifyGroupName(String groupId, String groupName, RequestCallBack<String> ccb, LifecycleProvider<E> rt, E entity) {
        // POST with groupId and the new name sent as form fields.
        HttpUtils.post("front/group/modifyGroupName").upForms("groupId", groupId).upForms("groupName", groupName)
                .execute(rt, entity, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(t);
                            // An empty or unparseable body becomes a failure that carries the
                            // shared request-error message.
                            if (jsonObject == null) {
                                if (ccb != null) {
                                    ccb.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                                }
                                return;
                            }
                            String message = jsonObject.getString("message");
                            if (!jsonObject.getBoolean("success")) {
                                if (ccb != null) {
                                    ccb.onFail(-1, message);
                                }
                                return;
                            }
                            if (ccb != null) {
                                // On success the callback receives the server's message text
                                // rather than any data.
                                ccb.onSuccess(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (ccb != null) {
                            ccb.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    //退出群聊
    public PostRequest quitGroup(String groupId, String userId) {
        // Both ids go into one form map. The result is returned unexecuted, so the caller supplies
        // the lifecycle and the response handling.
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userId", userId);
        return HttpUtils.post("manager/group/quitGroup").upForms(map);
    }

    //解散群聊
    public PostRequest dissolveGroup(String groupId, String userId) {
        // Same form shape as quitGroup, posted to the dissolve endpoint.
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userId", userId);
        return HttpUtils.post("manager/group/dissolveGroup").upForms(map);
    }

    //设置群聊
    public void setGroupDisturb(String groupId, String myId, String type, RequestCallBack<String> ccb, LifecycleProvider<E> rt, E entity) {
        // The type string is sent unchanged as a form field, and the response is handled like
        // modifyGroupName.
        HttpUtils.post("front/group/setGroupDisturb").upForms("groupId", groupId).upForms("myId", myId)
                .upForms("type", type)
                .execute(rt, entity, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(t);
                            if (jsonObject == null) {
                                if (ccb != null) {
                                    ccb.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                                }
                                return;
                            }
                            String message = jsonObject.getString("message");
                            // A false success flag becomes onFail(-1, message), matching the other
                            // callback-style methods.
                            if (!jsonObject.getBoolean("success")) {
                                if (ccb != null) {
                                    ccb.onFail(-1, message);
                                }
                                return;
                            }
                            if (ccb != null) {
                                ccb.onSuccess(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (ccb != null) {
                            ccb.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    //上传群头像
    public UploadRequest uploadGroupAvatar(String groupId, File file) {
        // The group id is sent under the parameter "id", and the image is sent as the multipart
        // part "file".
        return HttpUtils.upload("front/group/uploadGroupAvatar")
                .addParam("id", groupId)
                .addFile("file", file);
    }
}
