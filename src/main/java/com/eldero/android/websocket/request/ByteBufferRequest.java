/*
 * Request holding a ByteBuffer payload: send passes the held buffer to the WebSocket client as a
 * binary message, and release hands the object back to RequestFactory for reuse.
 */
package com.eldero.android.websocket.request;

import java.nio.ByteBuffer;

import org.java_websocket.client.WebSocketClient;

public class ByteBufferRequest implements Request<ByteBuffer> {

    private ByteBuffer data;

    @Override
    public void release() {
        RequestFactory.releaseByteBufferRequest(this);
    }

    @Override
    public void send(WebSocketClient client) {
        // data must be set through setRequestData before send is called.
        client.send(data);
    }

    @Override
    public String toString() {
        // Prints "null" when no buffer has been set yet, so toString works on a fresh request.
        return String.format("[@ByteBufferRequest%s,ByteBuffer:%s]", hashCode(), (null == data ? "null" : data.toString()));
    }

    @Override
    public ByteBuffer getRequestData() {
        return data;
    }

    @Override
    public void setRequestData(ByteBuffer requestData) {
        this.data = requestData;
    }


}
