/*
 * Runs one connection at a time and posts its events to SocketListeners on the main looper.
 * connectState moves from UNCONNECTED to CONNECTING in start, to CONNECTED in onOpen, and back in
 * onClose or closeClient; start acts only from UNCONNECTED. Each attempt stores a new inner Client
 * in client, and a Client that is no longer stored ignores its own callbacks. Failed connects go
 * to the retry manager, which schedules start again on the main handler.
 */
package com.eldero.android.websocket;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.eldero.android.websocket.request.Request;
import com.eldero.android.websocket.request.RequestFactory;
import com.eldero.android.websocket.response.ErrorResponse;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One web socket connection (Java-WebSocket client) and its listeners. Events reach the
 * listeners on the main thread. A failed connect is retried up to the setting's reconnect
 * frequency, one attempt every RECONNECT_INTERVAL ms.
 */
public class WebSocketManager {

    private static final String TAG = "WebSocketManager";

    public static final int STATE_UNCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    private static final long RECONNECT_INTERVAL = 3000;

    private final List<SocketListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebSocketSetting setting;
    private WebSocketClient client;
    /**
     * volatile because the socket library calls back on its own thread while send reads the state
     * from any thread.
     */
    private volatile int connectState = STATE_UNCONNECTED;
    /**
     * Set by destroy and cleared only by reconnect; while set, start returns at once and failed
     * connects are not retried.
     */
    private boolean destroyed;
    private final ReconnectManager reconnectManager = new RetryReconnectManager();

    public WebSocketManager(WebSocketSetting setting) {
        this.setting = setting;
    }

