/*
 * Response carrying data of type T; onResponse receives a dispatcher and a delivery to act on, and
 * release frees the response.
 */
package com.eldero.android.websocket.response;

import com.eldero.android.websocket.dispatcher.IResponseDispatcher;
import com.eldero.android.websocket.dispatcher.ResponseDelivery;

public interface Response<T> {

    T getResponseData();

    void setResponseData(T data);

    void release();

    void onResponse(IResponseDispatcher dispatcher, ResponseDelivery delivery);

}
