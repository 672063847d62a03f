/*
 * Routes Weex storage calls to the SDK's storage adapter and protects one key. A value stored
 * under "userInfo" is AES-encrypted to a hex string on write and decrypted on read, before the
 * result map goes back to JavaScript. Every method gets the adapter through ability(), which
 * fetches it from WXSDKEngine once and caches it in a field. The adapter's results reach the JS
 * callback through the static relay methods, and destroy closes the cached adapter.
 */
package com.eldero.android.weex.storage;

import android.os.Build;
import android.text.TextUtils;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.EncryptUtils;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.appfram.storage.StorageResultHandler;
import com.taobao.weex.appfram.storage.WXStorageModule;
import com.taobao.weex.bridge.JSCallback;

import java.util.Map;
import java.util.Objects;

public class MyStorageModule extends WXStorageModule {

    /**
     * Stays null until ability() gets a non-null adapter from the engine.
     */
    private IWXStorageAdapter mStorageAdapter;

    @Override
    @JSMethod(uiThread = false)
    public void setItem(String key, String value, JSCallback callback) {
        // An empty key or a null value is rejected as an invalid parameter, and the adapter is
        // never touched.
        if (!TextUtils.isEmpty(key) && value != null) {
            IWXStorageAdapter ismod = ability();
            if (ismod == null) {
                StorageResultHandler.handleNoHandlerError(callback);
                return;
            }
            // userInfo is stored AES-encrypted
            if ("userInfo".equals(key)) {
                value = EncryptUtils.encryptAES2HexString(value, BaseConfig.APPWORD, "");
            }
            // The adapter's result map is passed back unchanged.
            ismod.setItem(key, value, data -> relaySetItemResult(callback, data));
        } else {
            StorageResultHandler.handleInvalidParam(callback);
        }
    }

    @Override
    public void destroy() {
        // If no adapter is cached yet, this still asks the engine for one.
        if (ability() != null) {
            ability().close();
        }
    }

    /**
     * If the engine returns null, nothing is cached, so the next call asks the engine again.
     */
    private IWXStorageAdapter ability() {
        if (mStorageAdapter != null) {
            return mStorageAdapter;
        }
        mStorageAdapter = WXSDKEngine.getIWXStorageAdapter();
        return mStorageAdapter;
    }

    @Override
    @JSMethod(uiThread = false)
    public void getItem(String key, JSCallback callback) {
        if (TextUtils.isEmpty(key)) {
            StorageResultHandler.handleInvalidParam(callback);
            return;
        }
        IWXStorageAdapter gesmod = ability();
        if (gesmod == null) {
            StorageResultHandler.handleNoHandlerError(callback);
            return;
        }
        // The key is captured so that the relay knows whether this read needs decrypting.
        gesmod.getItem(key, data -> relayGetItemResult(key, callback, data));
    }

    private static void relayGetItemResult(String key, JSCallback callback, Map<String, Object> args) {
        if ("userInfo".equals(key)) {
            Object data = args.get("data");
            // A map with no "data" entry makes requireNonNull throw a NullPointerException here.
            String st = Objects.requireNonNull(data).toString();
            // The literal text "undefined" is passed through without being decrypted.
            if (!"undefined".equals(st)) {
                String userInfo = st;
                try {
                    userInfo = EncryptUtils.decryptHexStringAES(userInfo, BaseConfig.APPWORD, "");
                } catch (Exception e) {
                    // On a decryption exception, userInfo still holds the hex text, so "data"
                    // keeps its original value.
                    e.printStackTrace();
                }
                // On API 24 and up "data" is replaced with the decrypted text. Below that, it
                // is put into "data" directly. A null decryption result leaves "data" untouched
                // either way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && userInfo != null) {
                    args.replace("data", userInfo);
                } else {
                    if(userInfo != null) {
                        args.put("data", userInfo);
                    }
                }

            }
        }
        if (callback != null) {
            callback.invoke(args);
        }
    }

    public static void relaySetItemResult(JSCallback callback, Map<String, Object> args) {
        if (callback != null) {
            callback.invoke(args);
        }
    }
}
