/*
 * Sends two triggers to ConversationActivity: RxJava refresh events go to onNotifyRefresh, and the
 * refresh layout's load-more pull goes to onLoadMoreHistory.
 */
package com.eldero.android.chat.conversation;

import com.eldero.android.complat.RxEventMsg;

import io.reactivex.functions.Consumer;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
/**
 * @Description 加载监听
 */

public final class ConversationLoadMoreListener implements Consumer, OnLoadMoreListener {
    public final ConversationActivity activity;

    public ConversationLoadMoreListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(final Object object) {
        // The cast requires the subscribed stream to emit RxEventMsg.
        ConversationActivity.onNotifyRefresh(this.activity, ((RxEventMsg) object));
    }

    @Override
    public final void onLoadMore(final RefreshLayout refresh) {
        // The layout is passed on so the handler can end the load-more state once history arrives.
        ConversationActivity.onLoadMoreHistory(this.activity, refresh);
    }
}
