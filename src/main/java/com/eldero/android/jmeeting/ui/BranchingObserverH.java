package com.eldero.android.jmeeting.ui;

import androidx.lifecycle.Observer;

import com.eldero.android.platform.network.utils.ScopeUtilsKt;

import uf.l_2;

/**
 * Branch 0 and 1 go to the two activity handlers. Any other value routes to
 * ScopeUtilsKt.invokeWith, which gets the same observed value and target.
 */
public final /* synthetic */ class BranchingObserverH implements Observer {
    public final /* synthetic */ int branch;
    public final /* synthetic */ l_2 target;

    public /* synthetic */ BranchingObserverH(int branch, l_2 target) {
        this.branch = branch;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = branch;
        l_2 target = this.target;
        switch (i) {
            case 0:
                MeetingMainActivity.notifyConflictChanged(obj, target);
                break;
            case 1:
                MeetingRoomKitActivity.dispatchInitDataCallback14(obj, target);
                break;
            default:
                ScopeUtilsKt.invokeWith(obj, target);
                break;
        }
    }
}
