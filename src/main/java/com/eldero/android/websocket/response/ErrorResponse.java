/*
 * Value object that WebSocketManager fills in sendError and posts to listeners through
 * onSendDataError.
 */
package com.eldero.android.websocket.response;

import com.eldero.android.websocket.request.Request;

/**
 * A send that failed: the request that was to go out, why it failed and the cause.
 */
public class ErrorResponse {

    /** The socket was not connected. */
    public static final int ERROR_NO_CONNECT = 0;
    /** The socket threw while sending. */
    public static final int ERROR_UNKNOWN = 1;

    /**
     * The request that failed, so a listener can read what was meant to go out.
     */
    private Request<?> requestData;
    private int errorCode;
    /**
     * Null for ERROR_NO_CONNECT; the exception thrown by the send for ERROR_UNKNOWN.
     */
    private Throwable cause;

    public Request<?> getRequestData() {
        return requestData;
    }

    public void setRequestData(Request<?> requestData) {
        this.requestData = requestData;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public Throwable getCause() {
        return cause;
    }

    public void setCause(Throwable cause) {
        this.cause = cause;
    }
}
