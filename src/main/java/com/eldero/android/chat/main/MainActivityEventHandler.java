/*
 * Bridges RxJava emissions and a permission flow's forward-to-settings callback to static
 * MainActivity handlers, carrying the activity reference. onForwardToSettings forwards the scope
 * and list whatever the kind is.
 */
package com.eldero.android.chat.main;

import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.guosuweidev.permissionx.callback.ForwardToSettingsCallback;
import com.eldero.android.guosuweidev.permissionx.request.ForwardScope;

import java.util.List;

import io.reactivex.functions.Consumer;
public final class MainActivityEventHandler implements Consumer, ForwardToSettingsCallback {

  public final int kind;
  public final MainActivity activity;

  public MainActivityEventHandler(MainActivity activity, int i) {
    this.kind = i;
    this.activity = activity;
  }

  @Override
  public final void onForwardToSettings(ForwardScope forwardScope, List list) {
    MainActivity.onForwardToSettings(this.activity, forwardScope, list);
  }

  @Override
  public final void accept(Object object) {
    // Kind 0 treats the emitted item as an RxEventMsg for onRxEvent, and any other kind expects a
    // Boolean for onPermissionResult. The consumer must therefore be subscribed to a stream whose
    // item type matches its kind.
    switch (this.kind) {
      case 0:
        MainActivity.onRxEvent(this.activity, (RxEventMsg) object);
        return;
      default:
        MainActivity.onPermissionResult(this.activity, (Boolean) object);
        return;
    }
  }
}
