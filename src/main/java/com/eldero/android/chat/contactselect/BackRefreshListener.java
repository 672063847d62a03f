/*
 * Adapts two widget callbacks to ContactSelectedActivity2: a left click on the top bar acts like
 * the system back press, and a refresh request from the status view reloads the group list through
 * a static helper on that activity.
 */
package com.eldero.android.chat.contactselect;

import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;

public final class BackRefreshListener implements JmTopBar.OnLeftClickListener, JmStatusView.OnRefreshListener {
    public final ContactSelectedActivity2 activity;

    public BackRefreshListener(ContactSelectedActivity2 contactSelectedActivity2) {
        this.activity = contactSelectedActivity2;
    }

    @Override
    public final void onClick() {
        this.activity.onBackPressed();
    }

    @Override
    public final void onRefresh() {
        ContactSelectedActivity2.reloadGroupList(this.activity);
    }
}
