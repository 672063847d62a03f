/*
 * Holds no state: the instance serves as an Rx transformer and an OkHttp log sink. The static
 * helpers translate small integer codes, build maps, strings and JSON, and list coroutine
 * exception handlers.
 */
package com.eldero.android.http.common;

import android.util.Log;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * Bundles unrelated callbacks: a scheduler transformer, RetrofitManager's HTTP logger, and small static helpers.
 */
public final class HttpCommonUtils implements ObservableTransformer, HttpLoggingInterceptor.Logger {

    /**
     * Maps codes 1, 2 and 3 to -1, 0 and 1. Any other code reaches throw null, which raises
     * NullPointerException.
     */
    public static int toSign(int i) {
        if (i == 1) {
            return -1;
        }
        if (i == 2) {
            return 0;
        }
        if (i != 3) {
            throw null;
        }
        return 1;
    }

    public static String afStateName(int i) {
        // Codes 1 to 5 get a name; anything else, including 0, yields the four-letter string
        // "null", not a null reference.
        return i == 1 ? "UNKNOWN" : i == 2 ? "INACTIVE" : i == 3 ? "METERING" : i == 4 ? "CONVERGED" : i == 5 ? "LOCKED" : "null";
    }

    /**
     * Codes 4 and 5 count as reached and 1 to 3 do not; any other code throws
     * NullPointerException, as in toSign.
     */
    public static boolean isFocusReached(int i) {
        if (i == 1 || i == 2 || i == 3) {
            return false;
        }
        if (i == 4) {
            return true;
        }
        if (i != 5) {
            throw null;
        }
        return true;
    }

    public static HashMap singletonMap(String key, String value) {
        HashMap hashMap = new HashMap();
        hashMap.put(key, value);
        return hashMap;
    }

    @Override
    public ObservableSource apply(Observable upstream) {
        return upstream.compose(RxSchedulers.applySchedulers());
    }

    public static String concat3(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /**
     * Yields a one-element iterator. Any Throwable from creating the handler is rethrown as
     * ServiceConfigurationError, the error type ServiceLoader lookups use.
     */
    public static Iterator getExceptionHandlers() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    /**
     * JSONObject.put returns the same object, so callers can chain further puts onto the result.
     */
    public static JSONObject putViewText(TextView textView, JSONObject jSONObject, String str) throws JSONException {
        String obj = textView.getText().toString();
        return jSONObject.put(str, obj);
    }

    @Override
    public void log(String message) {
        // RetrofitManager's log interceptor: bodies to the "jim" tag
        Log.i("jim", message);
    }
}
