/*
 * Holds one string payload; send hands it to the client unchanged, and release nulls it through
 * RequestFactory.
 */
package com.eldero.android.websocket.request;

import org.java_websocket.client.WebSocketClient;

/**
 * A text frame to send.
 */
public class StringRequest implements Request<String> {

    private String data;

    @Override
    public String getRequestData() {
        return data;
    }

    @Override
    public void setRequestData(String requestData) {
        this.data = requestData;
    }

    @Override
    public void release() {
        RequestFactory.releaseStringRequest(this);
    }

    @Override
    public void send(WebSocketClient client) {
        client.send(data);
    }

    @Override
    public String toString() {
        // Identity hash plus payload, so a logged failed send shows which request and what text.
        return String.format("[@StringRequest%s,String:%s]", hashCode(), data);
    }
}
