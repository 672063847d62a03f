/*
 * Binds the error state layout, a ConstraintLayout root with a refresh button, a state image and
 * two state texts, all required. Both inflate overloads produce the root view and pass it to bind,
 * which resolves the four children in a fixed order and builds the binding only when all are
 * present. An absent child stops the lookup at once and throws with that child's resource name.
 * Once built, the binding's fields are final and never null.
 */
package com.eldero.android.product.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.product.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutErrorBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, so callers need no cast to reach
   * constraint-specific APIs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStateHint;

  private LayoutErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRefresh,
      @NonNull ImageView ivState, @NonNull TextView tvState, @NonNull TextView tvStateHint) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.ivState = ivState;
    this.tvState = tvState;
    this.tvStateHint = tvStateHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root for bind; adding it to
    // parent is done manually below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    // The last looked-up id is reported when a required view is missing.
    int id;
    // Lookup order is btn_refresh, iv_state, tv_state, tv_state_hint. For example, if only
    // tv_state_hint is missing, the first three succeed and the break leaves id at tv_state_hint,
    // which the message then names.
    missingId: {
      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_state_hint;
      TextView tvStateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStateHint == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, or ClassCastException is thrown after all four
      // lookups pass.
      return new LayoutErrorBinding((ConstraintLayout) rootView, btnRefresh, ivState, tvState,
          tvStateHint);
    }
    // The numeric id is turned into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
