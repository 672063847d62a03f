package com.eldero.android.http.request;

import com.eldero.android.chat.group.member.DelegatingListener;
import com.eldero.android.chat.widget.recorder.DispatchListener;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.http.common.RxSchedulers;

import ke.l_2;
import ke.n_2;

import we.a0_2;

/**
 * 数据库访问类
 */
public class RequestModle {
    // called by the subscribe callback of queryBean
    public static void subscribeQuery(String flag, a0_2.a_2 emitter) {
        // Any throwable from the database work is rethrown as is, with no wrapping, so callers see
        // its original type.
        try {
            queryBeanOnSubscribe(flag, emitter);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // called by the subscribe callback of insertBean
    public static void subscribeInsert(String flag, String data, a0_2.a_2 emitter) {
        try {
            insertBeanOnSubscribe(flag, data, emitter);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static void insertBeanOnSubscribe(String flag, String data, n_2 emitter) throws Exception {
        // An existing flag leaves the stored data unchanged and emits FALSE. Otherwise the bean is
        // inserted and TRUE is emitted. Completion is signalled in both cases.
        if (RequestDatabase.getInstance(UtilsInit.getApp()).requestDao().query(flag) != null) {
            Boolean result = Boolean.FALSE;
            ((a0_2.a_2) emitter).c(result);
        } else {
            RequestBean bean = new RequestBean();
            bean.setFlag(flag);
            bean.setData(data);
            RequestDatabase.getInstance(UtilsInit.getApp()).requestDao().insert(bean);
            Boolean result = Boolean.TRUE;
            ((a0_2.a_2) emitter).c(result);
        }
        ((a0_2.a_2) emitter).a();
    }

    private static void queryBeanOnSubscribe(String flag, n_2 emitter) throws Exception {
        // The query result is passed on unchanged, including null when no row has this flag.
        RequestBean bean = RequestDatabase.getInstance(UtilsInit.getApp()).requestDao().query(flag);
        a0_2.a_2 createEmitter = (a0_2.a_2) emitter;
        createEmitter.c(bean);
        createEmitter.a();
    }

    public l_2<Boolean> insertBean(String flag, String data) {
        // The database work runs on the schedulers supplied by RxSchedulers.applySchedulers.
        return l_2.create(new DelegatingListener(2, flag, data)).compose(RxSchedulers.applySchedulers());
    }

    public l_2<RequestBean> queryBean(String flag) {
        return l_2.create(new DispatchListener(3, flag)).compose(RxSchedulers.applySchedulers());
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
