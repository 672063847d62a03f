/*
 * Lets MessageFragment act as the message list's pin-to-top listener and as an RxJava Consumer.
 * toTop hands the message and its position to handleToggleTop for any kind. accept sends kind 0 to
 * the home fast-app count and every other kind to the withdrawn-message update.
 */
package com.eldero.android.chat.message;

import com.eldero.android.chat.message.bean.Message;
import com.eldero.android.complat.RxEventMsg;

import io.reactivex.functions.Consumer;
public final class MessageFragmentToTopRouter implements Consumer, MessageListAdapter.ToTopListener {
    public final int kind;
    public final MessageFragment fragment;

    public MessageFragmentToTopRouter(MessageFragment messageFragment, int i) {
        this.kind = i;
        this.fragment = messageFragment;
    }

    @Override
    public final void toTop(Message message, int i) {
        this.fragment.handleToggleTop(message, i);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        switch (this.kind) {
            case 0:
                this.fragment.handleHomeFastAppCount((RxEventMsg) obj);
                return;
            // Any kind other than 0 treats the event as a withdrawn message.
            default:
                this.fragment.updateWithdrawMessage((RxEventMsg) obj);
                return;
        }
    }
}
