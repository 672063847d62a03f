/*
 * Sends a click to one of three static handlers with three captured arguments and the view. Type 0
 * passes the view first to ConversationAdapter's received-content handler. Type 1 calls its
 * received-quote handler with an extra BaseHolder. Any other value gives a fastjson JSONArray, the
 * WorkNoticeActivity and an ImageView to that activity's image-click handler.
 */
package com.eldero.android.chat.conversation.adapter;

import com.alibaba.fastjson.JSONArray;
import android.view.View;
import android.widget.ImageView;

import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.ui.worknotice.WorkNoticeActivity;

/**
 * Forwards clicks to the handler selected by {@code type}, passing the captured arguments.
 **/
public final class MultiTargetClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The arguments' classes differ by type, so first, second and third must be supplied in the
     * order the chosen case casts them.
     */
    public MultiTargetClickListener(Object first, Object second, Object third, int type) {
        this.type = type;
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
        switch (type) {
            case 0:
                ConversationAdapter.onReceiveContentClick(view, (ConversationAdapter) first, (ConversationReceiveHolder) second, (Conversation) third);
                break;
            case 1:
                ConversationAdapter.onReceiveQuoteClick((ConversationAdapter) first, (ConversationReceiveHolder) second, (BaseHolder) third, view);
                break;
            default:
                WorkNoticeActivity.onImageClick((JSONArray) first, (WorkNoticeActivity) second, (ImageView) third, view);
                break;
        }
    }
}
