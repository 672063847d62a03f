/*
 * Runs the friend verification screen using the locally stored current user. getVerifyInfo builds
 * a default greeting from the user's name. sendApply submits the application with the user's uuid
 * as applyId and, on success, shows a toast and closes the screen one second later. Both methods
 * return silently when no user info is stored.
 */
package com.eldero.android.chat.friendverify;

import android.os.Handler;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;

import com.trello.rxlifecycle2.android.ActivityEvent;

public class FriendVerifyPresenter extends BasePresenter<FriendVerifyContract.View, ActivityEvent> implements FriendVerifyContract.Presenter {

    private final UserModel userModel = new UserModel();
    private final FriendVerifyModel<ActivityEvent> friendVerifyModel = new FriendVerifyModel<>();

    @Override
    public void getVerifyInfo() {
        UserInfoBean userBean = userModel.getUserInfo();
        if (userBean == null) {
            return;
        }
        if (getView() != null) {
            // Example: a user named Li gets the prefilled text "我是Li".
            getView().showVerifyInfo("我是" + userBean.getName());
        }
    }

    @Override
    public void sendApply(String acceptId, String info, String remark, boolean checked) {
        UserInfoBean userBean = userModel.getUserInfo();
        if (userBean == null) {
            return;
        }
        // The switch maps inversely: on sends showDetail "0" and off sends "1". The request is
        // tied to the presenter's lifecycle up to ActivityEvent.DESTROY.
        friendVerifyModel.requestApply(acceptId, info, remark, checked ? "0" : "1", userBean.getUuid(),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (getView() != null) {
                            getView().toastMessage("申请已发送");
                            // The view is checked again inside the delayed task because it may be
                            // detached during the one-second wait.
                            new Handler().postDelayed(() -> {
                                if (getView() != null) {
                                    getView().onBackPressed();
                                }
                            }, 1000);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (getView() != null) {
                            getView().toastMessage(msg);
                        }
                    }
                }, getLifecycle(), ActivityEvent.DESTROY);
    }
}
