package com.eldero.android.websocket;

import com.eldero.android.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;

import org.java_websocket.framing.Framedata;

/**
 * Text and binary frames each get their own onMessage. T is whatever parsed type the
 * implementation produces, and its type is not checked.
 */
public interface SocketListener {

    /**
     * 当 WebSocket 连接成功时，将回调此方法
     */
    void onConnected();

    /**
     * 当 WebSocket 连接中时，将回调此方法
     */
    void onConnect();

    /**
     * 当 WebSocket 断开连接时，将回调此方法
     */
    void onDisconnect();

    /**
     * 当 WebSocket 发生连接异常时，将回调此方法
     *
     * @param t 异常
     */
    void onConnectFailed(Throwable t);

    /**
     * 当 Response 返回时，将回调此方法
     *
     * @param text    text 返回
     * @param message 序列化之后的 Response
     */
    <T> void onMessage(String text, T message);

    /**
     * 当 Response 返回时，将回调此方法
     *
     * @param bytes   byte 返回
     * @param message 序列化之后的 Response
     */
    <T> void onMessage(ByteBuffer bytes, T message);

    /**
     * 心跳 ping
     *
     * @param framedata 帧数据
     */
    void onPing(Framedata framedata);

    /**
     * 有人回复心跳
     *
     * @param framedata 帧数据
     */
    void onPong(Framedata framedata);

    /**
     * 发送数据异常
     *
     * @param errorResponse 异常返回
     */
    void onSendDataError(ErrorResponse errorResponse);
}
