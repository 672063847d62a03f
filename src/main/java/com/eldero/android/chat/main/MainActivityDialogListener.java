/*
 * Lets one object serve as both an RxJava Consumer and a TrackNoticeDialog click listener. Each
 * call goes to a static MainActivity handler with the stored activity, and closeTimer ignores the
 * kind.
 */
package com.eldero.android.chat.main;

import com.eldero.android.chat.widget.TrackNoticeDialog;
import com.eldero.android.complat.RxEventMsg;

import io.reactivex.functions.Consumer;
public final class MainActivityDialogListener implements Consumer,
  TrackNoticeDialog.Builder.OnClickListener {

  public final int kind;
  public final MainActivity activity;

  public MainActivityDialogListener(MainActivity activity, int i) {
    this.kind = i;
    this.activity = activity;
  }

  @Override
  public final void closeTimer() {
    MainActivity.onCloseTimer(this.activity);
  }

  @Override
  public final void accept(Object object) {
    // Kind 0 goes to onDialogEvent and any other kind to onNoticeEvent; the emitted item must be
    // an RxEventMsg or the cast throws.
    switch (this.kind) {
      case 0:
        MainActivity.onDialogEvent(this.activity, (RxEventMsg) object);
        return;
      default:
        MainActivity.onNoticeEvent(this.activity, (RxEventMsg) object);
        return;
    }
  }
}
