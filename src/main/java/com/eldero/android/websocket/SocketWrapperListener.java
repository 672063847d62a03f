package com.eldero.android.websocket;

import com.eldero.android.websocket.request.Request;
import com.eldero.android.websocket.response.Response;

/**
 * Delivers a whole Response rather than raw text plus a parsed value. A send failure carries the
 * failed Request, an int errorType and the cause.
 */
public interface SocketWrapperListener {

    /**
     * 当 WebSocket 连接中时，将回调此方法
     */
    void onConnect();

    /**
     * 当 WebSocket 连接成功后，将回调此方法
     */
    void onConnected();

    /**
     * 当 WebSocket 断开连接时，将回调此方法
     */
    void onDisconnect();

    /**
     * 当 WebSocket 连接失败时，将回调此方法
     */
    void onConnectFailed(Throwable t);

    /**
     * 当 Response 返回时，将回调此方法
     */
    void onMessage(Response response);

    /**
     * 当 Request 发送错误时，将回调此方法
     */
    void onSendDataError(Request request, int errorType, Throwable t);
}
