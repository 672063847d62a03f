/*
 * Static helpers that build the reply map and invoke a page's callback with it; the map is new on
 * each call, so one reply never shares state with another.
 */
package com.eldero.android.weex;

import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers a page's JSCallback with one map: "result" ("success" or "failed"), "data" and "msg".
 * A null callback is ignored.
 */
public class WeexCallback {
    public static final String RESULT = "result";
    public static final String DATA = "data";
    public static final String MSG = "msg";
    public static final String SUCCESS = "success";
    public static final String FAILED = "failed";

    /**
     * E.g. result(false, "", "x") gives result=failed, an empty data and msg=x; data and msg may
     * also be null.
     */
    public static Map<String, Object> result(boolean success, Object data, String msg) {
        Map<String, Object> map = new HashMap<>();
        map.put(RESULT, success ? SUCCESS : FAILED);
        map.put(DATA, data);
        map.put(MSG, msg);
        return map;
    }

    public static void success(JSCallback callback, String msg) {
        // Empty string rather than null as data when only a message is given.
        success(callback, "", msg);
    }

    public static void success(JSCallback callback, Object data, String msg) {
        if (callback != null) {
            callback.invoke(result(true, data, msg));
        }
    }

    /** Answers and keeps the callback, for results that arrive more than once. */
    public static void successAndKeepAlive(JSCallback callback, Object data) {
        if (callback != null) {
            callback.invokeAndKeepAlive(result(true, data, ""));
        }
    }

    public static void error(JSCallback callback, String msg) {
        if (callback != null) {
            // A failure always carries empty data and the reason in msg.
            callback.invoke(result(false, "", msg));
        }
    }
}
