/*
 * Stand-in for the Weex SDK (com.taobao.weex), which no registry serves. Only the members the app calls,
 * plus the module bridge a page would use: modules are registered by name and their @JSMethod methods are
 * called with their arguments and a JSCallback. No JavaScript engine or renderer is rebuilt.
 */
package com.taobao.weex.appfram.storage;

import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;
import java.util.Map;

/** Builds the storage module's answers. */
public class StorageResultHandler {
    public static final String RESULT = "result";
    public static final String DATA = "data";
    public static final String SUCCESS = "success";
    public static final String FAILED = "failed";
    public static final String UNDEFINED = "undefined";

    public static Map<String, Object> result(boolean success, Object data) {
        Map<String, Object> map = new HashMap<>();
        map.put(RESULT, success ? SUCCESS : FAILED);
        map.put(DATA, data);
        return map;
    }

    public static void handleNoHandlerError(JSCallback callback) {
        if (callback != null) {
            callback.invoke(result(false, "no_handler"));
        }
    }

    public static void handleInvalidParam(JSCallback callback) {
        if (callback != null) {
            callback.invoke(result(false, "invalid_param"));
        }
    }
}
