/*
 * Reads the stored current user and the saved owner icon, then hands both to the view. getUserInfo
 * stops silently when UserModel returns no user, and it skips the callback when no view is
 * attached. The icon falls back to an empty string when nothing is stored under "ownerIcon".
 */
package com.eldero.android.chat.addfriend;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.complat.SPUtils;

import com.trello.rxlifecycle2.android.ActivityEvent;

public class AddFriendPresenter extends BasePresenter<AddFriendContract.View, ActivityEvent> implements AddFriendContract.Presenter {

    private final UserModel userModel;

    public AddFriendPresenter() {
        userModel = new UserModel();
    }

    @Override
    public void getUserInfo() {
        UserInfoBean userInfoBean = userModel.getUserInfo();
        if (userInfoBean == null) return;

        String ownerIcon = SPUtils.init().getString("ownerIcon", "");
        if (getView() != null) {
            getView().showUserInfo(userInfoBean, ownerIcon);
        }
    }
}
