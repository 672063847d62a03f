/*
 * Stand-in for the Weex SDK (com.taobao.weex), which no registry serves. Only the members the app calls,
 * plus the module bridge a page would use: modules are registered by name and their @JSMethod methods are
 * called with their arguments and a JSCallback. No JavaScript engine or renderer is rebuilt.
 */
package com.taobao.weex;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Holds the live page instances and the main-thread handler. */
public class WXSDKManager {
    private static final WXSDKManager INSTANCE = new WXSDKManager();
    private final Map<String, WXSDKInstance> instances = new ConcurrentHashMap<>();
    private Handler uiHandler;

    public static WXSDKManager getInstance() {
        return INSTANCE;
    }

    public Map<String, WXSDKInstance> getAllInstanceMap() {
        return instances;
    }

    public void postOnUiThread(Runnable runnable, long delayMillis) {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        uiHandler.postDelayed(runnable, delayMillis);
    }

    void add(WXSDKInstance instance) {
        instances.put(instance.getInstanceId(), instance);
    }

    void remove(WXSDKInstance instance) {
        instances.remove(instance.getInstanceId());
    }
}
