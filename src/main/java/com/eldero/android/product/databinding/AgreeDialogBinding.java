/*
 * Wraps the agree dialog layout, whose root is a JmRoundLinearLayout, and exposes its eight child
 * views as final, non-null, typed fields. Callers get an instance from either inflate overload or
 * by calling bind on a tree that is already inflated. Every path ends in bind, which resolves all
 * children before the private constructor runs. If any child is absent, no binding is returned,
 * and the exception names the first id, in lookup order, that was not found.
 */
package com.eldero.android.product.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.product.R;
import com.eldero.android.widget.round.JmRoundLinearLayout;

import androidx.viewbinding.ViewBinding;

public final class AgreeDialogBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * JmRoundLinearLayout.
   */
  @NonNull
  private final JmRoundLinearLayout rootView;

  @NonNull
  public final LinearLayout dialogButtonLl;

  @NonNull
  public final TextView dialogContentTv;

  @NonNull
  public final View dialogHorizontalDivierView;

  @NonNull
  public final Button dialogNegativeBtn;

  @NonNull
  public final Button dialogPositiveBtn;

  @NonNull
  public final TextView dialogTilteTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvUpdateProgress;

  private AgreeDialogBinding(@NonNull JmRoundLinearLayout rootView,
      @NonNull LinearLayout dialogButtonLl, @NonNull TextView dialogContentTv,
      @NonNull View dialogHorizontalDivierView, @NonNull Button dialogNegativeBtn,
      @NonNull Button dialogPositiveBtn, @NonNull TextView dialogTilteTv,
      @NonNull ProgressBar progressBar, @NonNull TextView tvUpdateProgress) {
    this.rootView = rootView;
    this.dialogButtonLl = dialogButtonLl;
    this.dialogContentTv = dialogContentTv;
    this.dialogHorizontalDivierView = dialogHorizontalDivierView;
    this.dialogNegativeBtn = dialogNegativeBtn;
    this.dialogPositiveBtn = dialogPositiveBtn;
    this.dialogTilteTv = dialogTilteTv;
    this.progressBar = progressBar;
    this.tvUpdateProgress = tvUpdateProgress;
  }

  @Override
  @NonNull
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, and attaching is done separately; when
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.agree_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreeDialogBinding bind(@NonNull View rootView) {
    // The last looked-up id is reported when a required view is missing.
    int id;
    // Lookups run in the order declared and stop at the first null. If both the content text and
    // the title are missing, only dialog_content_tv is named, because it is checked before
    // dialog_tilte_tv.
    missingId: {
      id = R.id.dialog_button_ll;
      // findChildViewById searches the children of rootView and their descendants, so a match on
      // the root itself does not count.
      LinearLayout dialogButtonLl = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonLl == null) {
        break missingId;
      }

      id = R.id.dialog_content_tv;
      TextView dialogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentTv == null) {
        break missingId;
      }

      id = R.id.dialog_horizontal_divier_view;
      // Typed as plain View, so any kind of view carrying this id satisfies the lookup.
      View dialogHorizontalDivierView = ViewBindings.findChildViewById(rootView, id);
      if (dialogHorizontalDivierView == null) {
        break missingId;
      }

      id = R.id.dialog_negative_btn;
      Button dialogNegativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeBtn == null) {
        break missingId;
      }

      id = R.id.dialog_positive_btn;
      Button dialogPositiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveBtn == null) {
        break missingId;
      }

      id = R.id.dialog_tilte_tv;
      TextView dialogTilteTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTilteTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_update_progress;
      TextView tvUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateProgress == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast then requires rootView to be a
      // JmRoundLinearLayout, or ClassCastException is thrown.
      return new AgreeDialogBinding((JmRoundLinearLayout) rootView, dialogButtonLl, dialogContentTv, dialogHorizontalDivierView, dialogNegativeBtn, dialogPositiveBtn, dialogTilteTv, progressBar, tvUpdateProgress);
    }
    // getResourceName turns the numeric id into package:type/entry form, so the message shows a
    // readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
