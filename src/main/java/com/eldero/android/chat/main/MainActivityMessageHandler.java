/*
 * RxJava Consumer that passes each emitted RxEventMsg, with the stored activity, to a static
 * MainActivity handler: kind 0 calls onReceiveEvent and any other kind calls onRefreshEvent.
 */
package com.eldero.android.chat.main;

import com.eldero.android.complat.RxEventMsg;

import io.reactivex.functions.Consumer;
public final class MainActivityMessageHandler implements Consumer {
  public final int kind;
  public final MainActivity activity;

  public MainActivityMessageHandler(MainActivity activity, int i) {
    this.kind = i;
    this.activity = activity;
  }

  @Override
  public final void accept(Object object) {
    switch (this.kind) {
      case 0:
        MainActivity.onReceiveEvent(this.activity, (RxEventMsg) object);
        return;
      default:
        MainActivity.onRefreshEvent(this.activity, (RxEventMsg) object);
        return;
    }
  }
}
