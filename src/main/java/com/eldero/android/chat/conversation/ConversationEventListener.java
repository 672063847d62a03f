/*
 * Connects five callbacks to ConversationActivity statics: the top bar's right button, a
 * forward-mode pick, keyboard open/close changes, a long press on an avatar and an RxJava event.
 * No action code is involved, so each callback always reaches the same handler.
 */
package com.eldero.android.chat.conversation;

import com.eldero.android.chat.conversation.adapter.ConversationAdapter;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.widget.ChooseForwardModeDialog;
import com.eldero.android.chat.widget.keyboardxhs.KeyboardXhsView;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.widget.JmTopBar;

import io.reactivex.functions.Consumer;
/**
 * @Description ConversationEventListener
 */

public final class ConversationEventListener
    implements
        JmTopBar.OnRightClickListener, Consumer,
        ChooseForwardModeDialog.Builder.OnItemClickListener, KeyboardXhsView.OnKeyboardChangeListener,
        ConversationAdapter.OnLongAvatarClickListener {
    /**
     * The single screen that all five callbacks act on.
     */
    public final ConversationActivity activity;

  public ConversationEventListener(final ConversationActivity activity) { this.activity = activity; }

  @Override
  public final void onClick() {
    ConversationActivity.openGroupOrContact(this.activity);
  }

  @Override
  public final void onItemClick(final int itemText) {
    // The chosen item arrives as an int, not as text, and goes to onForwardModeSelected.
    ConversationActivity.onForwardModeSelected(this.activity, itemText);
  }

  @Override
  public final void onKeyboardChange(final boolean open, final int keyboardHeight) {
    // Both the open flag and the keyboard height are needed by scrollLatest to reposition the
    // list.
    ConversationActivity.scrollLatest(this.activity, open, keyboardHeight);
  }

  @Override
  public final void onLongClick(final Conversation conversation) {
    // A long press on an avatar passes the pressed message's Conversation to insertAtMessage.
    ConversationActivity.insertAtMessage(this.activity, conversation);
  }

  @Override
  public final void accept(final Object object) {
    // Every emission is cast to RxEventMsg and sent to onUserIconUpdate, whatever it contains.
    ConversationActivity.onUserIconUpdate(this.activity, (RxEventMsg) object);
  }
}
