/*
 * Routes four kinds of callbacks to static handlers on ConversationActivity: RxJava event messages
 * picked by an action code, a dialog's positive button, a keyboard-panel item tap and the
 * adapter's play-audio request. Instances share nothing but the activity and action they were
 * built with.
 */
package com.eldero.android.chat.conversation;

import com.eldero.android.chat.conversation.adapter.ConversationAdapter;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.widget.keyboardxhs.KeyboardXhs;
import com.eldero.android.chat.widget.keyboardxhs.KeyboardXhsView;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.widget.dialog.JmDialog;

import io.reactivex.functions.Consumer;
/**
 * @Description 事件、弹窗确认、键盘面板条目及语音播放回调
 */

public final class ConversationAudioListener
    implements Consumer, JmDialog.Builder.OnPositiveListener,
        KeyboardXhsView.OnItemClickListener, ConversationAdapter.OnPlayAudioListener {
  /**
   * With 0, accepted events go to onSpecialFocusChanged; with any other value they go to
   * onForwardRequest.
   */
  public final int action;

  public final ConversationActivity activity;

  public ConversationAudioListener(final ConversationActivity activity, final int action) {
    this.action = action;
      this.activity = activity;
  }

  @Override
  public final void accept(final Object obj) {
    switch (this.action) {
      case 0:
        // Both branches cast to RxEventMsg, so the subscribed stream must emit only that type.
        ConversationActivity.onSpecialFocusChanged(this.activity, (RxEventMsg) obj);
        break;
      default:
        ConversationActivity.onForwardRequest(this.activity, (RxEventMsg) obj);
        break;
    }
  }
    @Override
    public final void onClick(final int id, final String title, final String content) {
    // The dialog's id, title and content are handed to onForwardClick without any checks.
    ConversationActivity.onForwardClick(this.activity, id, title, content);
  }

  @Override
  public final void onItemClick(final KeyboardXhs adapter, final int position) {
    // The panel adapter and tapped position go straight to onXhsItemClick, which resolves the
    // item.
    ConversationActivity.onXhsItemClick(this.activity, adapter, position);
  }

  @Override
  public final void onPlayAudio(final Conversation conversation) {
    // The play-audio callback is routed to insertMessage, which receives the adapter's
    // Conversation as is.
    ConversationActivity.insertMessage(this.activity, conversation);
  }
}
