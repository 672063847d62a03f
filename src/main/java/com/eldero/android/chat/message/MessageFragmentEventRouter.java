/*
 * An RxJava Consumer that sends each RxEventMsg emission to one of three MessageFragment update
 * methods, chosen by kind: 0 for the draft notice, 1 for the organization arrow, and anything else
 * for the user icon. Each subscription needs its own instance built with the matching kind.
 */
package com.eldero.android.chat.message;

import com.eldero.android.complat.RxEventMsg;

import io.reactivex.functions.Consumer;
public final class MessageFragmentEventRouter implements Consumer {
    public final int kind;
    public final MessageFragment fragment;

    public MessageFragmentEventRouter(MessageFragment messageFragment, int i) {
        this.kind = i;
        this.fragment = messageFragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        switch (this.kind) {
            case 0:
                this.fragment.notifyDraftMessage((RxEventMsg) obj);
                return;
            case 1:
                this.fragment.updateOrganizationArrow((RxEventMsg) obj);
                return;
            default:
                this.fragment.updateUserIcon((RxEventMsg) obj);
                return;
        }
    }
}
