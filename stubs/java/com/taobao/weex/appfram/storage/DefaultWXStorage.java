/*
 * Stand-in for the Weex SDK (com.taobao.weex), which no registry serves. Only the members the app calls,
 * plus the module bridge a page would use: modules are registered by name and their @JSMethod methods are
 * called with their arguments and a JSCallback. No JavaScript engine or renderer is rebuilt.
 */
package com.taobao.weex.appfram.storage;

import android.content.Context;
import android.content.SharedPreferences;

/** The engine's own storage: one SharedPreferences file. */
public class DefaultWXStorage implements IWXStorageAdapter {
    /**
     * Items live in one SharedPreferences file, not in the engine's SQLite database, and setItem
     * waits for the write through commit.
     */
    private final SharedPreferences prefs;

    public DefaultWXStorage(Context context) {
        prefs = context.getSharedPreferences("weex_storage", Context.MODE_PRIVATE);
    }

    @Override
    public void setItem(String key, String value, OnResultReceivedListener listener) {
        boolean ok = prefs.edit().putString(key, value).commit();
        if (listener != null) listener.onReceived(StorageResultHandler.result(ok, ok ? "" : "failed"));
    }

    @Override
    public void getItem(String key, OnResultReceivedListener listener) {
        String value = prefs.getString(key, null);
        if (listener != null) {
            listener.onReceived(StorageResultHandler.result(value != null,
                    value != null ? value : StorageResultHandler.UNDEFINED));
        }
    }

    @Override
    public void removeItem(String key, OnResultReceivedListener listener) {
        boolean ok = prefs.edit().remove(key).commit();
        if (listener != null) listener.onReceived(StorageResultHandler.result(ok, ""));
    }

    @Override
    public void close() {
    }
}
