/*
 * Static registry of WebSocketManager instances, with one default slot and a map by key. Every
 * method locks the class, so two threads calling init together still end with one manager.
 */
package com.eldero.android.websocket;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the app's web socket connections: the default one (the IM socket, made by init) and
 * others by key (meeting rooms). A manager is connecting as soon as it is made.
 */
public class WebSocketHandler {

    private static WebSocketManager defaultManager;
    private static final Map<String, WebSocketManager> managers = new HashMap<>();

    /**
     * The default connection with this setting: made on first use (or after destroy), reconnected
     * when the setting names another address (another user signed in).
     */
    public static synchronized WebSocketManager init(WebSocketSetting setting) {
        if (defaultManager == null || defaultManager.isDestroyed()) {
            defaultManager = new WebSocketManager(setting);
            defaultManager.start();
        } else if (setting.getConnectUrl() != null
                && !setting.getConnectUrl().equals(defaultManager.getSetting().getConnectUrl())) {
            // Only a different non-null URL reconnects, and only then is the new setting taken;
            // the same URL with, say, another timeout keeps the old setting and socket.
            defaultManager.reconnect(setting);
        }
        return defaultManager;
    }

    public static synchronized WebSocketManager getDefault() {
        return defaultManager;
    }

    public static synchronized WebSocketManager initGeneralWebSocket(String key, WebSocketSetting setting) {
        WebSocketManager manager = managers.get(key);
        // An existing key wins: its manager comes back as it is and the given setting is ignored.
        if (manager == null) {
            manager = new WebSocketManager(setting);
            managers.put(key, manager);
            manager.start();
        }
        return manager;
    }

    public static synchronized WebSocketManager removeWebSocket(String key) {
        // Only unlinks the entry; the returned manager keeps its socket until the caller destroys
        // it.
        return managers.remove(key);
    }
}
