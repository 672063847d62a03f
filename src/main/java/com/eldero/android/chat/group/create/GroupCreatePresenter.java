/*
 * Carries out group creation and loads the stored member selection for the creation screen.
 * groupCreate takes the current user's id, serializes both id arrays to JSON, sends them through
 * GroupCreateModel and reads the response into Result, Data and Group, passing either the group or
 * a message to the view. querySelectedList reads the selected contacts and organizations from
 * MyFriendModel and pushes them straight to the view.
 */
package com.eldero.android.chat.group.create;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.group.create.bean.Data;
import com.eldero.android.chat.group.create.bean.Result;
import com.eldero.android.chat.group.mine.bean.Group;
import com.eldero.android.chat.myfriend.MyFriendModel;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.complat.StringUtils;

import java.io.File;
import java.util.ArrayList;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class GroupCreatePresenter extends BasePresenter<GroupCreateContract.View, ActivityEvent> implements GroupCreateContract.Presenter {

    private final GroupCreateModel groupCreateModel = new GroupCreateModel();
    private final MyFriendModel myFriendModel = new MyFriendModel();
    private final UserModel userModel = new UserModel();

    @Override
    public void groupCreate(String name, String[] memberIds, String[] groupIds, File file) {
        // Without stored user info, no request is sent and nothing is reported to the view.
        UserInfoBean userInfoBean = userModel.getUserInfo();
        if (userInfoBean == null){
            return;
        }
        // Arrays go out as JSON text. For example, {"a","b"} becomes ["a","b"] and an empty array
        // becomes [].
        String memberIdsStr = JSON.toJSONString(memberIds);
        String groupIdsStr = JSON.toJSONString(groupIds);
        groupCreateModel.groupCreate(userInfoBean.getUuid(), name, memberIdsStr, groupIdsStr, file)
        .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>(){
            @Override
            public void onSuccess(String t) {
                try {
                    Result result = JSON.parseObject(t, Result.class);
                    // A missing result, missing data or a success flag of false all produce the
                    // same generic failure toast.
                    if (result == null || result.getData() == null || !result.isSuccess()){
                        if (getView() != null){
                            getView().toastMessage("创建群组失败");
                        }
                        return;
                    }
                    Data data = result.getData();
                    // Data is already known to be non-null here, so this branch handles a response
                    // without a group and shows the server's message.
                    if (data == null || data.getGroup() == null){
                        if (getView() != null){
                            getView().toastMessage(result.getMessage());
                        }
                        return;
                    }
                    Group group = data.getGroup();
                    if (group == null) {
                        if (getView() != null && !StringUtils.isEmpty(result.getMessage())){
                            getView().toastMessage(result.getMessage());
                        }
                        return;
                    }
                if (getView() != null){
                    getView().showMineGroup(group);
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Transport errors are not shown as is; the view always gets the generic failure
                // text.
                if (getView() != null){
                    getView().toastMessage("创建群组失败");
                }
            }
        });
    }

    @Override
    public void querySelectedList() {
        // The casts require the model to return ArrayList instances.
        ArrayList<Contact> contacts = (ArrayList<Contact>) myFriendModel.selectedContactList();
        ArrayList<Organization> groupList = (ArrayList<Organization>) myFriendModel.selectedUcenterGroupList();
        // Called from initData and again after request code 17 returns.
        getView().showSelectedList(contacts, groupList);
    }
}
