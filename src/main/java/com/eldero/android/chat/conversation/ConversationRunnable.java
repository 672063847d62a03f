/*
 * A Runnable that, when posted, either shows the loading status or hides the status view on
 * ConversationActivity, chosen by an action code.
 */
package com.eldero.android.chat.conversation;

/**
 * @Description Runnable实现
 */

public final class ConversationRunnable implements Runnable {
  /**
   * 0 shows the loading status; any other value hides the status view.
   */
  public final int action;

  public final ConversationActivity activity;

  public ConversationRunnable(final ConversationActivity activity, final int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void run() {
    switch (this.action) {
      case 0:
        ConversationActivity.showLoadingStatus(activity);
        break;
      default:
        ConversationActivity.hideStatusView(activity);
        break;
    }
  }
}
