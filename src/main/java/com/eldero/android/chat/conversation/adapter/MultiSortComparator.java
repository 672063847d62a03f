/*
 * A raw Comparator that picks its ordering from the type given at construction. Type 0 compares
 * Conversation objects with ConversationAdapter's selection comparison, 1 compares Chat objects in
 * ForwardDetailAdapter, and any other value compares Message objects with MessageFragment's
 * cache-sort comparison.
 */
package com.eldero.android.chat.conversation.adapter;

import com.eldero.android.chat.conversation.bean.Chat;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.forwarddetail.ForwardDetailAdapter;
import com.eldero.android.chat.message.MessageFragment;
import com.eldero.android.chat.message.bean.Message;

import java.util.Comparator;

/**
 * Compares two items with the comparison selected by {@code type}.
 **/
public final class MultiSortComparator implements Comparator {
    public final int type;

    public MultiSortComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object obj, Object other) {
        // Each instance compares one element class only; mixing classes in the sorted collection
        // makes the cast fail.
        switch (this.type) {
            case 0:
                return ConversationAdapter.compareForSelection((Conversation) obj, (Conversation) other);
            case 1:
                return ForwardDetailAdapter.compareChats((Chat) obj, (Chat) other);
            default:
                return MessageFragment.compareForCacheSort((Message) obj, (Message) other);
        }
    }
}
