/*
 * Holds a ContactFragment and forwards two kinds of callback to its static handlers, passing the
 * fragment as the first argument so those handlers can act on that instance.
 */
package com.eldero.android.chat.contact;

import io.reactivex.functions.Consumer;

import com.eldero.android.complat.RxEventMsg;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Bus events go to onSpecialFocusUpdated and pull-to-refresh to onRefreshLayout.
 */
public final class ContactFragmentRefreshListener implements Consumer, OnRefreshListener {
    public final ContactFragment fragment;

    @Override
    public final void accept(Object obj) throws Exception {
        // The cast throws ClassCastException if this consumer receives anything other than an
        // RxEventMsg.
        ContactFragment.onSpecialFocusUpdated(this.fragment, (RxEventMsg) obj);
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        ContactFragment.onRefreshLayout(this.fragment, refreshLayout);
    }

    public ContactFragmentRefreshListener(ContactFragment contactFragment) {
        fragment = contactFragment;
    }
}
