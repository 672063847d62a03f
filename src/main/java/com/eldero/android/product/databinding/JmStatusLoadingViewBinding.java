/*
 * Binds the status loading layout: a RelativeLayout root holding an ImageView and a TextView that
 * are both required. Inflating, with or without a parent, leads to bind, which finds both children
 * by id and only then builds the immutable binding. A missing child throws NullPointerException
 * carrying that child's resource name, so a layout that does not match the binding fails at bind
 * time rather than at first use.
 */
package com.eldero.android.product.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.product.R;

import androidx.viewbinding.ViewBinding;

public final class JmStatusLoadingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView statusLoadingIv;

  @NonNull
  public final TextView statusLoadingTv;

  private JmStatusLoadingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView statusLoadingIv, @NonNull TextView statusLoadingTv) {
    this.rootView = rootView;
    this.statusLoadingIv = statusLoadingIv;
    this.statusLoadingTv = statusLoadingTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmStatusLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attach, and the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmStatusLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root, not the parent, is handed to bind; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.jm_status_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmStatusLoadingViewBinding bind(@NonNull View rootView) {
    // The last looked-up id is reported when a required view is missing.
    int id;
    // Checks run image first, then text. If both are missing, id still holds status_loading_iv at
    // the break, so only the image view is reported.
    missingId: {
      id = R.id.status_loading_iv;
      ImageView statusLoadingIv = ViewBindings.findChildViewById(rootView, id);
      if (statusLoadingIv == null) {
        break missingId;
      }

      id = R.id.status_loading_tv;
      TextView statusLoadingTv = ViewBindings.findChildViewById(rootView, id);
      if (statusLoadingTv == null) {
        break missingId;
      }

      // rootView must actually be a RelativeLayout; otherwise this cast throws ClassCastException
      // even though both children were found.
      return new JmStatusLoadingViewBinding((RelativeLayout) rootView, statusLoadingIv,
          statusLoadingTv);
    }
    // Only reached through a break, so id is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
