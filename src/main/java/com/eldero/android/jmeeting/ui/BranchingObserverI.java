package com.eldero.android.jmeeting.ui;

import androidx.lifecycle.Observer;

import uf.l_2;

/**
 * Branch 0 goes to MeetingMainActivity. Every other value, not just 1, is routed to the
 * MeetingRoomKitActivity handler with the same value and target.
 */
public final /* synthetic */ class BranchingObserverI implements Observer {
    public final /* synthetic */ int branch;
    public final /* synthetic */ l_2 target;

    public /* synthetic */ BranchingObserverI(int branch, l_2 target) {
        this.branch = branch;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = branch;
        l_2 target = this.target;
        switch (i) {
            case 0:
                MeetingMainActivity.notifyTodayChanged(obj, target);
                break;
            default:
                MeetingRoomKitActivity.dispatchInitDataCallback15(obj, target);
                break;
        }
    }
}
