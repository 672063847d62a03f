package com.eldero.android.chat.group.member;

import a5.e_2;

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

import tc.b_2;

/**
 * E is the tag type handed with the transformer to each request's execute call. The caller picks
 * it.
 */
public class GroupMemberModel<E> {


    public PostRequest removeMember(String groupId, String operationId, String userId) {
          Map<String, Object> params = new HashMap<>();
          params.put("groupId",groupId);
          params.put("operationId",operationId);
          params.put("userId",userId);
          return HttpUtils.post("manager/group/removeMembers").upForms(params);
    }



    /**
     * Invites users and groups to a group, sending the access token as a header. A null callBack
     * still sends the request, but no outcome is reported to anyone.
     */
    public void requestInviteMembers(String token, String groupId, String operationId, a5.b_2 userIds, a5.b_2 groupIds, final RequestCallBack<String> callBack, b_2<E> transformer, E tag) {
        // Null id lists are replaced with empty ones so both toJSONString calls below always have
        // an object to run on.
        if (userIds == null) {
            userIds = new a5.b_2();
        }
        if (groupIds == null) {
            groupIds = new a5.b_2();
        }
        Map<String, String> heads = new HashMap<>();
        heads.put("access-token", token);
        HttpUtils.upload("manager/group/inviteMembers", heads)
                .addParam("groupId", groupId)
                .addParam("userId", userIds.toJSONString())
                .addParam("groupIds", groupIds.toJSONString())
                .addParam("operationId", operationId)
                .execute(transformer, tag, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {
                        if (callBack != null) {
                            callBack.onFail(code, message);
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        // An HTTP success can still be a failure: the body's "success" flag
                        // decides whether callBack gets onSuccess or onFail(-1, message). If
                        // parsing throws, the error is only logged and callBack hears nothing.
                        try {
                            e_2 obj = a5.a_2.q(response);
                            String message = obj.K("message");
                            if (obj.A("success")) {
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
     * Loads one page of group members. If the server reports failure, it falls back to the last
     * good list stored on the device.
     */
    public void groupMemberList(String gid, String uidHeader, String pageNo, String pageSize, String keyword, final RequestCallBack<List<GroupMember>> callBack, b_2<E> transformer, E tag) {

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
                            e_2 obj = a5.a_2.q(response);
                            String message = obj.K("message");
                            boolean success = obj.A("success");
                            // On a failed response, the last stored body is tried instead. The
                            // default "{\"success\":false}" makes "nothing stored" count as a
                            // failure too. The message kept for onFail is still the one from the
                            // server.
                            if (!success) {
                                response = SPUtils.init().getString("DingGroupMemberListData", "{\"success\":false}");
                                obj = a5.a_2.q(response);
                                success = obj.A("success");
                            }
                            // Every body that counts as a success is written back under the same
                            // key. That includes the fallback itself. The key is shared with
                            // groupMemberListNew and carries no group id.
                            if (success) {
                                SPUtils.init().put("DingGroupMemberListData", response);
                                a5.b_2 array = obj.H("data").G("list");
                                // A missing "list" is reported as an empty page, not as a failure.
                                if (array == null) {
                                    if (callBack != null) {
                                        callBack.onSuccess(new ArrayList<>());
                                        return;
                                    }
                                }
                                if (callBack != null) {
                                    callBack.onSuccess(array.D(GroupMember.class));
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
     * Same request, fallback and cache key as groupMemberList, but each member is reduced to a
     * Contact.
     */
    public void groupMemberListNew(String gid, String uidHeader, String pageNo, String pageSize, String keyword, final RequestCallBack<List<Contact>> callBack, b_2<E> transformer, E tag) {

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
                            e_2 obj = a5.a_2.q(response);
                            String message = obj.K("message");
                            boolean success = obj.A("success");
                            if (!success) {
                                response = SPUtils.init().getString("DingGroupMemberListData", "{\"success\":false}");
                                obj = a5.a_2.q(response);
                                success = obj.A("success");
                            }
                            if (success) {
                                SPUtils.init().put("DingGroupMemberListData", response);
                                a5.b_2 array = obj.H("data").G("list");
                                if (array == null) {
                                    if (callBack != null) {
                                        callBack.onSuccess(new ArrayList<>());
                                        return;
                                    }
                                }
                                if (callBack != null) {

                                    List<Contact> contactList = new ArrayList<>();

                                    // Field mapping: imUserId becomes the id, imRealName becomes
                                    // the remark, and icon is copied across. No other member
                                    // fields are kept.
                                    for (int i = 0; i < array.size(); i++) {
                                        e_2 jsonObject = array.A(i);
                                        Contact contact = new Contact();
                                        contact.setId(jsonObject.K("imUserId"));
                                        contact.setRemark(jsonObject.K("imRealName"));
                                        contact.setIcon(jsonObject.K("icon"));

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
