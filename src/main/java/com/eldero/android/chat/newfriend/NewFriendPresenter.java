/*
 * Runs the friend-request flows between the screen and NewFriendModel. Loading reads the signed-in
 * user from UserModel, requests that user's list and pushes the result to the view. It then marks
 * requests whose isAgree is 0 as read and, on success, posts "refreshApplyNum" on RxBus. A
 * successful single or bulk removal calls getApplyList again, so the screen always shows the
 * server's list afterwards. Every request is tied to getLifecycle() with ActivityEvent.DESTROY,
 * and getView() is null-checked before each view call.
 */
package com.eldero.android.chat.newfriend;

import com.alibaba.fastjson.JSONArray;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.complat.RxBus;

import java.util.List;

import com.trello.rxlifecycle2.android.ActivityEvent;

public class NewFriendPresenter extends BasePresenter<NewFriendContract.View, ActivityEvent> implements NewFriendContract.Presenter {

    private final NewFriendModel<ActivityEvent> newFriendModel = new NewFriendModel<>();

    private final UserModel userModel = new UserModel();

    /**
     * 获取好友申请列表
     */
    @Override
    public void getApplyList() {
        // With no stored user, no request is made and the view keeps whatever state it had, such
        // as loading.
        UserInfoBean userInfo = userModel.getUserInfo();
        if (userInfo == null) {
            return;
        }

        newFriendModel.requestApplyList(userInfo.getUuid(), new RequestCallBack<List<ApplyBean>>() {
            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().showErrorView();
                }
            }

            @Override
            public void onSuccess(List<ApplyBean> list) {
                if (list.size() == 0 && getView() != null) {
                    getView().showEmptyView();
                }
                if (getView() != null) {
                    getView().showApplyList(list);
                }

                // Marking as read runs after the list is handed to the view and does not depend on
                // the view still existing.
                requestReadApply(list);
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    /**
     * Collects the ids of requests with isAgree 0. For three requests with isAgree 0, 1 and 0, two
     * ids are sent. With none, hideView is called and no request goes out.
     */
    private void requestReadApply(List<ApplyBean> list) {
        JSONArray readList = new JSONArray();
        for (ApplyBean data : list) {
            if (data.getIsAgree() == 0) {
                readList.add(data.getIid());
            }
        }
        if (readList.size() == 0) {
            if (getView() != null) {
                getView().hideView();
            }
            return;
        }
        newFriendModel.requestReadApply(readList, new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String msg) {

            }

            // The null payload only signals other subscribers that the request count should be
            // refreshed.
            @Override
            public void onSuccess(String msg) {
                //通知刷新好友申请数量
                RxBus.getInstace().post("refreshApplyNum", null);
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void removeApply(ApplyBean data) {
        // The request is identified by its iid. On success the whole list is fetched again instead
        // of removing one row locally.
        newFriendModel.requestRemoveApply(data.getIid(), new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String msg) {

            }

            @Override
            public void onSuccess(String msg) {
                getApplyList();
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void removeBulkApply(List<ApplyBean> infos) {
        // Every shown request's id is included, whatever its isAgree value.
        JSONArray jsonArray = new JSONArray();
        for (ApplyBean data : infos) {
            jsonArray.add(data.getIid());
        }
        if (jsonArray.size() == 0) {
            if (getView() != null) {
                getView().hideView();
            }
            return;
        }
        newFriendModel.requestRemoveBulkApply(jsonArray, new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String msg) {

            }

            @Override
            public void onSuccess(String msg) {
                getApplyList();
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }
}
