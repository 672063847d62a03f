/*
 * Turns a list row click into a static call on the target adapter, passing along the target and
 * row position captured when the listener was created.
 */
package com.eldero.android.chat.contact.adapter;

import android.view.View;

import com.eldero.android.chat.contactselect.adapter.UcenterGroupListAdapter2;

/**
 * Routes a row click of an organisation list by type; the position is fixed at bind time. Type 1
 * is the select area of UcenterGroupListAdapter2.
 */
public final class ContactClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int position;
    public final int type;

    public ContactClickDispatcher(Object target, int position, int type) {
        this.target = target;
        this.position = position;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // Every type value, not only 1, reaches the select handler. target is cast at click time,
        // so a target that is not a UcenterGroupListAdapter2 throws ClassCastException there.
        switch (type) {
            case 1:
            default:
                UcenterGroupListAdapter2.dispatchItemSelect((UcenterGroupListAdapter2) target, position, view);
                break;
        }
    }
}
