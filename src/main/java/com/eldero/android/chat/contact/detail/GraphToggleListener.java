/*
 * Forwards a checked change to the contact detail activity's do-not-disturb handler when kind is
 * 0. For every other kind it sets a log-graph fragment's flag, refreshes that fragment's adapter
 * and saves the flag in the activity's preferences.
 */
package com.eldero.android.chat.contact.detail;

import android.widget.CompoundButton;

import graph.LogGraphFragment;

// Routes a checked change to the handler selected by kind
public final class GraphToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public GraphToggleListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ContactDetailActivity.onDisturbChanged((ContactDetailActivity) obj, compoundButton, isChecked);
                return;
            default:
                LogGraphFragment fragment = (LogGraphFragment) obj;
                fragment.useLogGraph = isChecked;
                fragment.adapter.notifyDataSetChanged();
                // Mode 0 is MODE_PRIVATE. apply() writes asynchronously, so toggling does not
                // block on disk.
                fragment.requireActivity().getPreferences(0).edit().putBoolean("useLogGraph", isChecked).apply();
                return;
        }
    }
}
