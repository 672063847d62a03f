package com.eldero.android.jmeeting.ui;

import androidx.lifecycle.Observer;

import uf.l_2;

/**
 * One observer class shared by three screens, with branch selecting the handler. Branch 0 and 1
 * have their own cases; every other value falls through to the MeetingRoomKitActivity handler.
 */
public final /* synthetic */ class BranchingObserverA implements Observer {
    public final /* synthetic */ int branch;
    public final /* synthetic */ l_2 target;

    public /* synthetic */ BranchingObserverA(int branch, l_2 target) {
        this.branch = branch;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = branch;
        l_2 target = this.target;
        switch (i) {
            case 0:
                AddMemberFragment.invokeCallback(obj, target);
                break;
            case 1:
                MeetingCreateActivity.dispatchUiState(obj, target);
                break;
            default:
                MeetingRoomKitActivity.dispatchInitViewCallback1(obj, target);
                break;
        }
    }
}
