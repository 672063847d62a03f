/*
 * Stand-in for the Weex SDK (com.taobao.weex), which no registry serves. Only the members the app calls,
 * plus the module bridge a page would use: modules are registered by name and their @JSMethod methods are
 * called with their arguments and a JSCallback. No JavaScript engine or renderer is rebuilt.
 */
package com.taobao.weex.appfram.storage;

import java.util.Map;

/** Key-value storage behind the storage module; answers are maps with "result" and "data". */
public interface IWXStorageAdapter {
    /**
     * Weex's adapter also has length, getAllKeys and setItemPersistent; this stub has none of
     * them.
     */
    void setItem(String key, String value, OnResultReceivedListener listener);

    void getItem(String key, OnResultReceivedListener listener);

    void removeItem(String key, OnResultReceivedListener listener);

    void close();

    interface OnResultReceivedListener {
        void onReceived(Map<String, Object> data);
    }
}
