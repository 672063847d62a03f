/*
 * Creates the QR bitmap for the card screen and sends card messages over the shared WebSocket
 * connection. The constructor registers the presenter as a listener on the default socket manager.
 * After that, incoming text frames with command 12 are passed to the view as send confirmations,
 * and command 51 triggers the forced-logout dialog. Other socket callbacks do nothing.
 */
package com.eldero.android.chat.myiidcard;

import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.JSON;

import android.graphics.Bitmap;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.chat.conversation.ConversationModel;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.websocket.SocketListener;
import com.eldero.android.websocket.WebSocketHandler;
import com.eldero.android.websocket.WebSocketManager;
import com.eldero.android.websocket.response.ErrorResponse;
import com.eldero.android.widget.qrcode.QRCodeUtils;

import java.nio.ByteBuffer;

import com.trello.rxlifecycle2.android.ActivityEvent;

import org.java_websocket.framing.Framedata;

public class MyiidCardPresenter extends BasePresenter<MyiidCardContract.View, ActivityEvent> implements MyiidCardContract.Presenter, SocketListener {
    private final ConversationModel<ActivityEvent> conversationModel = new ConversationModel<>();
    private final UserModel userModel = new UserModel();
    /**
     * Null when no default socket manager exists, in which case no listener is registered and
     * sendMsg sends nothing.
     */
    private final WebSocketManager manager;


    public MyiidCardPresenter() {
        manager = WebSocketHandler.getDefault();
        if (manager != null) {
            manager.addListener(this);
        }
    }

    @Override
    public void getQrCode(String iid, int chatType) {
        // Encodes the payload as id, then "||", then chat type; for example, iid "abc" with
        // chatType 1 encodes "abc||1" in a 260 dp square.
        Bitmap bitmap = QRCodeUtils.createQRCode(iid + "||"+chatType,
                DensityUtils.dp2px(260), DensityUtils.dp2px(260), null);
        // If no bitmap was produced or the view is detached, nothing is shown.
        if (bitmap != null && getView() != null) {
            getView().showQrCode(bitmap);
        }
    }

    @Override
    public void onConnect() {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public <T> void onMessage(String text, T data) {
        try {
            // Parse errors and missing fields throw into the catch below, which only prints the
            // stack trace.
            JSONObject msgObj = JSON.parseObject(text);
            JSONObject contentObj = msgObj.getJSONObject("data");
            int command = msgObj.getIntValue("command");
            // Command 12 is not matched to a particular send; the view decides whether a selection
            // is pending.
            if (command == 12) {//发送消息
                if(getView()!=null){
                    getView().initentConversationActivity();
                }
            }else if (command == 51) {//强制退出登录通知
                UserInfoBean userInfo = userModel.getUserInfo();
                if (userInfo == null) return;
                if (getView() != null) {
                    getView().onForceExit(userInfo.getUserId(), contentObj.getIntValue("type"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisconnect() {

    }


    @Override
    public void onPing(Framedata frame) {

    }

    @Override
    public void onPong(Framedata frame) {

    }

    @Override
    public void onSendDataError(ErrorResponse errorResponse) {

    }

    @Override
    public <T> void onMessage(ByteBuffer bytes, T data) {

    }

    @Override
    public void onConnectFailed(Throwable e) {

    }

    @Override
    public void sendMsg(String receiver, String message, int type,String groupId) {
        UserInfoBean userInfo = userModel.getUserInfo();
        if (userInfo == null) return;
        // The chat mode argument is 2 when groupId is empty and 1 otherwise. For example, groupId
        // "" gives 2 and groupId "g1" gives 1. The sender's uuid and name come from the stored
        // user info.
        String sendMsg = conversationModel.getSendMsg(userInfo.getUuid(), receiver, message, type, StringUtils.isEmpty(groupId)?2:1, groupId,userInfo.getName(),null,null,null);
        if (manager != null)
            manager.send(sendMsg);
    }
}
