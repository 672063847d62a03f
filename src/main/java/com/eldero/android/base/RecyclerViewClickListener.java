/*
 * Click listener that holds a target object, an item position and a click type, and on each click
 * calls one of seven static handlers chosen by the type. Each case casts the target to the class
 * its handler expects, so the type and target must match or a ClassCastException is thrown. A null
 * target passes the cast and reaches the handler as null.
 */
package com.eldero.android.base;

import android.view.View;

import com.eldero.android.chat.contactselect.adapter.GroupAllSelectAdapter;
import com.eldero.android.chat.group.member.adapter.GroupMemberAdapter;
import com.eldero.android.chat.message.MessageListAdapter;
import com.eldero.android.chat.newfriend.NewFriendListAdapter;
import com.eldero.android.chat.widget.ConversationPopup;
import com.eldero.android.chat.workbench.adapter.WBInfoListAdapter;

public final class RecyclerViewClickListener implements View.OnClickListener {
    public final int clickType;
    public final Object target;
    public final int position;

    /**
     * The parameter order (position, clickType, target) differs from the field order, so callers
     * must pass the position first.
     */
    public RecyclerViewClickListener(int position, int clickType, Object target) {
        this.clickType = clickType;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0:
                BaseRecyclerViewAdapter.onRecyclerItemClicked((BaseRecyclerViewAdapter) target, position, view);
                break;
            case 1:
                GroupAllSelectAdapter.onSelectItemClicked((GroupAllSelectAdapter) target, position, view);
                break;
            case 2:
                GroupMemberAdapter.onMemberItemClicked((GroupMemberAdapter) target, position, view);
                break;
            case 3:
                MessageListAdapter.onMessageItemClicked((MessageListAdapter) target, position, view);
                break;
            case 4:
                NewFriendListAdapter.onFriendClicked((NewFriendListAdapter) target, position, view);
                break;
            case 5:
                ConversationPopup.multiSelectClick((ConversationPopup) target, position, view);
                break;
            // Any type outside 0 to 5, such as 6 or -1, is treated as a workbench info click.
            default:
                WBInfoListAdapter.onInfoClick((WBInfoListAdapter) target, position, view);
        }
    }
}
