/*
 * A click listener for conversation-screen views that runs either the call handler or the
 * live-reminder handler on ConversationActivity, chosen by an action code.
 */
package com.eldero.android.chat.conversation;

import android.view.View;

/**
 * @Description 会话点击事件监听
 */

public final class ConversationViewClickListener implements View.OnClickListener {
  /**
   * 0 means onCallClick; any other value means onLiveRemindClick, and the clicked view is passed
   * either way.
   */
  public final int action;

  public final ConversationActivity activity;

  public ConversationViewClickListener(final ConversationActivity activity, final int action) {
    this.action = action;
      this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    switch (this.action) {
      case 0:
        ConversationActivity.onCallClick(this.activity, view);
        break;
      default:
        ConversationActivity.onLiveRemindClick(this.activity, view);
        break;
    }
  }
}
