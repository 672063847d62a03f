/*
 * Lets MessageFragment act as the message list's delete listener and as an RxJava Consumer at
 * once. Deleting a row passes the message and its position straight to handleRemoveChat for any
 * kind. accept uses kind to choose between reloading messages and clearing message content.
 */
package com.eldero.android.chat.message;

import com.eldero.android.chat.message.bean.Message;
import com.eldero.android.complat.RxEventMsg;

import io.reactivex.functions.Consumer;
public final class MessageFragmentDeleteRouter implements MessageListAdapter.OnDeleteListener, Consumer {
    public final int kind;
    public final MessageFragment fragment;

    public MessageFragmentDeleteRouter(MessageFragment messageFragment, int i) {
        this.kind = i;
        this.fragment = messageFragment;
    }

    @Override
    public final void onDelete(Message message, int i) {
        this.fragment.handleRemoveChat(message, i);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        switch (this.kind) {
            case 1:
                this.fragment.reloadMessages((RxEventMsg) obj);
                return;
            // Any kind other than 1 clears message content.
            default:
                this.fragment.clearMessageContent((RxEventMsg) obj);
                return;
        }
    }
}
