/*
 * Joins the top bar and status view to OrganizeContactActivity: a left click calls the activity's
 * own onBackPressed, and a refresh from the status view opens the group reload dialog through a
 * static activity method.
 */
package com.eldero.android.chat.selectcontact;

import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;

public final class OrganizeContactTopBarListener
        implements JmTopBar.OnLeftClickListener,
        JmStatusView.OnRefreshListener {
    public final OrganizeContactActivity activity;

    public OrganizeContactTopBarListener(OrganizeContactActivity organizeContactActivity) {
        this.activity = organizeContactActivity;
    }

    @Override
    public final void onClick() {
        activity.onBackPressed();

    }

    @Override
    public final void onRefresh() {
        OrganizeContactActivity.showGroupReloadDialog(this.activity);

    }
}
