/*
 * Declares the steps a reconnect strategy goes through: connect, error, connected, start and stop
 * reconnecting, and destroy. It also reports whether a reconnect is underway.
 */
package com.eldero.android.websocket;

public interface ReconnectManager {

    /**
     * 开始连接
     */
    void onConnect();

    /**
     * 连接异常
     */
    void onConnectError(Throwable t);

    /**
     * 网络已经连接好了...
     */
    void onConnected();

    /**
     * 开始重连
     */
    void startReconnect();

    /**
     * 停止重连
     */
    void stopReconnect();

    /**
     * 资源回收
     */
    void destroy();

    /**
     * 是否正在重连
     * @return .
     */
    boolean reconnecting();

    /**
     * Callback with one method for a gained connection and one for a lost one.
     */
    interface OnConnectListener {

        void onConnected();

        void onDisconnect();
    }

}
