/*
 * Wraps the activity_auth_login layout in a binding whose root is a ConstraintLayout and whose
 * twelve public fields each hold one required child view. inflate creates the tree, optionally
 * attaches it, and calls bind. bind walks the twelve ids in a fixed order, keeping the current id
 * in a local so a failed lookup can be named, and only when all twelve are present builds the
 * binding through the private constructor. Code holding a binding can therefore use any field
 * without null checks.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmStatusView;

import androidx.viewbinding.ViewBinding;

public final class ActivityAuthLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgAuthLogin;

  @NonNull
  public final ImageView bgAuthTimeout;

  @NonNull
  public final Button btnAuthLogin;

  @NonNull
  public final Button btnAuthTimeoutRescan;

  /**
   * Like clAuthTimeout below, a nested ConstraintLayout separate from the root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout clAuthLogin;

  @NonNull
  public final ConstraintLayout clAuthTimeout;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final LinearLayout topbar;

  @NonNull
  public final TextView tvAuthLogin;

  @NonNull
  public final TextView tvAuthLoginCancel;

  @NonNull
  public final TextView tvAuthTimeout;

  @NonNull
  public final TextView tvClose;

  /**
   * Parameters arrive in bind's lookup order; with pairs of ImageViews, Buttons and
   * ConstraintLayouts and four TextViews, a mixed-up order of same-typed arguments would compile
   * and bind fields to the wrong views.
   */
  private ActivityAuthLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgAuthLogin, @NonNull ImageView bgAuthTimeout,
      @NonNull Button btnAuthLogin, @NonNull Button btnAuthTimeoutRescan,
      @NonNull ConstraintLayout clAuthLogin, @NonNull ConstraintLayout clAuthTimeout,
      @NonNull JmStatusView statusView, @NonNull LinearLayout topbar, @NonNull TextView tvAuthLogin,
      @NonNull TextView tvAuthLoginCancel, @NonNull TextView tvAuthTimeout,
      @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.bgAuthLogin = bgAuthLogin;
    this.bgAuthTimeout = bgAuthTimeout;
    this.btnAuthLogin = btnAuthLogin;
    this.btnAuthTimeoutRescan = btnAuthTimeoutRescan;
    this.clAuthLogin = clAuthLogin;
    this.clAuthTimeout = clAuthTimeout;
    this.statusView = statusView;
    this.topbar = topbar;
    this.tvAuthLogin = tvAuthLogin;
    this.tvAuthLoginCancel = tvAuthLoginCancel;
    this.tvAuthTimeout = tvAuthTimeout;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root element's layout attributes are ignored and the root is
   * not attached anywhere.
   */
  @NonNull
  public static ActivityAuthLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params; attaching is left to the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_auth_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // With twelve lookups the walk can stop anywhere: if only tv_close is absent, eleven searches
    // succeed, id holds R.id.tv_close at the break, and the message ends in id/tv_close.
    missingId: {
      id = R.id.bg_auth_login;
      ImageView bgAuthLogin = ViewBindings.findChildViewById(rootView, id);
      if (bgAuthLogin == null) {
        break missingId;
      }

      id = R.id.bg_auth_timeout;
      ImageView bgAuthTimeout = ViewBindings.findChildViewById(rootView, id);
      if (bgAuthTimeout == null) {
        break missingId;
      }

      id = R.id.btn_auth_login;
      Button btnAuthLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthLogin == null) {
        break missingId;
      }

      id = R.id.btn_auth_timeout_rescan;
      Button btnAuthTimeoutRescan = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthTimeoutRescan == null) {
        break missingId;
      }

      id = R.id.cl_auth_login;
      // A view with this id of another type fails at this assignment with ClassCastException, not
      // through the null check.
      ConstraintLayout clAuthLogin = ViewBindings.findChildViewById(rootView, id);
      if (clAuthLogin == null) {
        break missingId;
      }

      id = R.id.cl_auth_timeout;
      ConstraintLayout clAuthTimeout = ViewBindings.findChildViewById(rootView, id);
      if (clAuthTimeout == null) {
        break missingId;
      }

      id = R.id.status_view;
      JmStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.topbar;
      LinearLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tv_auth_login;
      TextView tvAuthLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthLogin == null) {
        break missingId;
      }

      id = R.id.tv_auth_login_cancel;
      TextView tvAuthLoginCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthLoginCancel == null) {
        break missingId;
      }

      id = R.id.tv_auth_timeout;
      TextView tvAuthTimeout = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthTimeout == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout.
      return new ActivityAuthLoginBinding((ConstraintLayout) rootView, bgAuthLogin, bgAuthTimeout,
          btnAuthLogin, btnAuthTimeoutRescan, clAuthLogin, clAuthTimeout, statusView, topbar,
          tvAuthLogin, tvAuthLoginCancel, tvAuthTimeout, tvClose);
    }
    // Reached only through a break, so id is the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
