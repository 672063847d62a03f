/*
 * Implemented anonymously by callers; ChannelModel wraps one around another to turn a raw string
 * reply into typed data.
 */
package com.eldero.android.callback;

/**
 * Result of a request: onSuccess with the data, or onFail with a code and a message.
 */
public abstract class RequestCallBack<T> {

    public abstract void onSuccess(T data);

    public abstract void onFail(int code, String msg);
}
