/*
 * Payload of type T that a request holds, sends over a WebSocketClient, and releases.
 */
package com.eldero.android.websocket.request;

import org.java_websocket.client.WebSocketClient;

public interface Request<T> {

    T getRequestData();

    void setRequestData(T data);

    void release();

    void send(WebSocketClient client);

}
