/*
 * Adapts MessageFragment to both the meeting-notice accept callback and an RxJava Consumer, so one
 * object can be registered in either role. onAccept ignores kind and always enters the meeting
 * without the camera, while accept uses kind to pick the event handler.
 */
package com.eldero.android.chat.message;

import com.eldero.android.complat.RxEventMsg;

import io.reactivex.functions.Consumer;
public final class MeetingNoticeRouter implements MeetingNoticeAdapter.OnAcceptMeetingListener, Consumer {
    public final int kind;
    public final MessageFragment fragment;

    public MeetingNoticeRouter(MessageFragment messageFragment, int i) {
        this.kind = i;
        this.fragment = messageFragment;
    }

    @Override
    public final void onAccept() {
        this.fragment.enterMeetingWithoutCamera();
    }

    @Override
    public final void accept(Object obj) throws Exception {
        switch (this.kind) {
            case 1:
                this.fragment.reloadUserAndGroups((RxEventMsg) obj);
                return;
            // Every kind except 1, including 0, removes the red tip by iid.
            default:
                this.fragment.removeRedTipByIid((RxEventMsg) obj);
                return;
        }
    }
}
