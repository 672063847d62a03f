/*
 * Runnable dispatching on a kind code: kind 0 calls MainActivity.runNotice and every other value
 * calls MeetingNoticeDialog.cancelAlerts, with no other state.
 */
package com.eldero.android.chat.main;

import com.eldero.android.jmeeting.widget.dialog.MeetingNoticeDialog;

public final class MainActivityNoticeTask implements Runnable {
  public final int kind;

  public MainActivityNoticeTask(int i) {
    this.kind = i;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        MainActivity.runNotice();
        return;
      default:
        MeetingNoticeDialog.cancelAlerts();
        return;
    }
  }
}
