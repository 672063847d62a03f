/*
 * Dialog click listener that routes each click by its kind code to one of two static handlers. It
 * passes along the stored target and argument together with the dialog and the clicked index.
 */
package com.eldero.android.chat.main;

import android.content.DialogInterface;

import com.eldero.android.jmeeting.widget.dialog.SelectAudioDeviceDialogKt;

import java.util.List;

public final class MainActivityDialogClickListener implements
  DialogInterface.OnClickListener {
  public final int kind;
  public final Object target;
  public final Object argument;

  public MainActivityDialogClickListener(int i, Object obj, Object obj2) {
    this.kind = i;
    this.target = obj;
    this.argument = obj2;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    Object obj = this.argument;
    Object obj2 = this.target;
    // The casts are unchecked, so a target or argument of the wrong type for the chosen kind
    // throws ClassCastException only when the click happens.
    switch (this.kind) {
      case 0:
        MainActivity.onDialogClick((MainActivity) obj2, (String) obj, dialogInterface, i);
        return;
      default:
        SelectAudioDeviceDialogKt.onDeviceSelected(
          (yd.c_2) obj2,
          (List) obj,
          dialogInterface,
          i
        );
        return;
    }
  }
}
