/*
 * Plain mutable holder with no defaults beyond Java's zero, false and null; WebSocketManager reads
 * it at each start, so changes to the held object affect the next connect.
 */
package com.eldero.android.websocket;

/**
 * How a WebSocketManager connects: the address, the connect timeout (ms), the lost-connection
 * check interval (s, 0 = off), how many times it retries after a failed connect, and whether a
 * network change should reconnect.
 */
public class WebSocketSetting {

    /**
     * A null URL makes start report onConnectFailed, and init never reconnects to it.
     */
    private String connectUrl;
    /**
     * Handed to the socket client; the default 0 puts no time limit on connecting.
     */
    private int connectTimeout;
    private int connectionLostTimeout;
    /**
     * At 0 a failed connect is reported but not retried; at n, up to n retries follow,
     * RECONNECT_INTERVAL apart.
     */
    private int reconnectFrequency;
    private boolean reconnectWithNetworkChanged;

    public String getConnectUrl() {
        return connectUrl;
    }

    public void setConnectUrl(String connectUrl) {
        this.connectUrl = connectUrl;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getConnectionLostTimeout() {
        return connectionLostTimeout;
    }

    public void setConnectionLostTimeout(int connectionLostTimeout) {
        this.connectionLostTimeout = connectionLostTimeout;
    }

    public int getReconnectFrequency() {
        return reconnectFrequency;
    }

    public void setReconnectFrequency(int reconnectFrequency) {
        this.reconnectFrequency = reconnectFrequency;
    }

    public boolean isReconnectWithNetworkChanged() {
        return reconnectWithNetworkChanged;
    }

    public void setReconnectWithNetworkChanged(boolean reconnectWithNetworkChanged) {
        this.reconnectWithNetworkChanged = reconnectWithNetworkChanged;
    }
}
