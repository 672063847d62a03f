/*
 * Exposes a lookup by flag and an insert-if-absent as RxJava Observables whose database work runs
 * inside Observable.create, with scheduling applied by RxSchedulers.applySchedulers. Each
 * subscription reaches the singleton database through the application returned by
 * UtilsInit.getApp.
 */
package com.eldero.android.http.request;

import com.eldero.android.complat.UtilsInit;
import com.eldero.android.http.common.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * 数据库访问类
 */
public class RequestModle {
    // called by the subscribe callback of queryBean
    public static void invokeQueryBean(String flag, ObservableEmitter emitter) {
        try {
            queryBeanOnSubscribe(flag, emitter);
        } catch (Throwable throwable) {
            // The throwable passes on unchanged, and RxJava's create turns an exception thrown
            // from its callback into onError.
            throw rethrow(throwable);
        }
    }

    // called by the subscribe callback of insertBean
    public static void invokeInsertBean(String flag, String data, ObservableEmitter emitter) {
        try {
            insertBeanOnSubscribe(flag, data, emitter);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static void insertBeanOnSubscribe(String flag, String data, ObservableEmitter emitter) throws Exception {
        // An existing flag makes the call emit false and leaves the stored data unchanged;
        // otherwise the bean is inserted and true is emitted.
        if (RequestDatabase.getInstance(UtilsInit.getApp()).requestDao().query(flag) != null) {
            Boolean result = Boolean.FALSE;
            emitter.onNext(result);
        } else {
            RequestBean bean = new RequestBean();
            bean.setFlag(flag);
            bean.setData(data);
            RequestDatabase.getInstance(UtilsInit.getApp()).requestDao().insert(bean);
            Boolean result = Boolean.TRUE;
            emitter.onNext(result);
        }
        emitter.onComplete();
    }

    private static void queryBeanOnSubscribe(String flag, ObservableEmitter emitter) throws Exception {
        RequestBean bean = RequestDatabase.getInstance(UtilsInit.getApp()).requestDao().query(flag);
        emitter.onNext(bean);
        emitter.onComplete();
    }

    public Observable<Boolean> insertBean(String flag, String data) {
        // Observable.create is cold, so each subscription runs the check and the insert again.
        return Observable.<Boolean>create(emitter -> invokeInsertBean(flag, data, emitter)).compose(RxSchedulers.applySchedulers());
    }

    public Observable<RequestBean> queryBean(String flag) {
        return Observable.<RequestBean>create(emitter -> invokeQueryBean(flag, emitter)).compose(RxSchedulers.applySchedulers());
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is and no
        // RuntimeException is ever returned.
        throw (T) thrown;
    }
}
