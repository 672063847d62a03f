/*
 * Stand-in for the Weex SDK (com.taobao.weex), which no registry serves. Only the members the app calls,
 * plus the module bridge a page would use: modules are registered by name and their @JSMethod methods are
 * called with their arguments and a JSCallback. No JavaScript engine or renderer is rebuilt.
 */
package com.taobao.weex.appfram.storage;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/** The engine's "storage" module over the storage adapter. */
public class WXStorageModule extends WXModule {

    /**
     * Unlike Weex's module, an empty key or a null value is not answered with invalid_param but
     * passed on to the adapter. The module also has no removeItem, length or getAllKeys here.
     */
    @JSMethod(uiThread = false)
    public void setItem(String key, String value, JSCallback callback) {
        IWXStorageAdapter adapter = WXSDKEngine.getIWXStorageAdapter();
        if (adapter == null) {
            StorageResultHandler.handleNoHandlerError(callback);
            return;
        }
        adapter.setItem(key, value, data -> {
            if (callback != null) callback.invoke(data);
        });
    }

    @JSMethod(uiThread = false)
    public void getItem(String key, JSCallback callback) {
        IWXStorageAdapter adapter = WXSDKEngine.getIWXStorageAdapter();
        if (adapter == null) {
            StorageResultHandler.handleNoHandlerError(callback);
            return;
        }
        adapter.getItem(key, data -> {
            if (callback != null) callback.invoke(data);
        });
    }

    public void destroy() {
    }
}
