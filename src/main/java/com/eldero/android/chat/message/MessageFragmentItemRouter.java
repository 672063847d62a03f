/*
 * Serves MessageFragment both as an adapter item-click listener and as an RxJava Consumer. A click
 * passes only the position to handleSearchClick and drops the clicked object. accept maps kind 0
 * to the meeting notice, kind 2 to the organization name, and every other kind, 1 included, to the
 * group icon.
 */
package com.eldero.android.chat.message;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.complat.RxEventMsg;

import io.reactivex.functions.Consumer;
public final class MessageFragmentItemRouter implements Consumer, BaseDelegateAdapter.OnItemClickListener {
    public final int kind;
    public final MessageFragment fragment;

    public MessageFragmentItemRouter(MessageFragment messageFragment, int i) {
        this.kind = i;
        this.fragment = messageFragment;
    }

    @Override
    public final void onItemClick(Object obj, int i) {
        this.fragment.handleSearchClick(i);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        switch (this.kind) {
            case 0:
                this.fragment.showMeetingNoticeFromEvent((RxEventMsg) obj);
                return;
            case 2:
                this.fragment.updateOrganizationName((RxEventMsg) obj);
                return;
            // The default branch takes kind 1 and any unlisted value alike, so a wrong kind
            // updates the group icon instead of throwing.
            default:
                this.fragment.updateGroupIcon((RxEventMsg) obj);
                return;
        }
    }
}
