/*
 * Sends a click to one of three static handlers with a target, an item and a position. The
 * SearchListAdapter constructor fixes type 1 and sends the click to the adapter's item handler
 * with a BaseHolder. The general constructor takes the type: 0 goes to ConversationReceiveHolder's
 * conversation click and any other value goes to ConversationPopup's reply click, each with a
 * Conversation.
 */
package com.eldero.android.chat.conversation.adapter;

import android.view.View;

import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.search.adapter.SearchListAdapter;
import com.eldero.android.chat.widget.ConversationPopup;

/**
 * Forwards clicks to the handler selected by {@code type}, passing the item and its position.
 **/
public final class SearchResultClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final int position;
    /**
     * Typed as Object so it can hold the BaseHolder for type 1 and the Conversation for the other
     * types.
     */
    public final Object item;

    public SearchResultClickListener(SearchListAdapter target, int position, BaseHolder item) {
        this.type = 1;
        this.target = target;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ConversationReceiveHolder.onConversationClick((ConversationReceiveHolder) target, (Conversation) item, position, view);
                break;
            case 1:
                SearchListAdapter.onItemClick((SearchListAdapter) target, position, (BaseHolder) item, view);
                break;
            default:
                ConversationPopup.replyClick((ConversationPopup) target, (Conversation) item, position, view);
                break;
        }
    }

    /**
     * The type must be 0 or another non-1 value here, so that the stored Conversation matches the
     * cast in the chosen case.
     */
    public SearchResultClickListener(Object target, Conversation conversation, int position, int type) {
        this.type = type;
        this.target = target;
        this.item = conversation;
        this.position = position;
    }
}
