/*
 * Presenter between LiveListActivity and LiveListModel. It reads the user once, runs the list and
 * limit requests, and forwards results to the view only while getView() is non-null, since replies
 * can arrive after the screen is gone. A push with command 46 reloads the list only when this
 * screen is on top. A push with command 51 tells the view to show the forced-logout dialog.
 */
package com.eldero.android.chat.live;

import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.JSON;

import android.app.Activity;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.ChatActivityManager;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.websocket.SocketListener;
import com.eldero.android.websocket.WebSocketHandler;
import com.eldero.android.websocket.WebSocketManager;
import com.eldero.android.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;
import java.util.List;

import com.trello.rxlifecycle2.android.ActivityEvent;

import org.java_websocket.framing.Framedata;

/**
 * Registers itself with the default socket manager when constructed. It reacts only to text
 * messages with commands 46 and 51. It leaves the manager in detachView.
 */
public class LiveListPresenter extends BasePresenter<LiveListConstract.View, ActivityEvent> implements LiveListConstract.Presenter, SocketListener {

    private final LiveListModel<ActivityEvent> mLiveListModel = new LiveListModel<>();
    /**
     * Read once when the presenter is built and public so that the activity can put the uuid into
     * the live URL. When it is null, both requests return without doing anything.
     */
    public final UserInfoBean userInfo = new UserModel().getUserInfo();
    private final WebSocketManager manager = WebSocketHandler.getDefault();

    public LiveListPresenter() {
        manager.addListener(this);
    }

    /**
     * Called when the screen is destroyed; the presenter leaves the socket manager it joined.
     */
    @Override
    public void detachView() {
        super.detachView();
        manager.removeListener(this);
    }

    /**
     * Gives the name of the activity currently on top, used to decide whether a push should reload
     * this list.
     */
    private String getRunningActivityName() {
        Activity topActivity = ChatActivityManager.getInstance().getCurrentActivity();
        String runningActivity = ChatActivityManager.getInstance().getRunningActivityName(topActivity);
        return runningActivity;
    }

    @Override
    public void getLiveList() {
        if (userInfo == null) {
            return;
        }
        mLiveListModel.requestLiveList(userInfo.getUserId(), new RequestCallBack<List<LiveBean>>() {
            @Override
            public void onSuccess(List<LiveBean> liveBeans) {
                if (liveBeans == null) {
                    return;
                } else {
                    if (getView() != null) {
                        getView().showLiveList(liveBeans);
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                // Any failure, including a reply with success false or with missing data, replaces
                // the loading view with the error view.
                if (getView() != null) {
                    getView().showErrorView();
                }
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void getLiveLimit(String liveId) {
        if (userInfo == null) {
            return;
        }
        // The uuid is passed as the user id here, and in the model it only tags the analytics
        // reports.
        mLiveListModel.requestLiveLimit(userInfo.getUuid(), liveId, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean limit) {
                if (limit == null) {
                    return;
                } else {
                    if (getView() != null) {
                        getView().showLiveLimit(limit);
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                // A failed limit check also shows the list's error view, in place of the rows.
                if (getView() != null) {
                    getView().showErrorView();
                }
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    /**
     * These connection lifecycle events need no handling on this screen.
     */
    @Override
    public void onConnect() {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onConnectFailed(Throwable e) {

    }

    @Override
    public void onPing(Framedata e) {

    }

    @Override
    public void onPong(Framedata e) {

    }

    @Override
    public void onSendDataError(ErrorResponse errorResponse) {

    }

    @Override
    public <T> void onMessage(String text, T data) {
        // Every text frame is parsed. The data object may be absent and is read only for command
        // 51.
        JSONObject entity = JSON.parseObject(text);
        JSONObject body = entity.getJSONObject("data");
        int command = entity.getIntValue("command");

        // 46: reload the live list while it is on screen
        if (command == 46) {
            String runningActivityName = getRunningActivityName();
            // Compared against the fully qualified class name as a string, so renaming or moving
            // LiveListActivity would stop these reloads without any error.
            if ("com.eldero.android.chat.live.LiveListActivity".equals(runningActivityName)) {
                getLiveList();
            }
        // 51: forced logout
        } else if (command == 51) {
            if (userInfo == null) {
                return;
            }
            if (getView() != null) {
                // The push's type value is passed through as forceType, and the activity hands it
                // to updateUtil's force-exit dialog.
                getView().onForceExit(userInfo.getUserId(), body.getIntValue("type"));
            }
        }
    }

    /**
     * Binary frames are ignored on this screen.
     */
    @Override
    public <T> void onMessage(ByteBuffer bytes, T data) {

    }
}
