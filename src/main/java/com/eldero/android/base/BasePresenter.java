/*
 * Lets a presenter reach its view only through a weak reference, so a finished screen can be
 * collected while work is still running, and holds the screen's lifecycle provider for RxLifecycle
 * bindings.
 */
package com.eldero.android.base;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.lang.ref.WeakReference;

/**
 * Presenter of a view V, bound to the lifecycle (events E) of the screen that holds it. getView()
 * is null once the view is detached.
 */
public abstract class BasePresenter<V extends IView, E> {

    private WeakReference<V> viewRef;
    private LifecycleProvider<E> lifecycle;

    @SuppressWarnings("unchecked")
    public void attachView(IView view) {
        // Unchecked cast: a view of another type fails only when getView's result is used as V.
        viewRef = new WeakReference<>((V) view);
    }

    @SuppressWarnings("unchecked")
    public void attachLifecycle(LifecycleProvider<?> provider) {
        // The event type is not checked; the caller must pass a provider of E.
        lifecycle = (LifecycleProvider<E>) provider;
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }

    public LifecycleProvider<E> getLifecycle() {
        return lifecycle;
    }
}
