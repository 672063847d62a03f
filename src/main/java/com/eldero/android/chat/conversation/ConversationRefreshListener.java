/*
 * Connects three callbacks to ConversationActivity: a pull-to-refresh gesture loads history, an
 * RxJava event clears the chat, and a bottom-sheet pick chooses how to capture media. Each
 * callback always goes to the same handler.
 */
package com.eldero.android.chat.conversation;

import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.functions.Consumer;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
/**
 * @Description Refresh chat record
 */

public final class ConversationRefreshListener
    implements OnRefreshListener, Consumer,
        JmBottomSheetDialog.Builder.OnItemClickListener {
    public final ConversationActivity activity;

    public ConversationRefreshListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(final RefreshLayout refreshLayout) {
        // The cast to SmartRefreshLayout means this listener works only when registered on that
        // concrete layout class; any other RefreshLayout throws ClassCastException.
        ConversationActivity.onRefreshHistory(this.activity, ((SmartRefreshLayout) refreshLayout));
    }

    @Override
    public final void accept(final Object object) {
        // Every emission from the subscribed stream is treated as a clear-chat request and must be
        // an RxEventMsg.
        ConversationActivity.onClearChat(this.activity, ((RxEventMsg) object));
    }

    @Override
    public final void onItemClick(final String content, final int position) {
        // The sheet's item text and position go to onTakeMediaChoice, which decides what to do
        // from them.
        ConversationActivity.onTakeMediaChoice(this.activity, content, position);
    }
}
