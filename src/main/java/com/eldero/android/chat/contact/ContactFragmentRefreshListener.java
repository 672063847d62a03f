package com.eldero.android.chat.contact;

import io.reactivex.functions.Consumer;

import com.eldero.android.complat.RxEventMsg;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Bus events go to onSpecialFocusUpdated. The refresh layout is cast, so it must be a
 * SmartRefreshLayout.
 */
public final class ContactFragmentRefreshListener implements Consumer, jc.g_2 {
    public final ContactFragment fragment;

    @Override
    public final void accept(Object obj) {
        ContactFragment.onSpecialFocusUpdated(this.fragment, (RxEventMsg) obj);
    }

    @Override
    public final void onRefresh(hc.f_2 refreshLayout) {
        ContactFragment.onRefreshLayout(this.fragment, (SmartRefreshLayout) refreshLayout);
    }

    public ContactFragmentRefreshListener(ContactFragment contactFragment) {
        fragment = contactFragment;
    }
}
