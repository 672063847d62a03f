/*
 * Sends a click on a list row to a static handler chosen by the int fixed at construction, passing
 * the adapter, three captured arguments and the clicked view. Types 0 and 1 go to
 * ConversationAdapter's sent-message and received-message click handlers, each with its holder,
 * the Conversation and an Activity. Any other value goes to PictureImageGridAdapter.b with a
 * LocalMedia, that adapter's ViewHolder and a String.
 */
package com.eldero.android.chat.conversation.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.conversation.bean.Conversation;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * Forwards clicks to the adapter handler selected by {@code type}.
 **/
public final class ConversationAdapterClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Typed as the base RecyclerView.Adapter so one field can hold either a ConversationAdapter or
     * a PictureImageGridAdapter; onClick casts it per type.
     */
    public final RecyclerView.Adapter adapter;
    public final Object first;
    public final Object second;
    public final Object third;

    public ConversationAdapterClickListener(RecyclerView.Adapter adapter, Object first, Object second, Object third, int type) {
        this.type = type;
        this.adapter = adapter;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        RecyclerView.Adapter adapter = this.adapter;
        // Types 0 and 1 differ only in the holder class cast from first, so a send holder built
        // with type 1 throws ClassCastException.
        switch (type) {
            case 0:
                ConversationAdapter.onSendMessageClick((ConversationAdapter) adapter, (ConversationSendHolder) first, (Conversation) second, (Activity) third, view);
                break;
            case 1:
                ConversationAdapter.onReceiveMessageClick((ConversationAdapter) adapter, (ConversationReceiveHolder) first, (Conversation) second, (Activity) third, view);
                break;
            default:
                PictureImageGridAdapter.b((PictureImageGridAdapter) adapter, (LocalMedia) first,
                        (PictureImageGridAdapter.ViewHolder) second, (String) third, view);
                break;
        }
    }
}
