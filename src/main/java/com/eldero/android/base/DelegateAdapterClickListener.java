/*
 * Click listener that holds an adapter, an item position and a click type, and on each click calls
 * one of four static handlers chosen by the type. The adapter is cast to the class that handler
 * expects, so a type that does not match the adapter's class throws ClassCastException. The
 * position is fixed when the listener is built.
 */
package com.eldero.android.base;

import android.view.View;

import com.eldero.android.chat.group.member.adapter.GroupMemberAdapter;
import com.eldero.android.chat.message.MessageListAdapter;
import com.eldero.android.chat.search.adapter.SearchMoreAdapter;

public final class DelegateAdapterClickListener implements View.OnClickListener {
    public final BaseDelegateAdapter adapter;
    public final int clickType;
    public final int position;

    public DelegateAdapterClickListener(BaseDelegateAdapter adapter, int position, int clickType) {
        this.clickType = clickType;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0:
                BaseDelegateAdapter.onDelegateItemClicked(adapter, position, view);
                break;
            case 1:
                GroupMemberAdapter.onMemberClicked((GroupMemberAdapter) adapter, position, view);
                break;
            case 2:
                MessageListAdapter.onMessageClicked((MessageListAdapter) adapter, position, view);
                break;
            // Any type other than 0, 1 or 2 lands here; for example, 3 and -1 both reach the
            // search handler.
            default:
                SearchMoreAdapter.onSearchItemClicked((SearchMoreAdapter) adapter, position, view);
        }
    }
}
