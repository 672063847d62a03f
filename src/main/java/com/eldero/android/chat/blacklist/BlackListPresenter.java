/*
 * Connects the block list screen to its models, using the current user from UserModel as the
 * requester. getBlockList fetches the list and passes it to the view. setBlock sends a request for
 * the given user with a fixed "0" argument and, on success, calls getBlockList again so the screen
 * shows the server's updated list. With no current user, both methods return at once and the view
 * keeps whatever state it was in, such as loading. Every view call checks getView() for null,
 * since replies can arrive after the view has detached.
 */
package com.eldero.android.chat.blacklist;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.mainpagemore.MainPageMoreModel;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;

import java.util.List;

import com.trello.rxlifecycle2.android.ActivityEvent;

public class BlackListPresenter extends BasePresenter<BlackListContract.View, ActivityEvent> implements BlackListContract.Presenter {

    private final BlackListModel blackListModel;
    private final MainPageMoreModel<ActivityEvent> mainPageMoreModel;
    private final UserModel userModel;

    public BlackListPresenter() {
        super();
        blackListModel = new BlackListModel();
        mainPageMoreModel = new MainPageMoreModel<>();
        userModel = new UserModel();
    }

    @Override
    public void setBlock(String userId) {
        UserInfoBean userInfoBean = userModel.getUserInfo();
        if (userInfoBean == null) return;
        // Only this request is tied to the lifecycle and stops at ActivityEvent.DESTROY; the list
        // request is not.
        mainPageMoreModel.requestBlock(userId, "0", userInfoBean.getUuid(), new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().showErrorView();
                }
            }

            @Override
            public void onSuccess(String data) {
                // A full reload follows, rather than a local edit, so the list matches the server.
                getBlockList();
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void getBlockList() {
        UserInfoBean userInfoBean = userModel.getUserInfo();
        if (userInfoBean == null) return;
        blackListModel.requestBlockList(userInfoBean.getUuid(), new RequestCallBack<List<BlackList>>() {
            @Override
            public void onSuccess(List<BlackList> data) {
                if (getView() != null) {
                    getView().showBlackList(data);
                }
                // The list is passed to the view before this check, so for zero entries the empty
                // view replaces the just-shown list.
                if (data.size() == 0) {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().showErrorView();
                }
            }
        });
    }
}
