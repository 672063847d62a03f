/*
 * Lets a ContactFragment receive two kinds of callback. As an RxJava Consumer, the meaning of each
 * value depends on the kind code. As an adapter listener, friend rows are handled. Each call is
 * forwarded to a static method on the fragment, with the fragment as the first argument.
 */
package com.eldero.android.chat.contact;

import io.reactivex.functions.Consumer;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.complat.RxEventMsg;
import com.tbruyelle.rxpermissions2.Permission;

public final class ContactFragmentSwitchListener implements Consumer, BaseDelegateAdapter.OnItemClickListener {
    public final int kind;
    public final ContactFragment fragment;

    public ContactFragmentSwitchListener(ContactFragment contactFragment, int i) {
        this.kind = i;
        fragment = contactFragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        switch (kind) {
            case 0:
                ContactFragment.onAvatarUpdated(fragment, (RxEventMsg) obj);
                return;
            // Any kind but 0 treats the value as an RxPermissions Permission result, so such an
            // instance must be subscribed to a permission request stream rather than to the event
            // bus.
            default:
                ContactFragment.onPermissionResult(fragment, (Permission) obj);
                return;
        }
    }

    @Override
    public final void onItemClick(Object obj, int i) {
        ContactFragment.onFriendItemClicked(this.fragment, (Contact) obj, i);
    }
}
