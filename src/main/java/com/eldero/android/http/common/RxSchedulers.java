/*
 * Gives a transformer for compose that subscribes upstream on the io pool and delivers items and
 * terminal events on the Android main thread.
 */
package com.eldero.android.http.common;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RxSchedulers {

    private RxSchedulers() {
    }

    /** Work on the io scheduler, results on the main thread. */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
