/*
 * Connects a ContactFragment to two sources. Bus events, cast to RxEventMsg, go to
 * onRemarkUpdated, and the status view's retry callback goes to onStatusRetry. Both calls pass the
 * held fragment to a static method.
 */
package com.eldero.android.chat.contact;

import io.reactivex.functions.Consumer;

import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.widget.JmStatusView;

public final class ContactFragmentStatusListener implements Consumer, JmStatusView.OnRefreshListener {
    public final ContactFragment fragment;

    @Override
    public final void accept(Object obj) throws Exception {
        ContactFragment.onRemarkUpdated(this.fragment, (RxEventMsg) obj);
    }

    @Override
    public final void onRefresh() {
        ContactFragment.onStatusRetry(this.fragment);
    }

    public ContactFragmentStatusListener(ContactFragment contactFragment) {
        fragment = contactFragment;
    }
}
