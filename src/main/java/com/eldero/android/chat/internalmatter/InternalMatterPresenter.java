package com.eldero.android.chat.internalmatter;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;

import app.worklog.WorkLogApi;
import com.ixlevik.android.worklog.bean.WorkLogDetail;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;

/**
 * Serves the web-app and attachment screens: the signed-in user (or the login screen), file
 * downloads with their operation record, and the work-log detail a page asks to edit.
 */
public class InternalMatterPresenter extends BasePresenter<InternalMatterContract.View, ActivityEvent>
        implements InternalMatterContract.Presenter {
    /** Operation states sent to saveFileOperation: 0 preview, 1 download. */
    private static final int STATE_PREVIEW = 0;

    /**
     * Both models are made once per presenter and shared by all calls.
     */
    private final InternalMatterModel model = new InternalMatterModel();
    private final UserModel userModel = new UserModel();

    /**
     * With no signed-in user, an empty string is sent as the user id instead of null.
     */
    private String userId() {
        UserInfoBean userInfo = userModel.getUserInfo();
        return userInfo == null ? "" : userInfo.getUserId();
    }

    @Override
    public void getUcenterToken(Context context) {
        UserInfoBean userInfo = userModel.getUserInfo();
        // The user is read before the view check, but nothing is sent when the view is gone.
        if (getView() == null) {
            return;
        }
        // No stored user sends the screen to login; otherwise the view gets the whole user info.
        if (userInfo == null) {
            getView().intentLogin();
        } else {
            getView().setUserInfoBean(userInfo);
        }
    }

    @Override
    public void downFile(String url, String downUrl) {
        // Both links and the user id go to the model, and the result comes back through the shared
        // download callback.
        model.downFile(url, downUrl, userId(), downloadCallback());
    }

    /**
     * Records that a file was previewed; fileSize is the size text of the link, 0 when it is no
     * number.
     */
    @Override
    public void previewFileOperation(String fileName, String fileSize, String filePath) {
        // For example, "2048" is recorded as 2048. Text such as "2 MB", an empty string or null
        // throws NumberFormatException and is recorded as 0, so a bad size never stops the record.
        long size;
        try {
            size = Long.parseLong(fileSize);
        } catch (NumberFormatException e) {
            size = 0;
        }
        model.saveFileOperation(userId(), STATE_PREVIEW, fileName, size, filePath);
    }

    @Override
    public void fileDownNew(String msgId, String type, String redirectId, String token, String path) {
        // The arguments are passed on in order after the user id, and the reply goes through the
        // same download callback as downFile.
        model.fileDownNew(userId(), msgId, type, redirectId, token, path, downloadCallback());
    }

    @Override
    public void requestWorkLogDetail(String workLogId) {
        // On success the view opens the detail; on failure it shows the error text. Neither
        // callback does anything if the view has gone by then.
        new WorkLogApi().fetchWorkLogDetail(workLogId, new RequestCallBack<WorkLogDetail>() {
            @Override
            public void onSuccess(WorkLogDetail detail) {
                if (getView() != null) {
                    getView().intentWorkLogDetail(detail);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().toastMessage(errorMsg);
                }
            }
        });
    }

    /**
     * A new callback is built for every request, and each one checks the view again when it
     * answers.
     */
    private RequestCallBack<String> downloadCallback() {
        return new RequestCallBack<String>() {
            @Override
            public void onSuccess(String path) {
                if (getView() != null) {
                    getView().toDown(path);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().toastMessage(errorMsg);
                }
            }
        };
    }
}
