/*
 * Wraps the update_dialog layout. Both inflate overloads pass the new view tree to bind, which
 * finds eight child views in a fixed order: two Buttons, two TextViews, a ProgressBar, a
 * RecyclerView, a LinearLayout and a plain View. It then casts the root to JmRoundLinearLayout and
 * keeps everything in final fields. The first lookup that returns null ends the chain with a
 * NullPointerException naming that id, so a layout edit that drops or renames any of these ids
 * fails at bind time.
 */
package com.eldero.android.appupdate.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.appupdate.R;
import com.eldero.android.widget.round.JmRoundLinearLayout;

public final class UpdateDialogBinding implements ViewBinding {
  /**
   * getRoot returns this field under its own type, so callers get the JmRoundLinearLayout without
   * a cast.
   */
  @NonNull
  private final JmRoundLinearLayout rootView;

  @NonNull
  public final LinearLayout dialogButtonLl;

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
  public final RecyclerView rvMessage;

  @NonNull
  public final TextView tvUpdateProgress;

  private UpdateDialogBinding(@NonNull JmRoundLinearLayout rootView,
      @NonNull LinearLayout dialogButtonLl, @NonNull View dialogHorizontalDivierView,
      @NonNull Button dialogNegativeBtn, @NonNull Button dialogPositiveBtn,
      @NonNull TextView dialogTilteTv, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvMessage, @NonNull TextView tvUpdateProgress) {
    this.rootView = rootView;
    this.dialogButtonLl = dialogButtonLl;
    this.dialogHorizontalDivierView = dialogHorizontalDivierView;
    this.dialogNegativeBtn = dialogNegativeBtn;
    this.dialogPositiveBtn = dialogPositiveBtn;
    this.dialogTilteTv = dialogTilteTv;
    this.progressBar = progressBar;
    this.rvMessage = rvMessage;
    this.tvUpdateProgress = tvUpdateProgress;
  }

  @Override
  @NonNull
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root's layout parameters can be built from
    // it. False stops the inflater from attaching; the addView below does that instead and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing the exception names the first
      // one, with dialog_button_ll checked before all the others.
      id = R.id.dialog_button_ll;
      LinearLayout dialogButtonLl = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonLl == null) {
        break missingId;
      }

      id = R.id.dialog_horizontal_divier_view;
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

      id = R.id.rv_message;
      // bind only finds the RecyclerView. It shows nothing until the caller gives it a layout
      // manager and an adapter.
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.tv_update_progress;
      TextView tvUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateProgress == null) {
        break missingId;
      }

      // Reached only when all eight lookups return non-null. The root cast then throws
      // ClassCastException if the layout's top element is not a JmRoundLinearLayout.
      return new UpdateDialogBinding((JmRoundLinearLayout) rootView, dialogButtonLl,
          dialogHorizontalDivierView, dialogNegativeBtn, dialogPositiveBtn, dialogTilteTv,
          progressBar, rvMessage, tvUpdateProgress);
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_update_progress is
    // reported as "Missing required view with ID: <package>:id/tv_update_progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
