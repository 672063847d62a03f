/*
 * A shared click listener whose viewType decides whether a click opens the suspend page from the
 * conversation screen, the suspend activity from the main screen, or an internal-matter page from
 * the workbench adapter.
 */
package com.eldero.android.chat.conversation;

import android.view.View;

import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.workbench.adapter.WBTopAdapter;

/**
 * @Description 按类型分发的点击回调
 */

public final class ViewClickListener implements View.OnClickListener {
  /**
   * 0 is the conversation screen and 1 is the main screen; every other value falls through to
   * WBTopAdapter.navigateToInternalMatter.
   */
  public final int viewType;

  public ViewClickListener(final int viewType) {
      this.viewType = viewType;
  }

  @Override
  public final void onClick(final View view) {
    switch (this.viewType) {
      case 0:
        ConversationActivity.openSuspendPage(view);
        break;
      case 1:
        MainActivity.openSuspendActivity(view);
        break;
      default:
        WBTopAdapter.navigateToInternalMatter(view);
        break;
    }
  }
}
