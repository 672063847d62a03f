/*
 * Wraps an object in a Runnable whose run ignores the selector and passes the object, cast to
 * ConflictScheduleView, to its static runCallback.
 */
package com.eldero.android.schedule.widget;

public final class DispatchRunnable implements Runnable {
    public final int selector;
    public final Object target;

    public DispatchRunnable(int i, Object obj) {
        this.selector = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.selector) {
            default:
                ConflictScheduleView.runCallback((ConflictScheduleView) this.target);
                return;
        }
    }
}
