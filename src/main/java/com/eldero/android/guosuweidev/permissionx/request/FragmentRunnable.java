/*
 * Adapts a Kotlin Function0 to Runnable and picks the runner by kind: 0 hands the task to
 * InvisibleFragment.runTask, and any other value hands it to SuspendUtilsKt.runBlock.
 */
package com.eldero.android.guosuweidev.permissionx.request;

import com.eldero.android.platform.network.utils.SuspendUtilsKt;

import kotlin.jvm.functions.Function0;

public final class FragmentRunnable implements Runnable {
    public final int kind;
    public final Function0 task;

    public FragmentRunnable(int i, Function0 function0) {
        this.kind = i;
        this.task = function0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Function0 function0 = this.task;
        // Only 0 is matched, so values such as 1 or -5 all take the default branch.
        switch (i) {
            case 0:
                InvisibleFragment.runTask(function0);
                return;
            default:
                SuspendUtilsKt.runBlock(function0);
                return;
        }
    }
}
