/*
 * Runnable that dispatches on a fixed kind code: kind 0 runs MainActivity.runCleanup, and every
 * other value calls MessagePresenter.exitMeeting.
 */
package com.eldero.android.chat.main;

import com.eldero.android.chat.message.MessagePresenter;

public final class MainActivityCleanupTask implements Runnable {
  public final int kind;

  public MainActivityCleanupTask(int i) {
    this.kind = i;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        MainActivity.runCleanup();
        return;
      default:
        MessagePresenter.exitMeeting();
        return;
    }
  }
}
