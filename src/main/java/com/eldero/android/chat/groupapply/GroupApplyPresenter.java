/*
 * Loads one group's detail and adds the signed-in user to that group, reporting results to
 * GroupApplyContract.View. Each call reads the current user from UserModel before building its
 * request. Both requests pass the lifecycle and ActivityEvent.DESTROY to the model, which ties
 * them to the activity lifecycle. Every callback checks getView() for null before it touches the
 * view.
 */
package com.eldero.android.chat.groupapply;

import com.alibaba.fastjson.JSONArray;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.group.detail.GroupDetialModel;
import com.eldero.android.chat.group.member.GroupMemberModel;
import com.eldero.android.chat.group.mine.bean.Group;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;

import com.trello.rxlifecycle2.android.ActivityEvent;

public class GroupApplyPresenter extends BasePresenter<GroupApplyContract.View,ActivityEvent> implements GroupApplyContract.Presenter{

    private final GroupDetialModel<ActivityEvent> groupDetialModel = new GroupDetialModel<>();
    private final GroupMemberModel<ActivityEvent> groupMemberModel = new GroupMemberModel<>();
    private final UserModel userModel = new UserModel();

    @Override
    public void getGroupDetail(String groupid) {
        // When no user info is stored, the detail request is still sent, with an empty user id.
        UserInfoBean userInfo = userModel.getUserInfo();
        String useruuid = "";
        if (null != userInfo) useruuid = userInfo.getUserId();
        groupDetialModel.groupDetail(groupid, useruuid, new RequestCallBack<Group>() {
            @Override
            public void onSuccess(Group data) {
                // A null group and a failed request both end in showEmptyView, which
                // GroupApplyActivity leaves as a no-op.
                if (null == data) {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                }else {
                    if (getView() != null) {
                        getView().showGroupDetial((Group) data);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (getView() != null) {
                    getView().showEmptyView();
                }
            }

        },getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void inviteMembers(String groupid) {
        UserInfoBean userInfo = userModel.getUserInfo();
        // With no signed-in user, nothing is sent and the view gets no callback.
        if (userInfo == null) return;
        // The invitee list holds only the user's own uuid. It is passed twice to the model: once
        // as a JSON string and once as the array itself.
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(userInfo.getUuid());
        groupMemberModel.requestInviteMembers(userInfo.getToken(), groupid, jsonArray.toJSONString(), jsonArray,null, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (getView() != null) {
                    getView().initConversationActivity();
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
            }

        },getLifecycle(), ActivityEvent.DESTROY);
    }

}
