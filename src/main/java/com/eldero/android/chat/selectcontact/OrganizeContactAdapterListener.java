/*
 * Adapts two callbacks for OrganizeContactActivity, an RxJava Consumer of RxEventMsg and a
 * BaseDelegateAdapter item-click listener given a Boolean and a position, each forwarding the cast
 * argument with the held activity to a static activity method.
 */
package com.eldero.android.chat.selectcontact;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.complat.RxEventMsg;

import io.reactivex.functions.Consumer;

public final class OrganizeContactAdapterListener
        implements BaseDelegateAdapter.OnItemClickListener,
        Consumer {
    public final OrganizeContactActivity activity;

    public OrganizeContactAdapterListener(OrganizeContactActivity organizeContactActivity) {
        this.activity = organizeContactActivity;
    }

    @Override
    public final void accept(Object obj) {
        // Anything emitted other than an RxEventMsg fails this cast with a ClassCastException.
        OrganizeContactActivity.goBackOnEvent(this.activity, (RxEventMsg) obj);

    }

    @Override
    public final void onItemClick(Object obj, int i) {
        OrganizeContactActivity.selectAllFromTip(this.activity, (Boolean) obj, i);

    }
}
