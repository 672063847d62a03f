/*
 * Routes each LiveData change by the index fixed at construction: 0 to the workbench fragment, 1
 * to the add-member fragment, 2 to the meeting-code activity, and any other index to the meeting
 * main activity, each static handler given the new value and the stored ArgConsumer.
 */
package com.eldero.android.chat.ui.workbench;

import androidx.lifecycle.Observer;

import com.eldero.android.jmeeting.ui.AddMemberFragment;
import com.eldero.android.jmeeting.ui.MeetingCodeActivity;
import com.eldero.android.jmeeting.ui.MeetingMainActivity;

import functions.ArgConsumer;

public final class WorkbenchObserver implements Observer {
    public final int index;
    public final ArgConsumer arg;

    public WorkbenchObserver(int i, ArgConsumer argConsumer) {
        this.index = i;
        this.arg = argConsumer;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0:
                WXWorkBenchFragment.onWorkbenchChanged(obj, this.arg);
                break;
            case 1:
                AddMemberFragment.onMemberChanged(obj, this.arg);
                break;
            case 2:
                MeetingCodeActivity.invokeFunction(obj, this.arg);
                break;
            // Indexes of 3 and above, and negative ones, all land here.
            default:
                MeetingMainActivity.notifyHistoryChanged(obj, this.arg);
                break;
        }
    }
}