    public WebSocketSetting getSetting() {
        return setting;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public int getConnectState() {
        return connectState;
    }

    public WebSocketManager addListener(SocketListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        return this;
    }

    public void removeListener(SocketListener listener) {
        listeners.remove(listener);
    }

    public synchronized void start() {
        // Returns while CONNECTING or CONNECTED, so a second start, or a retry racing with init,
        // cannot open a second socket.
        if (destroyed || connectState != STATE_UNCONNECTED) {
            return;
        }
        URI uri;
        try {
            uri = toUri(setting.getConnectUrl());
        } catch (RuntimeException | java.net.URISyntaxException e) {
            // A URL that does not parse, including null, whose indexOf throws
            // NullPointerException, is reported once through onConnectFailed; state stays
            // UNCONNECTED and no retry is scheduled.
            deliver(l -> l.onConnectFailed(e));
            return;
        }
        connectState = STATE_CONNECTING;
        deliver(SocketListener::onConnect);
        // client is stored before connect so that the new Client's current() check already holds
        // when its first callback arrives.
        client = new Client(uri);
        client.setConnectionLostTimeout(setting.getConnectionLostTimeout());
        client.connect();
    }

    /**
     * The connect URL carries user names raw in its query; they are quoted here (spaces and
     * non-ASCII as %XX) so that the URL parses.
     */
    private static URI toUri(String url) throws java.net.URISyntaxException {
        int q = url.indexOf('?');
        if (q < 0) {
            return new URI(url);
        }
        URI base = new URI(url.substring(0, q));
        return URI.create(new URI(base.getScheme(), base.getAuthority(), base.getPath(),
                url.substring(q + 1), null).toASCIIString());
    }

    public synchronized void reconnect(WebSocketSetting newSetting) {
        if (newSetting != null) {
            setting = newSetting;
        }
        destroyed = false;
        // Must come before start, which returns early unless the state is UNCONNECTED; it also
        // posts onDisconnect if a socket was connecting or connected.
        closeClient();
        // destroy rather than stopReconnect, so the retry count restarts at zero for the new
        // connection.
        reconnectManager.destroy();
        start();
    }

    public synchronized void disConnect() {
        reconnectManager.stopReconnect();
        closeClient();
    }

    public synchronized void destroy() {
        // Set first so that a retry running later finds destroyed and does nothing; listeners must
        // be added again after a reconnect.
        destroyed = true;
        reconnectManager.destroy();
        closeClient();
        listeners.clear();
    }

    public void send(String text) {
        send(RequestFactory.createStringRequest(text));
    }

    private void send(Request<?> request) {
        // client is read once into a local so that a concurrent closeClient nulling the field
        // cannot slip in between the check and the send.
        WebSocketClient c = client;
        if (c == null || connectState != STATE_CONNECTED) {
            // Send failures reach listeners through onSendDataError rather than being thrown; e.g.
            // a send while CONNECTING gives ERROR_NO_CONNECT.
            sendError(request, ErrorResponse.ERROR_NO_CONNECT, null);
            return;
        }
        try {
            request.send(c);
        } catch (Exception e) {
            sendError(request, ErrorResponse.ERROR_UNKNOWN, e);
        }
    }

    private void sendError(Request<?> request, int code, Throwable cause) {
        ErrorResponse errorResponse = new ErrorResponse();
        errorResponse.setRequestData(request);
        errorResponse.setErrorCode(code);
        errorResponse.setCause(cause);
        deliver(l -> l.onSendDataError(errorResponse));
    }

    private void closeClient() {
        // Field and state are reset before close(), so the Client's onClose finds it is no longer
        // current and neither reports a drop nor schedules a retry; onDisconnect is posted here
        // instead.
        WebSocketClient c = client;
        client = null;
        boolean wasOpen = connectState != STATE_UNCONNECTED;
        connectState = STATE_UNCONNECTED;
        if (c != null) {
            c.close();
        }
        if (wasOpen) {
            deliver(SocketListener::onDisconnect);
        }
    }

    private void deliver(Event event) {
        // Every listener event passes through here, so it runs on the UI thread in posting order,
        // whatever thread raised it.
        mainHandler.post(() -> {
            for (SocketListener listener : listeners) {
                event.on(listener);
            }
        });
    }

    private interface Event {
        void on(SocketListener listener);
    }

    private class Client extends WebSocketClient {

        Client(URI uri) {
            super(uri, new org.java_websocket.drafts.Draft_6455(), null, setting.getConnectTimeout());
        }

        private boolean current() {
            return client == this;
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            if (!current()) {
                return;
            }
            connectState = STATE_CONNECTED;
            reconnectManager.onConnected();
            deliver(SocketListener::onConnected);
        }

        @Override
        public void onMessage(String message) {
            if (current()) {
                deliver(l -> l.onMessage(message, null));
            }
        }

        @Override
        public void onMessage(ByteBuffer bytes) {
            if (current()) {
                deliver(l -> l.onMessage(bytes, null));
            }
        }

        @Override
        public void onWebsocketPing(WebSocket conn, Framedata f) {
            super.onWebsocketPing(conn, f);
            if (current()) {
                deliver(l -> l.onPing(f));
            }
        }

        @Override
        public void onWebsocketPong(WebSocket conn, Framedata f) {
            super.onWebsocketPong(conn, f);
            if (current()) {
                deliver(l -> l.onPong(f));
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            if (!current()) {
                return;
            }
            // A close after onOpen is a drop and only posts onDisconnect, with no retry; a close
            // before onOpen is a failed connect and goes to the retry manager.
            boolean wasConnected = connectState == STATE_CONNECTED;
            connectState = STATE_UNCONNECTED;
            client = null;
            if (wasConnected) {
                deliver(SocketListener::onDisconnect);
            } else {
                reconnectManager.onConnectError(new IllegalStateException(reason));
            }
        }

        @Override
        public void onError(Exception ex) {
            Log.e(TAG, "web socket error", ex);
        }
    }

    /**
     * Retries a failed connect, at most reconnectFrequency times in a row.
     */
    private class RetryReconnectManager implements ReconnectManager {

        private int attempts;
        private boolean reconnecting;
        /**
         * Runs on the main handler after RECONNECT_INTERVAL; start rechecks destroyed and state,
         * so a stale retry does nothing.
         */
        private final Runnable retry = () -> {
            reconnecting = false;
            start();
        };

        @Override
        public void onConnect() {
        }

        @Override
        public void onConnectError(Throwable t) {
            deliver(l -> l.onConnectFailed(t));
            // attempts counts scheduled retries: with reconnectFrequency 3, failures seeing 0, 1
            // and 2 each schedule one, and the fourth sees 3 and stops, so one first try plus
            // three retries, 3000 ms apart.
            if (!destroyed && attempts < setting.getReconnectFrequency()) {
                startReconnect();
            }
        }

        @Override
        public void onConnected() {
            attempts = 0;
        }

        @Override
        public void startReconnect() {
            attempts++;
            reconnecting = true;
            mainHandler.postDelayed(retry, RECONNECT_INTERVAL);
        }

        @Override
        public void stopReconnect() {
            reconnecting = false;
            mainHandler.removeCallbacks(retry);
        }

        @Override
        public void destroy() {
            stopReconnect();
            attempts = 0;
        }

        @Override
        public boolean reconnecting() {
            return reconnecting;
        }
    }
}
