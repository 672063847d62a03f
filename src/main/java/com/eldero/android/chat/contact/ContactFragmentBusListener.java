package com.eldero.android.chat.contact;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.complat.RxEventMsg;

import if_.o_2;

/**
 * Bus events go to onRelieveFriend and item clicks to onGroupItemClicked. Payloads are cast
 * without checks.
 */
public final class ContactFragmentBusListener implements oe.f_2, BaseDelegateAdapter.OnItemClickListener {
    public final ContactFragment fragment;

    @Override
    public final void accept(Object obj) {
        ContactFragment.onRelieveFriend(this.fragment, (RxEventMsg) obj);
    }

    @Override
    public final void onItemClick(Object obj, int i) {
        ContactFragment.onGroupItemClicked(this.fragment, (o_2) obj, i);
    }

    public ContactFragmentBusListener(ContactFragment contactFragment) {
        fragment = contactFragment;
    }
}
