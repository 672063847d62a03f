/*
 * Wraps the weex_update_dialog layout. Both inflate overloads end in bind, which finds an
 * ImageView, a ProgressBar and a TextView by id and stores them with the ConstraintLayout root in
 * final fields. The root is kept twice: once privately for getRoot and once in the public rootView
 * field, both pointing at the same object.
 */
package com.eldero.android.appupdate.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.appupdate.R;

public final class WeexUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView_;

  @NonNull
  public final ImageView dialogTop;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Set from the same argument as rootView_, so it is the inflated root itself, not a child found
   * by id.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final TextView tvProgress;

  private WeexUpdateDialogBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView_,
      @NonNull ImageView dialogTop, @NonNull ProgressBar progressBar,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull TextView tvProgress) {
    this.rootView_ = rootView_;
    this.dialogTop = dialogTop;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static WeexUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeexUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weex_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeexUpdateDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_top;
      ImageView dialogTop = ViewBindings.findChildViewById(rootView, id);
      if (dialogTop == null) {
        break missingId;
      }

      // This is the same id constant UpdateDialogBinding uses. Each lookup searches only below the
      // root it is given, so the two layouts do not interfere.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast runs before tv_progress is looked up, so a root that is not a ConstraintLayout
      // throws ClassCastException even when tv_progress is also missing.
      androidx.constraintlayout.widget.ConstraintLayout rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new WeexUpdateDialogBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          dialogTop, progressBar, rootLayout, tvProgress);
    }
    // id still holds the lookup that failed, for example R.id.tv_progress when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
