/*
 * Click listener for list rows that need the hosting activity. The adapter, activity, row position
 * and type are fixed when it is built, and onClick passes them to GroupMemberAdapter to open the
 * member's profile.
 */
package com.eldero.android.chat.forwarddetail;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.group.member.adapter.GroupMemberAdapter;

/**
 * Routes a row click that needs the hosting activity; the position is fixed at bind time. Type 1
 * opens the member's profile from GroupMemberAdapter.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final Activity activity;
    /**
     * The position is captured when the row is bound, so a later change to the list is not
     * reflected until a new listener is set.
     */
    public final int position;
    public final int type;

    public MultiClickListener(RecyclerView.Adapter adapter, Activity activity, int position, int type) {
        this.adapter = adapter;
        this.activity = activity;
        this.position = position;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // Type 1 and every other value share the default branch, so every listener takes the
        // profile path whatever its type.
        switch (type) {
            case 1:
            default:
                // The adapter must be a GroupMemberAdapter; any other adapter throws
                // ClassCastException here.
                GroupMemberAdapter.dispatchOpenProfile((GroupMemberAdapter) adapter, activity, position, view);
                break;
        }
    }
}
