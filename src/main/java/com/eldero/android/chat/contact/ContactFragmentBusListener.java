/*
 * Bridges two callback types to static methods on ContactFragment. As an RxJava Consumer it casts
 * each event to RxEventMsg and hands it to onRelieveFriend. As an adapter item listener it passes
 * the clicked item, cast to Triple, and its position to onGroupItemClicked.
 */
package com.eldero.android.chat.contact;

import io.reactivex.functions.Consumer;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.complat.RxEventMsg;

import kotlin.Triple;

public final class ContactFragmentBusListener implements Consumer, BaseDelegateAdapter.OnItemClickListener {
    public final ContactFragment fragment;

    @Override
    public final void accept(Object obj) throws Exception {
        ContactFragment.onRelieveFriend(this.fragment, (RxEventMsg) obj);
    }

    @Override
    public final void onItemClick(Object obj, int i) {
        ContactFragment.onGroupItemClicked(this.fragment, (Triple) obj, i);
    }

    public ContactFragmentBusListener(ContactFragment contactFragment) {
        fragment = contactFragment;
    }
}
