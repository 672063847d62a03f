/*
 * Connects MessageFragment to three sources: the status view's refresh, the meeting notice
 * dialog's answer button and an RxJava Consumer. Refresh and answer ignore kind. accept sends kind
 * 2 to the user-relation update and every other kind to removing red tips by user.
 */
package com.eldero.android.chat.message;

import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.jmeeting.widget.dialog.MeetingNoticeDialog;
import com.eldero.android.widget.JmStatusView;

import io.reactivex.functions.Consumer;
public final class MessageFragmentRefreshRouter implements JmStatusView.OnRefreshListener, MeetingNoticeDialog.Builder.OnClickListener, Consumer {
    public final int kind;
    public final MessageFragment fragment;

    public MessageFragmentRefreshRouter(MessageFragment messageFragment, int i) {
        this.kind = i;
        this.fragment = messageFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.handleRefreshAll();
    }

    @Override
    public final void onAnswer(boolean z) {
        this.fragment.enterMeetingWithCamera(z);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        switch (this.kind) {
            case 2:
                this.fragment.updateUserRelation((RxEventMsg) obj);
                return;
            default:
                this.fragment.removeRedTipByUser((RxEventMsg) obj);
                return;
        }
    }
}
