/*
 * Turns a tap into a call on one of two adapters. The choice depends on the type code fixed at
 * construction, along with the adapter and row position. Type 0 goes to GroupContactAdapter's
 * remove dispatch, and every other value goes to MessageListAdapter.forwardToTopClick.
 */
package com.eldero.android.chat.group.member.adapter;

import android.view.View;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.chat.message.MessageListAdapter;

public final class AdapterClickListener implements View.OnClickListener {

    public final int type;
    public final BaseDelegateAdapter adapter;
    public final int position;

    public AdapterClickListener(BaseDelegateAdapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The adapter given with a code must be of the class that branch casts to, or the tap
        // throws ClassCastException.
        switch (type){
            case 0:
                GroupContactAdapter.dispatchRemoveClick((GroupContactAdapter) adapter, position, view);
                break;
            default:
                ((MessageListAdapter) adapter).forwardToTopClick(position, view);
                break;
        }
    }

}
