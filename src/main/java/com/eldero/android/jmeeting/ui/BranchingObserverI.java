package com.eldero.android.jmeeting.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * One observer class shared by the screens' observe(owner) { ... } calls (the lifecycle ktx
 * wrapper): whatever the branch, the observed value goes to the screen's function, target.
 */
public final /* synthetic */ class BranchingObserverI implements Observer {
    public final /* synthetic */ int branch;
    public final /* synthetic */ Function1 target;

    public /* synthetic */ BranchingObserverI(int branch, Function1 target) {
        this.branch = branch;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (branch) {
            case 0:
                target.invoke(obj);
                break;
            default:
                target.invoke(obj);
                break;
        }
    }
}
