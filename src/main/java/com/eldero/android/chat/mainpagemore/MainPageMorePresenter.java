/*
 * Loads the settings for one friend's page and sends that page's changes (removing the friend,
 * blocking, showing details and special attention) through MainPageMoreModel, then reports each
 * outcome to the contract view. Every method first reads the logged-in user from UserModel and
 * sends its uuid together with the friend id. Each request is handed the presenter's lifecycle and
 * ActivityEvent.DESTROY along with its callback, and every callback checks getView() for null
 * before touching the view.
 */
package com.eldero.android.chat.mainpagemore;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.mainpagemore.bean.MainPageMore;
import com.eldero.android.chat.mainpagemore.bean.MainPageSetting;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;

import com.trello.rxlifecycle2.android.ActivityEvent;

public class MainPageMorePresenter extends BasePresenter<MainPageMoreContract.View, ActivityEvent> implements MainPageMoreContract.Presenter {

    private final MainPageMoreModel<ActivityEvent> mainPageMoreModel = new MainPageMoreModel<>();
    private final UserModel userModel = new UserModel();

    @Override
    public void getSetting(String friendId) {
        UserInfoBean userInfo = userModel.getUserInfo();
        // Without a current user there is no uuid to send, so the method returns without a request
        // and the view hears nothing; the same guard opens every method below.
        if (userInfo == null) return;
        mainPageMoreModel.requestGetSetting(friendId, userInfo.getUuid(), new RequestCallBack<MainPageSetting>() {
            @Override
            public void onFail(int errorCode, String message) {
                // Load and remove failures show the error view, while the three toggle methods
                // below toast the message from the failed request instead.
                if (getView() != null) getView().showErrorView();
            }

            @Override
            public void onSuccess(MainPageSetting mainPageSetting) {
                // A null result is replaced by a fresh MainPageSetting whose int flags are all 0,
                // so by the field comments the view shows an unblocked friend, details shown and
                // no special attention.
                if (mainPageSetting == null) mainPageSetting = new MainPageSetting();
                if (getView() != null) getView().showMainPageSetting(mainPageSetting);
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void relieveFriendRelation(String friendId) {
        UserInfoBean userInfo = userModel.getUserInfo();
        if (userInfo == null) return;
        mainPageMoreModel.requestRelieveFriendRelation(friendId, userInfo.getUuid(), new RequestCallBack<String>() {
            @Override
            public void onFail(int errorCode, String message) {
                if (getView() != null) getView().showErrorView();
            }

            @Override
            public void onSuccess(String s) {
                if (getView() != null) getView().relieveFriendSuccess();
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }
    // 设置屏蔽
    @Override
    public void setBlock(String friendId, MainPageMore mainPageMore, boolean isBlock) {
        UserInfoBean userInfo = userModel.getUserInfo();
        if (userInfo == null) return;
        // True sends "1" and false sends "0", the same encoding as MainPageSetting.block, where 1
        // means blocked.
        mainPageMoreModel.requestBlock(friendId, isBlock ? "1" : "0", userInfo.getUuid(), new RequestCallBack<String>() {
            @Override
            public void onFail(int errorCode, String message) {
                if (getView() != null) getView().toastMessage(message);
            }

            @Override
            public void onSuccess(String s) {
                // The view gets back the same MainPageMore and the requested flag; the presenter
                // changes neither itself, and on failure nothing is updated.
                if (getView() != null) getView().updateMainPageMore(mainPageMore, isBlock);
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }
    // 是否显示详情
    @Override
    public void setShowDetail(String friendId, MainPageMore mainPageMore, boolean isShowDetail) {
        UserInfoBean userInfo = userModel.getUserInfo();
        if (userInfo == null) return;
        // Inverted relative to the other toggles because showDetail uses 0 for shown: isShowDetail
        // true sends "0" and false sends "1".
        mainPageMoreModel.requestShowDetail(friendId, isShowDetail ? "0" : "1", userInfo.getUuid(), new RequestCallBack<String>() {
            @Override
            public void onFail(int errorCode, String message) {
                if (getView() != null) getView().toastMessage(message);
            }

            @Override
            public void onSuccess(String s) {
                if (getView() != null) getView().updateMainPageMore(mainPageMore, isShowDetail);
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }
    // 设置特别关心
    @Override
    public void setSpecialAttention(String friendId, MainPageMore mainPageMore, boolean isAttention) {
        UserInfoBean userInfo = userModel.getUserInfo();
        if (userInfo == null) return;
        // Same 1/0 encoding as block: isAttention true sends "1", matching specialAttention where
        // 1 means yes.
        mainPageMoreModel.requestSpecialAttention(friendId, isAttention ? "1" : "0", userInfo.getUuid(), new RequestCallBack<String>() {
            @Override
            public void onFail(int errorCode, String message) {
                if (getView() != null) getView().toastMessage(message);
            }

            @Override
            public void onSuccess(String s) {
                if (getView() != null) getView().updateMainPageMore(mainPageMore, isAttention);
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }
}
