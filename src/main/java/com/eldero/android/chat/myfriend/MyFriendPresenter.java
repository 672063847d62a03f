/*
 * Loads the current user's organization groups and a group's contacts through MyFriendModel and
 * hands the results to the view, tells whether a uuid belongs to the current user, and clears an
 * unread mark. Every method first reads the stored user from UserModel and does nothing if none is
 * stored. The group request sends the user id, while the contact and unread-mark requests send the
 * uuid. Each request is given getLifecycle() and ActivityEvent.DESTROY. Each callback checks
 * getView() for null because the reply can arrive after the view has gone.
 */
package com.eldero.android.chat.myfriend;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.StringUtils;

import java.util.ArrayList;
import java.util.List;

import com.trello.rxlifecycle2.android.ActivityEvent;

public class MyFriendPresenter extends BasePresenter<MyFriendContract.View, ActivityEvent> implements MyFriendContract.Presenter {

    private final MyFriendModel<ActivityEvent> myFriendModel = new MyFriendModel<>();
    private final UserModel userModel = new UserModel();

    @Override
    public void getUCenterGroup(String groupDetailId, boolean showEachGroup) {
        UserInfoBean userInfo = userModel.getUserInfo();
        if (userInfo == null) {
            return;
        }
        myFriendModel.requestUCenterGroup(userInfo.getUserId(), groupDetailId, new RequestCallBack<List<Organization>>() {
            @Override
            public void onSuccess(List<Organization> list) {
                // An empty list shows the empty view only when showEachGroup is false; for
                // example, size 0 with showEachGroup true still goes to showUCenterGroupList.
                if (list.size() == 0 && !showEachGroup) {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                } else {
                    if (getView() != null) {
                        getView().showUCenterGroupList(list, showEachGroup);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // Every failure shows the error view, whatever the error code.
                if (getView() != null) {
                    getView().showErrorView();
                }
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void getUserByGroupId(String detailId) {
        UserInfoBean userInfo = userModel.getUserInfo();
        if (userInfo == null) {
            return;
        }
        myFriendModel.requestUserByGroupId(userInfo.getUuid(), detailId, new RequestCallBack<List<Contact>>() {
            @Override
            public void onSuccess(List<Contact> ticket) {
                // A null reply becomes an empty list, so showContactList always gets a list.
                if (ticket == null) {
                    if (getView() != null)
                        getView().showContactList(new ArrayList<>());
                } else {
                    if (getView() != null)
                        getView().showContactList(ticket);
                }

            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // A failure also shows an empty contact list rather than an error view, so the
                // user cannot tell it apart from a group with no members.
                if (getView() != null)
                    getView().showContactList(new ArrayList<>());
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public boolean isOwn(String uuid) {
        UserInfoBean userInfo = userModel.getUserInfo();
        // Returns false when no user is stored or the uuid is empty. Otherwise it compares against
        // the stored uuid, not the user id.
        if (userInfo != null && !StringUtils.isEmpty(uuid)) {
            return uuid.equals(userInfo.getUuid());
        }
        return false;
    }

    @Override
    public void removeRedTipByUserId(String userId) {
        UserInfoBean userInfo = userModel.getUserInfo();
        if (userInfo == null) {
            return;
        }
        myFriendModel.requestRemoveRedTipByUserId(userInfo.getUuid(), userId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String msg) {
                // After the mark is cleared, "updataMsgList" is posted on RxBus with a null
                // payload so subscribers can refresh the message list. A failure is silently
                // ignored.
                RxBus.getInstace().post("updataMsgList",null);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {

            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

}
