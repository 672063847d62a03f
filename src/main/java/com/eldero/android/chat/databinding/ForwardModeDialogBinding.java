/*
 * Inflates the forward_mode_dialog layout and keeps typed references to its three text views and
 * its JmRoundLinearLayout root. Both inflate overloads end in bind, which looks up each child by
 * id and stops at the first one that is absent, so every public field is non-null once an instance
 * exists.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.widget.round.JmRoundLinearLayout;

public final class ForwardModeDialogBinding implements ViewBinding {
  @NonNull
  private final JmRoundLinearLayout rootView;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView tvMerge;

  @NonNull
  public final TextView tvOneByOne;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * null-checked.
   */
  private ForwardModeDialogBinding(@NonNull JmRoundLinearLayout rootView,
      @NonNull TextView dialogCancelBtn, @NonNull TextView tvMerge, @NonNull TextView tvOneByOne) {
    this.rootView = rootView;
    this.dialogCancelBtn = dialogCancelBtn;
    this.tvMerge = tvMerge;
    this.tvOneByOne = tvOneByOne;
  }

  @Override
  @NonNull
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForwardModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A given parent only supplies layout params for the
    // root, and attaching is done separately below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.forward_mode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardModeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_cancel_btn;
      TextView dialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.tv_merge;
      TextView tvMerge = ViewBindings.findChildViewById(rootView, id);
      if (tvMerge == null) {
        break missingId;
      }

      id = R.id.tv_one_by_one;
      TextView tvOneByOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOneByOne == null) {
        break missingId;
      }

      // The cast requires the layout root to be a JmRoundLinearLayout; any other root type throws
      // ClassCastException here.
      return new ForwardModeDialogBinding((JmRoundLinearLayout) rootView, dialogCancelBtn, tvMerge,
          tvOneByOne);
    }
    // If tv_merge is missing, id still holds R.id.tv_merge, so the message ends with a name of the
    // form package:id/tv_merge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
