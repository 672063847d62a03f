/*
 * Presenter for the group member screen: it reads the signed-in user from UserModel, issues
 * member-list, invite, remove and id requests, and forwards results to the view only while
 * getView() is non-null. List results carry a flag telling the view whether the current user is
 * the group creator, which depends on setCreateUid having been called first. Contacts and
 * organizations selected for inviting are stored and read back through MyFriendModel. Every
 * network call binds to the lifecycle and ends at ActivityEvent.DESTROY.
 */
package com.eldero.android.chat.group.member;

import com.trello.rxlifecycle2.android.ActivityEvent;

import com.alibaba.fastjson.JSON;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.group.member.bean.GroupMember;
import com.eldero.android.chat.myfriend.MyFriendModel;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMemberPresenter extends BasePresenter<GroupMemberContract.View, ActivityEvent> implements GroupMemberContract.Presenter {
    private final GroupMemberModel<ActivityEvent> groupMemberModel = new GroupMemberModel<>();
    private final MyFriendModel<ActivityEvent> myFriendModel = new MyFriendModel<>();
    private final UserModel userModel = new UserModel();

    /**
     * Creator uuid, compared with the current user's uuid when a list arrives; set it before
     * loading so the creator flag is correct.
     */
    private String createUid = "";

    public void setCreateUid(String uid) {
        this.createUid = uid;
    }

    /**
     * Loads one page with a caller-given size; any failure, including a failed cache fallback in
     * the model, shows the empty view. With no signed-in user it returns without touching the
     * view.
     */
    @Override
    public void getDingGroupMemberList(String gid, String pageNo, String pageSize, String keyword) {
        final UserInfoBean userInfoBean = userModel.getUserInfo();
        if (userInfoBean == null) {
            return;
        }
        // The request is tied to the view's lifecycle with ActivityEvent.DESTROY. Callbacks still check
        // getView() because the view may already be gone.
        groupMemberModel.groupMemberList(gid, userInfoBean.getUuid(), pageNo, pageSize, keyword, new RequestCallBack<List<GroupMember>>() {
            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().showEmptyView();
                }
            }

            @Override
            public void onSuccess(List<GroupMember> response) {
                if (getView() != null) {
                    // User info is read again at delivery time, so a sign-out between request and
                    // reply drops the result.
                    final UserInfoBean userInfoBean = userModel.getUserInfo();
                    if (userInfoBean == null) {
                        return;
                    }
                    getView().showGroupMemberList(response, userInfoBean.getUuid().equals(createUid));
                }
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }



    /**
     * Fetches every member id of the group and opens the contact selector with them as id-only
     * Contacts. Failures are ignored, so the view is not notified.
     */
    public void getGroupMemberIds(String gid){
        HttpUtils.get("front/group/getGroupMemberIds")
                .addParam("groupId", gid)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int i, String s) {

                    }

                    @Override
                    public void onSuccess(String string) {

                        try {

                            // data is expected to be an array of id strings; if it is missing, the
                            // loop does not run and an empty list is still delivered.
                            JSONArray jsonArray = JSON.parseObject(string).getJSONArray("data");

                            ArrayList<Contact> contactList = new ArrayList<>();

                            for (int i =0 ;jsonArray!=null&&i<jsonArray.size();i++){

                                Contact contact = new Contact();
                                contact.setId(jsonArray.getString(i));
                                contactList.add(contact);
                            }

                            if (getView() != null) {
                                getView().intentContactSelectedActivity2(contactList);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }





    /**
     * Paged variant with a fixed size of 15, where pageNo "0" marks the first page.
     */
    @Override
    public void getGroupMemberList(String gid, String pageNo, String keyword) {
        final UserInfoBean userInfoBean = userModel.getUserInfo();
        if (userInfoBean == null) {
            return;
        }
        final String pageSize = "15";
        groupMemberModel.groupMemberList(gid, userInfoBean.getUuid(), pageNo, pageSize, keyword, new RequestCallBack<List<GroupMember>>() {
            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    // A failing first page shows the empty view; a failing later page delivers an
                    // empty list instead of the empty view.
                    if ("0".equals(pageNo)){
                        getView().showEmptyView();
                    }else {
                        getView().showGroupMemberMoreList(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onSuccess(List<GroupMember> response) {
                if (getView() != null) {
                    // Example: pageNo "0" replaces the list and computes the creator flag, while
                    // "1" or any other string goes to showGroupMemberMoreList without the flag.
                    if ("0".equals(pageNo)){
                        final UserInfoBean userInfoBean = userModel.getUserInfo();
                        if (userInfoBean == null) {
                            return;
                        }
                        getView().showGroupMemberList(response, userInfoBean.getUuid().equals(createUid));
                    }else {
                        getView().showGroupMemberMoreList(response);
                    }
                }
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }



    /**
     * Sends the current user's token and uuid as operationId; the model sends null users or
     * organizations as empty arrays. Success only signals groupMembersChanged, and the server
     * message the model hands back is ignored here.
     */
    @Override
    public void inviteMembers(String gid, JSONArray users, JSONArray organizations) {
        final UserInfoBean userInfoBean = userModel.getUserInfo();
        if (userInfoBean == null) {
            return;
        }
        groupMemberModel.requestInviteMembers(userInfoBean.getToken(), gid, userInfoBean.getUuid(), users, organizations, new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().toastMessage("邀请成员进群失败");
                }
            }

            @Override
            public void onSuccess(String response) {
                if (getView() != null) {
                    getView().groupMembersChanged();
                }
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    /**
     * Reads back the contacts and organizations recorded by the setSelected overloads and hands
     * both lists to the view together.
     */
    @Override
    public void querySelectedList() {
        List<Contact> contactList = myFriendModel.selectedContactList();
        List<Organization> organizationList = myFriendModel.selectedUcenterGroupList();
        if (getView() != null) {
            getView().showSelectedList(contactList, organizationList);
        }
    }


    /**
     * The contact's own selected flag picks insert or delete, and the model's boolean result is
     * returned unchanged.
     */
    @Override
    public boolean setSelected(Contact contact) {
        if (contact.getSelected()) {
            return myFriendModel.insertContact(contact);
        } else {
            return myFriendModel.deleteContact(contact);
        }
    }

    @Override
    public boolean setSelected(Organization organization) {
        if (organization.getSelected()) {
            return myFriendModel.insertUCenterGroup(organization);
        } else {
            return myFriendModel.deleteUCenterGroup(organization);
        }
    }

    /**
     * Removes one member with the access-token header and executes the request here instead of
     * using GroupMemberModel.removeMember. Without a signed-in user it shows a sign-in prompt
     * toast and sends nothing.
     */
    @Override
    public void requestRemoveMember(String gid, String uid) {
        final UserInfoBean userInfoBean = userModel.getUserInfo();
        if (userInfoBean == null) {
            if (getView() != null) {
                getView().toastMessage("清先登录");
            }
            return;
        }
        // The single uid is passed to JSON.x as a one-element array.
        String userId = JSON.toJSONString(new String[]{uid});
        Map<String, String> heads = new HashMap<>();
        heads.put("access-token", userInfoBean.getToken());
        HttpUtils.post("manager/group/removeMembers", heads)
                .upForms("groupId", gid)
                .upForms("operationId", userInfoBean.getUuid())
                .upForms("userId", userId)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {
                        if (getView() != null) {
                            getView().toastMessage("踢出群成员失败");
                        }
                    }

                    // HTTP success is not enough: a reply with success false, or with no success
                    // field, shows the same failure toast as a transport error.
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject obj = JSON.parseObject(response);
                            boolean success = obj.getBooleanValue("success");
                            if (success) {
                                if (getView() != null) {
                                    getView().groupMembersChanged();
                                }
                            } else {
                                if (getView() != null) {
                                    getView().toastMessage("踢出群成员失败");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
