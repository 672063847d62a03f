/*
 * Binds R.layout.dialog_recorder, a LinearLayout root holding a Chronometer and a TextView that
 * are both required. inflate builds the tree and passes its root to bind, which resolves the two
 * children by ID. The third field, llRecorder, is not looked up at all: it is the root itself.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class DialogRecorderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Chronometer chronometer;

  public final TextView idRecorderDialogLabel;

  /**
   * Refers to the same object as rootView and getRoot(), since bind fills both from the one root
   * view.
   */
  public final LinearLayout llRecorder;

  private DialogRecorderBinding(LinearLayout rootView,
      Chronometer chronometer, TextView idRecorderDialogLabel,
      LinearLayout llRecorder) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.idRecorderDialogLabel = idRecorderDialogLabel;
    this.llRecorder = llRecorder;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogRecorderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. inflate still uses attachToRoot false so
   * bind receives the layout root, not the parent.
   */
  public static DialogRecorderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogRecorderBinding bind(View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // Only the chronometer and the label are checked here. A missing one stops the block and its
      // ID goes into the exception message.
      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.id_recorder_dialog_label;
      TextView idRecorderDialogLabel = ViewBindings.findChildViewById(rootView, id);
      if (idRecorderDialogLabel == null) {
        break missingId;
      }

      // Taken from rootView rather than searched for, so it needs no null check and cannot trigger
      // the missing-ID path.
      LinearLayout llRecorder = (LinearLayout) rootView;

      // Both casts of rootView throw ClassCastException if the root is not a LinearLayout.
      return new DialogRecorderBinding((LinearLayout) rootView, chronometer, idRecorderDialogLabel,
          llRecorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
