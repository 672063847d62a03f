/*
 * Lets one object act both as an RxJava Consumer and as an adapter item listener for a
 * ContactFragment. Bus events are cast to RxEventMsg and go to onApplyNumRefresh. Clicked items
 * are cast to ContactFriend and go, with their position, to onGroupCenterClicked.
 */
package com.eldero.android.chat.contact;

import io.reactivex.functions.Consumer;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.chat.contact.bean.ContactFriend;
import com.eldero.android.complat.RxEventMsg;

public final class ContactFragmentEventListener implements Consumer, BaseDelegateAdapter.OnItemClickListener {
    public final ContactFragment fragment;

    @Override
    public final void accept(Object obj) throws Exception {
        ContactFragment.onApplyNumRefresh(this.fragment, (RxEventMsg) obj);
    }

    @Override
    public final void onItemClick(Object obj, int i) {
        ContactFragment.onGroupCenterClicked(this.fragment, (ContactFriend) obj, i);
    }

    public ContactFragmentEventListener(ContactFragment contactFragment) {
        fragment = contactFragment;
    }
}
