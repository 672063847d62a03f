/*
 * Binds dialog_meeting_close, whose root is an FShapeLinearLayout holding three TextViews, to
 * final fields. Both inflate overloads end in bind, which requires all three IDs and throws a
 * NullPointerException naming the first one not found. Callers therefore either receive a binding
 * with every field set or get no binding at all.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.widget.round.FShapeLinearLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogMeetingCloseBinding implements ViewBinding {
  @NonNull
  private final FShapeLinearLayout rootView;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvLevel;

  private DialogMeetingCloseBinding(@NonNull FShapeLinearLayout rootView,
      @NonNull TextView dialogCancelBtn, @NonNull TextView tvClose, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.dialogCancelBtn = dialogCancelBtn;
    this.tvClose = tvClose;
    this.tvLevel = tvLevel;
  }

  /**
   * Returns the root with its FShapeLinearLayout type, so callers can use that class's own members
   * without a cast.
   */
  @Override
  @NonNull
  public FShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeetingCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeetingCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated dialog content rather than the parent, with layout params taken
    // from a non-null parent.
    View root = inflater.inflate(R.layout.dialog_meeting_close, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeetingCloseBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so after a break it names the missing view;
    // dialog_cancel_btn is checked first and wins if several are absent.
    missingId: {
      id = R.id.dialog_cancel_btn;
      TextView dialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not an FShapeLinearLayout.
      return new DialogMeetingCloseBinding((FShapeLinearLayout) rootView, dialogCancelBtn, tvClose,
          tvLevel);
    }
    // The message carries the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
