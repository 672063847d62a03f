/*
 * Pairs an HTTP status, or -1, with a message to show; from() turns any throwable into one so that
 * callers only handle code and message.
 */
package com.eldero.android.http.exception;

import com.eldero.android.base.BaseConfig;

import java.io.IOException;

/**
 * A failed request: the HTTP status (or -1 when there is none) and the message to show.
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** Wraps any failure; a transport failure gets code -1 and the request-error message. */
    public static ApiException from(Throwable t) {
        // An existing ApiException is returned as is, keeping its real status.
        if (t instanceof ApiException) {
            return (ApiException) t;
        }
        // The IOException's own text, such as a timeout message, is replaced with the generic
        // request-error message.
        if (t instanceof IOException) {
            return new ApiException(-1, BaseConfig.MSG_REQUEST_ERROR);
        }
        // Other throwables keep their message when they have one.
        return new ApiException(-1, t.getMessage() == null ? BaseConfig.MSG_REQUEST_ERROR : t.getMessage());
    }
}
