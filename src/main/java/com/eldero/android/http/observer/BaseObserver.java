/*
 * Adapts an RxJava Observer to two abstract callbacks, converting errors through ApiException.from
 * so subclasses always get a code and a message.
 */
package com.eldero.android.http.observer;

import com.eldero.android.http.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer that hands each value to onSuccess and any error, wrapped, to onFail.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * The Disposable is not kept, so this observer cannot cancel its own subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // IO failures arrive here as code -1 with the generic message.
        onFail(ApiException.from(e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public abstract void onFail(ApiException e);
}
