/*
 * Consumer whose kind picks the action: kind 0 calls the back dispatcher's c() only when
 * Flags.isSupported() is true, and any other kind passes the incoming Intent with the target to
 * s_2.v.
 */
package androidx.activity;

import android.content.Intent;

import compat.Flags;

public final class k_2 implements functions.Consumer {

    public final int a;
    public final Object b;

    public k_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void accept(Object value) {
        Object target = this.b;
        switch (this.a) {
            case 0:
                OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) target;
                Boolean enabled = (Boolean) value;
                dispatcher.getClass();
                if (Flags.isSupported()) {
                    dispatcher.c();
                }
                return;
            default:
                androidx.fragment.app.s_2.v((androidx.fragment.app.s_2) target, (Intent) value);
                return;
        }
    }
}
