/*
 * Serves three callback sources for ConversationActivity. As an RxJava Consumer it routes event
 * messages by an action code fixed at construction. It also handles @-input from the keyboard view
 * and send failures from the message adapter.
 */
package com.eldero.android.chat.conversation;

import com.eldero.android.chat.conversation.adapter.ConversationAdapter;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.widget.keyboardxhs.KeyboardXhsView;
import com.eldero.android.complat.RxEventMsg;

import io.reactivex.functions.Consumer;
/**
 * @Description At消息的监听
 */

public final class ConversationAtListener
    implements Consumer, KeyboardXhsView.OnAtInputListener,
        ConversationAdapter.OnSendFailListener {
  /**
   * 0 sends accepted events to onRemarkChanged, and every other value sends them to
   * onUnreadNumChanged.
   */
  public final int action;

  public final ConversationActivity activity;

  public ConversationAtListener(final ConversationActivity activity, final int action) {
    this.action = action;
      this.activity = activity;
  }

  @Override
  public final void accept(final Object obj) {
    switch (this.action) {
      case 0:
        // The cast requires the upstream stream to emit RxEventMsg; anything else throws
        // ClassCastException.
        ConversationActivity.onRemarkChanged(this.activity, (RxEventMsg) obj);
        break;
      default:
        ConversationActivity.onUnreadNumChanged(this.activity, (RxEventMsg) obj);
        break;
    }
  }

  @Override
  public final void onAtInput() {
    ConversationActivity.openAtSelect(this.activity);
  }

  @Override
  public final void onSendFail(final Conversation msg) {
    ConversationActivity.resendConversation(this.activity, msg);
  }
}
