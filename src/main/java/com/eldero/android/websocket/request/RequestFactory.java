/*
 * Static factory that wraps a payload in a typed request; the package-private release methods only
 * null the payload, with no pooling or reuse.
 */
package com.eldero.android.websocket.request;

import java.nio.ByteBuffer;

/**
 * Makes the requests a WebSocketManager sends; a released request drops its data.
 */
public class RequestFactory {

    public static Request<String> createStringRequest(String data) {
        StringRequest request = new StringRequest();
        request.setRequestData(data);
        return request;
    }

    public static Request<ByteBuffer> createByteBufferRequest(ByteBuffer data) {
        ByteBufferRequest request = new ByteBufferRequest();
        request.setRequestData(data);
        return request;
    }

    /**
     * Reached through StringRequest.release(); after it, getRequestData returns null.
     */
    static void releaseStringRequest(StringRequest request) {
        request.setRequestData(null);
    }

    static void releaseByteBufferRequest(ByteBufferRequest request) {
        request.setRequestData(null);
    }
}
