/*
 * Callbacks that turn WebSocket client events into dispatch calls: text and binary messages,
 * connect and connect failure, connected, disconnect, send errors, and ping and pong frames. Each
 * callback also receives the ResponseDelivery through which listeners are to be reached.
 */
package com.eldero.android.websocket.dispatcher;

import com.eldero.android.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;

import org.java_websocket.framing.Framedata;

public interface IResponseDispatcher {

    void onMessage(String message, ResponseDelivery responseDelivery);


    void onMessage(ByteBuffer message, ResponseDelivery responseDelivery);


    void onConnectFailed(Throwable t, ResponseDelivery responseDelivery);

    void onConnect(ResponseDelivery responseDelivery);

    void onDisconnect(ResponseDelivery responseDelivery);

    void onSendDataError(ErrorResponse errorResponse, ResponseDelivery responseDelivery);

    void onConnected(ResponseDelivery responseDelivery);

    void onPing(Framedata pingFrame, ResponseDelivery responseDelivery);

    void onPong(Framedata pongFrame, ResponseDelivery responseDelivery);

}
