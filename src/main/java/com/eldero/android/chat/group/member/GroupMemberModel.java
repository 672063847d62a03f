/*
 * Builds HTTP requests for a group's member operations and turns the JSON replies into callback
 * calls. Each method that calls execute ties its request to the given LifecycleProvider and tag,
 * then reads success and message from the body inside an inner RequestCallBack. The two list
 * methods share one cache entry kept through SPUtils: a successful body is stored, and a body
 * reporting failure is replaced by the stored one. Every callBack parameter may be null, which
 * drops the result.
 */
package com.eldero.android.chat.group.member;

import com.alibaba.fastjson.JSONArray;

import com.alibaba.fastjson.JSON;

import com.alibaba.fastjson.JSONObject;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.group.member.bean.GroupMember;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.trello.rxlifecycle2.LifecycleProvider;

public class GroupMemberModel<E> {


    /**
     * Returns the form POST built by upForms without calling execute on it, so the caller must run
     * it; unlike requestInviteMembers, no access-token header is passed here.
     */
    public PostRequest removeMember(String groupId, String operationId, String userId) {
          Map<String, Object> params = new HashMap<>();
          params.put("groupId",groupId);
          params.put("operationId",operationId);
          params.put("userId",userId);
          return HttpUtils.post("manager/group/removeMembers").upForms(params);
    }



    /**
     * Null userIds or groupIds become empty arrays so each parameter is still sent, serialized as
     * [] rather than failing on toJSONString. On a success flag the server's message, not the raw
     * body, goes to onSuccess.
     */
    public void requestInviteMembers(String token, String groupId, String operationId, JSONArray userIds, JSONArray groupIds, final RequestCallBack<String> callBack, LifecycleProvider<E> transformer, E tag) {
        if (userIds == null) {
            userIds = new JSONArray();
        }
        if (groupIds == null) {
            groupIds = new JSONArray();
        }
        Map<String, String> heads = new HashMap<>();
        heads.put("access-token", token);
        HttpUtils.upload("manager/group/inviteMembers", heads)
                .addParam("groupId", groupId)
                .addParam("userId", userIds.toJSONString())
                .addParam("groupIds", groupIds.toJSONString())
                .addParam("operationId", operationId)
                .execute(transformer, tag, new RequestCallBack<String>() {
                    // Transport failures pass the original code through unchanged.
                    @Override
                    public void onFail(int code, String message) {
                        if (callBack != null) {
                            callBack.onFail(code, message);
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        // A body that is not JSON, or that parses to null, throws inside the try;
                        // the exception is only printed and callBack is never called.
                        try {
                            JSONObject obj = JSON.parseObject(response);
                            String message = obj.getString("message");
                            // A missing success field reads as false, so that reply is reported
                            // through onFail with code -1.
                            if (obj.getBooleanValue("success")) {
                                if (callBack != null) {
                                    callBack.onSuccess(message);
                                    return;
                                }
                            } else {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches one page of a group's members and delivers them as GroupMember beans. When the
     * server answers but reports failure, the last cached successful body is used instead; only
     * transport errors and a cache miss reach onFail.
     */
    public void groupMemberList(String gid, String uidHeader, String pageNo, String pageSize, String keyword, final RequestCallBack<List<GroupMember>> callBack, LifecycleProvider<E> transformer, E tag) {

        HttpUtils.get("front/group/groupMemberList")
                .addParam("groupId", gid)
                .addParam("myId", uidHeader)
                .addParam("pageNo", pageNo)
                .addParam("pageSize", pageSize)
                .addParam("keyword", keyword)
                .execute(transformer, tag, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {
                        if (callBack != null) {
                            callBack.onFail(code, message);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject obj = JSON.parseObject(response);
                            String message = obj.getString("message");
                            boolean success = obj.getBooleanValue("success");
                            // Fallback: the default {"success":false} makes an empty cache read as
                            // failure. The key does not include gid, page or keyword, so the
                            // cached list may belong to another group or page. message keeps the
                            // first reply's text, so a failed fallback reports the server's own
                            // message.
                            if (!success) {
                                response = SPUtils.init().getString("DingGroupMemberListData", "{\"success\":false}");
                                obj = JSON.parseObject(response);
                                success = obj.getBooleanValue("success");
                            }
                            if (success) {
                                // Written back even when the body came from the cache, which
                                // rewrites the same value.
                                SPUtils.init().put("DingGroupMemberListData", response);
                                // If data is absent, getJSONObject yields null and the chained
                                // call throws; the catch prints it and no callback fires.
                                JSONArray array = obj.getJSONObject("data").getJSONArray("list");
                                // A missing list means an empty page, delivered as an empty list;
                                // with a null callBack the next check also skips.
                                if (array == null) {
                                    if (callBack != null) {
                                        callBack.onSuccess(new ArrayList<>());
                                        return;
                                    }
                                }
                                if (callBack != null) {
                                    callBack.onSuccess(array.toJavaList(GroupMember.class));
                                    return;
                                }
                            } else {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }




    /**
     * Same request, fallback and caching as groupMemberList, but each entry becomes a Contact with
     * imUserId as id, imRealName as remark and icon as icon, and other fields are dropped. It
     * writes the same cache key, so either method may fall back to a body the other stored; both
     * read data.list, so that body parses the same way.
     */
    public void groupMemberListNew(String gid, String uidHeader, String pageNo, String pageSize, String keyword, final RequestCallBack<List<Contact>> callBack, LifecycleProvider<E> transformer, E tag) {

        HttpUtils.get("front/group/groupMemberList")
                .addParam("groupId", gid)
                .addParam("myId", uidHeader)
                .addParam("pageNo", pageNo)
                .addParam("pageSize", pageSize)
                .addParam("keyword", keyword)
                .execute(transformer, tag, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {
                        if (callBack != null) {
                            callBack.onFail(code, message);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject obj = JSON.parseObject(response);
                            String message = obj.getString("message");
                            boolean success = obj.getBooleanValue("success");
                            if (!success) {
                                response = SPUtils.init().getString("DingGroupMemberListData", "{\"success\":false}");
                                obj = JSON.parseObject(response);
                                success = obj.getBooleanValue("success");
                            }
                            if (success) {
                                SPUtils.init().put("DingGroupMemberListData", response);
                                JSONArray array = obj.getJSONObject("data").getJSONArray("list");
                                if (array == null) {
                                    if (callBack != null) {
                                        callBack.onSuccess(new ArrayList<>());
                                        return;
                                    }
                                }
                                if (callBack != null) {

                                    List<Contact> contactList = new ArrayList<>();

                                    // Entries keep server order; a field missing from an entry
                                    // leaves that Contact property null.
                                    for (int i = 0; i < array.size(); i++) {
                                        JSONObject jsonObject = array.getJSONObject(i);
                                        Contact contact = new Contact();
                                        contact.setId(jsonObject.getString("imUserId"));
                                        contact.setRemark(jsonObject.getString("imRealName"));
                                        contact.setIcon(jsonObject.getString("icon"));

                                        contactList.add(contact);
                                    }

                                    callBack.onSuccess(contactList);
                                }
                            } else {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }



}
