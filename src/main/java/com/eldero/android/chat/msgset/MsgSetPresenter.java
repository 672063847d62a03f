/*
 * Loads and changes the current user's message settings over HTTP, and listens on the shared
 * WebSocket for server pushes of the same settings. userInfo is read once when the presenter is
 * built, and each request returns early if it was null. The toggle requests only toast on failure.
 * The view's switch state is updated by onMessage when the server sends command 48 or 49, and
 * command 51 is passed to the view's onForceExit. The constructor registers this presenter as a
 * listener on the shared manager.
 */
package com.eldero.android.chat.msgset;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.chat.mainpage.bean.UserPage;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.websocket.SocketListener;
import com.eldero.android.websocket.WebSocketHandler;
import com.eldero.android.websocket.WebSocketManager;
import com.eldero.android.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

import com.trello.rxlifecycle2.android.ActivityEvent;

import org.java_websocket.framing.Framedata;

public class MsgSetPresenter extends BasePresenter<MsgSetContract.View, ActivityEvent> implements MsgSetContract.Presenter, SocketListener {
    private final UserModel userModel = new UserModel();
    /**
     * Captured during construction, so a user stored after this presenter exists is not seen.
     */
    public final UserInfoBean userInfo = userModel.getUserInfo();
    private final WebSocketManager manager = WebSocketHandler.getDefault();

    public MsgSetPresenter() {
        manager.addListener(this);
    }

    @Override
    public void requestMainPage() {
        if (userInfo == null) {
            return;
        }
        // Requests the user's own page, with an empty otherId and the uuid as myId.
        HttpUtils.post("front/user/mainPage")
                .upForms("otherId", "")
                .upForms("myId", userInfo.getUuid())
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            com.alibaba.fastjson.JSONObject entity = JSON.parseObject(result);
                            String msg = entity.getString("message");
                            // Only an explicit false stops here; a missing success flag falls
                            // through to parsing data.
                            if (Boolean.FALSE.equals(entity.getBoolean("success"))) {
                                if (getView() != null) {
                                    getView().toastMessage(msg);
                                }
                                return;
                            }
                            // A missing data or mainPage field throws, and the catch below leaves
                            // the view unchanged.
                            com.alibaba.fastjson.JSONObject data = entity.getJSONObject("data");
                            UserPage userPage = data.getObject("mainPage", UserPage.class);
                            if (getView() != null) {
                                getView().showUserPage(userPage);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        if (getView() != null) {
                            getView().toastMessage(errorMessage);
                        }
                    }
                });
    }


    @Override
    public void requestOpenMsgPush(String type) {
        if (userInfo == null) {
            return;
        }
        // Sends the type exactly as the activity computed it. A successful reply changes nothing
        // in the view.
        HttpUtils.post(ChatConfig.OPEN_MSG_PUSH_URL)
                .upForms("type", type)
                .upForms("userId", userInfo.getUuid())
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            com.alibaba.fastjson.JSONObject entity = JSON.parseObject(result);
                            String msg = entity.getString("message");
                            // Any parse or unboxing exception is caught below and only printed.
                            boolean success = entity.getBoolean("success");
                            if (!success) {
                                if (getView() != null) {
                                    getView().toastMessage(msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        if (getView() != null) {
                            getView().toastMessage(errorMessage);
                        }
                    }
                });
    }


    @Override
    public void requestShowMsgDetail(String type) {
        if (userInfo == null) {
            return;
        }
        // Same flow as requestOpenMsgPush, but against SHOW_MSG_DETAIL_URL.
        HttpUtils.post(ChatConfig.SHOW_MSG_DETAIL_URL)
                .upForms("type", type)
                .upForms("userId", userInfo.getUuid())
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            com.alibaba.fastjson.JSONObject entity = JSON.parseObject(result);
                            String msg = entity.getString("message");
                            boolean success = entity.getBoolean("success");
                            if (!success) {
                                if (getView() != null) {
                                    getView().toastMessage(msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        if (getView() != null) {
                            getView().toastMessage(errorMessage);
                        }
                    }
                });
    }


    /**
     * Apart from text messages, the socket callbacks are empty.
     */
    @Override
    public void onConnect() {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onConnectFailed(Throwable e) {

    }

    @Override
    public void onSendDataError(ErrorResponse errorResponse) {

    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public <T> void onMessage(ByteBuffer bytes, T data) {

    }

    @Override
    public <T> void onMessage(String text, T data) {
        try {
            // Expects a JSON object with a numeric command (default 0) and a data object. Messages
            // without a data object are ignored, and malformed JSON is only printed.
            JSONObject itemData = new JSONObject(text);
            int command = itemData.optInt("command", 0);
            final JSONObject jsonObject = itemData.optJSONObject("data");
            if (jsonObject == null) return;
            // For 48 and 49, a missing type becomes "", which the view shows as selected because
            // it is not "1".
            if (command == 48) {
                String type = jsonObject.optString("type", "");
                if (getView() != null) {
                    getView().showMsgPush(type);
                }
            } else if (command == 49) {
                String type = jsonObject.optString("type", "");
                if (getView() != null) {
                    getView().showMsgDetail(type);
                }
            } else if (command == 51) {
                if (userInfo == null) return;
                if (getView() != null) {
                    // Passes getUserId rather than the uuid used in HTTP requests. The exit type
                    // defaults to 1.
                    getView().onForceExit(userInfo.getUserId(), jsonObject.optInt("type", 1));
                }
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onPing(Framedata pingFrame) {

    }

    @Override
    public void onPong(Framedata pongFrame) {

    }
}
