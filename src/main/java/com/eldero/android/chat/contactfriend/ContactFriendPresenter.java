/*
 * Loads the device contacts through ContactUtils and collects every region's numbers into one JSON
 * array string. It sends that string with the user's id to ContactFriendModel. An empty contact
 * list or an empty server reply shows the empty view, and a failure in either step shows the error
 * view. Each view call is skipped once the view is gone, and the server request is bound to the
 * activity's DESTROY event.
 */
package com.eldero.android.chat.contactfriend;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.chat.utils.ContactUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 类描述：通讯录朋友
 * Class: ContactFriendPresenter
 */

public class ContactFriendPresenter extends
        BasePresenter<ContactFriendContract.View, ActivityEvent>
        implements ContactFriendContract.Presenter{

    private final ContactFriendModel<ActivityEvent> contactFriendModel = new ContactFriendModel<>();
    //用户信息相关接口
    private final UserModel userModel = new UserModel();

    //通讯录联系人列表
    @Override
    public void getContactList() {
        ContactUtils.execute(new RequestCallBack<List<Map<String, Object>>>() {
            @Override
            public void onSuccess(List<Map<String, Object>> regionlist) {
                if(regionlist == null || regionlist.size()==0){
                    if(getView() != null){
                        getView().showEmptyView();
                    }
                    return;
                }
                List<String> phones = new ArrayList<>();
                for(Map<String, Object> map : regionlist){
                    // The cast is unchecked: each map must hold a List of String under "list".
                    List<String> list = (List<String>)map.get("list");
                    phones.addAll(list);
                }
                // Example: maps holding ["111"] and ["222","333"] give the value
                // ["111","222","333"].
                String json = JSON.toJSONString(phones);
                getRegisterItem(json);
            }
            @Override
            public void onFail(int code, String message) {
                if(getView() != null){
                    getView().showErrorView();
                }
            }
        });
    }

    //通讯录联系人列表
    private void getRegisterItem(String phones){
        UserInfoBean userInfo = userModel.getUserInfo();
        // Without stored user info nothing is reported, so the view keeps its current state, such
        // as loading.
        if(userInfo == null){
            return;
        }
        contactFriendModel.requestRegisterItem(phones, userInfo.getUuid(), new RequestCallBack<List<ContactFriend>>() {
            @Override
            public void onSuccess(List<ContactFriend> result) {
                // A null or empty result from the model is shown as the empty view, not as an
                // empty list.
                if(result != null && result.size() != 0){
                    if(getView() != null){
                        getView().showContactFriend(result);
                    }
                }else{
                    if(getView() != null){
                        getView().showEmptyView();
                    }
                }
            }
            @Override
            public void onFail(int code, String message) {
                if(getView() != null){
                    getView().showErrorView();
                }
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }
}
