/*
 * Each outcome carries the object and an int type; only completion adds a map of returned data.
 */
package com.eldero.android.callback;

import java.util.HashMap;

/** Outcome of a share or a platform login: done (with the platform's data), cancelled, or failed. */
public interface ShareCallback<T> {
    void onComplete(T object, int type, HashMap hashMap);

    void onCancel(T object, int type);

    void onError(T object, int type, Throwable error);
}
