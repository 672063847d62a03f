/*
 * Carries out the accept-friend-request action for FriendApplyActivity through FriendApplyModel.
 * On success it shows a toast, posts "refreshApplyList" on RxBus, and closes the screen one second
 * later. On failure it toasts the message the model supplies.
 */
package com.eldero.android.chat.friendapply;

import android.os.Handler;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.RxBus;

import com.trello.rxlifecycle2.android.ActivityEvent;

public class FriendApplyPresenter extends BasePresenter<FriendApplyContract.View, ActivityEvent>
        implements FriendApplyContract.Presenter {

    private final FriendApplyModel<ActivityEvent> friendApplyModel = new FriendApplyModel<>();

    @Override
    public void agreeApply(String remark, boolean showInfo, String appId) {
        // Example: the switch on (true) sends "0", and off (false) sends "1".
        String infoPar = showInfo ? "0" : "1";
        // The request is passed the presenter lifecycle and ActivityEvent.DESTROY.
        friendApplyModel.requestAgreeApply(remark, infoPar, appId, new RequestCallBack<String>() {
            @Override
            public void onFail(int errorCode, String message) {
                // The view may already be detached when the response arrives, so every callback
                // checks it first.
                if (getView() != null) {
                    getView().toastMessage(message);
                }
            }

            @Override
            public void onSuccess(String body) {
                if (getView() != null) {
                    getView().toastMessage("请求已接受");
                    // The event carries no payload; it only tells subscribers to reload the apply
                    // list.
                    RxBus.getInstace().post("refreshApplyList", null);
                    // The delay leaves the toast visible before the screen closes, and the view is
                    // checked again because it may be gone after the second.
                    new Handler().postDelayed(() -> {
                        if (getView() != null) {
                            getView().onBackPressed();
                        }
                    }, 1000);
                }

            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }


}
