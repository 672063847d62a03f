/*
 * A raw Comparator whose ordering depends on the type given at construction. Type 0 orders
 * Conversation objects with ConversationAdapter.compareForSort, and any other value orders Message
 * objects with MessageFragment.compareMessagesByTime.
 */
package com.eldero.android.chat.conversation.adapter;

import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.message.MessageFragment;
import com.eldero.android.chat.message.bean.Message;

import java.util.Comparator;

/**
 * Compares two items with the comparison selected by {@code type}.
 **/
public final class ConversationSortComparator implements Comparator {
    public final int type;

    public ConversationSortComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object obj, Object other) {
        // The collection being sorted must hold only the element class of the chosen case, or the
        // cast throws ClassCastException mid-sort.
        switch (this.type) {
            case 0:
                return ConversationAdapter.compareForSort((Conversation) obj, (Conversation) other);
            default:
                return MessageFragment.compareMessagesByTime((Message) obj, (Message) other);
        }
    }
}
