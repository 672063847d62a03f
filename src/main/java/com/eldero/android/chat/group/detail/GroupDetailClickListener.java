/*
 * Routes a view click to one of two static handlers on GroupDetailActivity, chosen by the kind
 * given at construction, so one listener class can serve several views.
 */
package com.eldero.android.chat.group.detail;

import android.view.View;

public final class GroupDetailClickListener implements View.OnClickListener {
    // Selects which handler of the activity this listener forwards to.
    public final int kind;
    public final GroupDetailActivity activity;

    public GroupDetailClickListener(GroupDetailActivity groupDetailActivity, int i) {
        this.kind = i;
        this.activity = groupDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        GroupDetailActivity groupDetailActivity = this.activity;
        switch (i) {
            case 0:
                GroupDetailActivity.onViewClick(groupDetailActivity, view);
                return;
            // Any kind other than 0, not just 1, falls through to this handler.
            default:
                GroupDetailActivity.onOtherViewClick(groupDetailActivity, view);
                return;
        }
    }
}
