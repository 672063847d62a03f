/*
 * Holds one bus instance, created lazily by double-checked locking on the volatile field.
 */
package com.eldero.android.complat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: post(action, content) reaches every subscriber of toObservable(action).
 */
public final class RxBus {

    private static volatile RxBus sInstance;
    /**
     * toSerialized lets post be called from any thread. PublishSubject replays nothing, so only
     * subscribers present at post time receive an event.
     */
    private final Subject<RxEventMsg> bus = PublishSubject.<RxEventMsg>create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstace() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    public void post(String action, Object content) {
        bus.onNext(new RxEventMsg(action, content));
    }

    public Observable<RxEventMsg> toObservable(final String action) {
        // A null action receives every event; otherwise actions match by equals on their text.
        return bus.filter(msg -> action == null || action.equals(msg.getAction()));
    }

    public boolean hasObservers() {
        return bus.hasObservers();
    }
}
