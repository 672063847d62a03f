/*
 * Base of every request type. Subclasses implement a blocking call(), which toObservable wraps
 * lazily, so nothing is sent until subscription. Both execute overloads go through subscribe,
 * which moves the work to io, brings results to the main thread, and maps success and failure onto
 * RequestCallBack. The self-type R lets addHeader return the concrete subclass for chaining.
 */
package com.eldero.android.http.request;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.exception.ApiException;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A request built by HttpUtils. execute runs it off the main thread and hands the result to the
 * callback on the main thread; with a lifecycle provider the result is dropped once the event
 * comes.
 */
public abstract class BaseRequest<R extends BaseRequest<R, T>, T> {

    protected final String url;
    /**
     * Insertion order is kept. The constructor copies the caller's entries, so later changes to
     * that map are not seen.
     */
    protected final Map<String, String> headers = new LinkedHashMap<>();

    protected BaseRequest(String url, Map<String, String> headers) {
        // Resolved once at construction, so a relative path gets the JPAAS_URL prefix before any
        // subclass uses it.
        this.url = HttpUtils.resolveUrl(url);
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    /**
     * The unchecked cast holds because every subclass here declares itself as R.
     */
    @SuppressWarnings("unchecked")
    public R addHeader(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /** Runs the request on the calling thread. */
    protected abstract T call() throws Exception;

    /** The request as an Observable, run on subscription. */
    public Observable<T> toObservable() {
        // Each subscription runs call() again, so subscribing twice sends the request twice. A
        // null from call() is delivered as an error by RxJava 2.
        return Observable.fromCallable(this::call);
    }

    public void execute(RequestCallBack callBack) {
        subscribe(toObservable(), callBack);
    }

    /**
     * A null provider behaves like execute(callBack). With a provider, bindUntilEvent ends the
     * stream when the event arrives, and neither callback fires after that.
     */
    public <E> void execute(LifecycleProvider<E> provider, E event, RequestCallBack callBack) {
        Observable<T> observable = toObservable();
        if (provider != null) {
            observable = observable.compose(provider.<T>bindUntilEvent(event));
        }
        subscribe(observable, callBack);
    }

    @SuppressWarnings("unchecked")
    private void subscribe(Observable<T> observable, final RequestCallBack callBack) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (callBack != null) {
                        callBack.onSuccess(result);
                    }
                }, error -> {
                    if (callBack != null) {
                        // The failure's code and message come from ApiException.from; a network
                        // error, for example, arrives as -1 with the generic message.
                        ApiException e = ApiException.from(error);
                        callBack.onFail(e.getCode(), e.getMessage());
                    }
                });
    }
}
