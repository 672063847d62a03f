/*
 * Forwards three unrelated UI callbacks (the top bar's left button, a bottom-sheet item pick and
 * the keyboard view's send button) to static handlers on ConversationActivity, passing the held
 * activity and the callback's own arguments through unchanged.
 */
package com.eldero.android.chat.conversation;

import android.view.View;

import com.eldero.android.chat.widget.keyboardxhs.KeyboardXhsView;
import com.eldero.android.widget.JmTopBar;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;

/**
 * @Description 底部弹窗点击回调
 */

public final class ConversationActionListener
        implements JmBottomSheetDialog.Builder.OnItemClickListener, JmTopBar.OnLeftClickListener,
        KeyboardXhsView.OnSendBtnClickListener {
    /**
     * Screen that every callback acts on, fixed at construction and never reassigned.
     */
    public final ConversationActivity activity;

  public ConversationActionListener(final ConversationActivity activity) { this.activity = activity; }

  @Override
  public final void onClick() {
    ConversationActivity.hideKeyboardAndGoBack(this.activity);
  }

  @Override
  public final void onItemClick(final String text, final int index) {
    ConversationActivity.onCallTypeSelected(this.activity, text, index);
  }

    @Override
    public final void onSendBtnClick(final View view) {
        ConversationActivity.onSendClick(this.activity, view);
    }
}
