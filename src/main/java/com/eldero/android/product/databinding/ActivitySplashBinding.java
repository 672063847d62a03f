/*
 * Wraps the splash layout's inflated view tree and gives callers typed references to its root and
 * two required child views. Both inflate overloads end in bind, which looks up each child by id
 * once, so after construction the fields need no further lookup and none of them is null. If a
 * child is absent, construction stops with an exception naming the missing id.
 */
package com.eldero.android.product.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.product.R;
import com.eldero.android.widget.round.RoundProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * The same object passed to bind, exposed through getRoot with its RelativeLayout type kept.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout splashJumpRl;

  @NonNull
  public final RoundProgressBar splashRoundPb;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout splashJumpRl, @NonNull RoundProgressBar splashRoundPb) {
    this.rootView = rootView;
    this.splashJumpRl = splashJumpRl;
    this.splashRoundPb = splashRoundPb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no enclosing view supplies layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, so bind
    // always receives the expected view; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The last looked-up id is reported when a required view is missing.
    int id;
    // Example: if splash_jump_rl is found but splash_round_pb is not, the break leaves id at
    // splash_round_pb, and the message ends with that entry's full resource name.
    missingId: {
      id = R.id.splash_jump_rl;
      RelativeLayout splashJumpRl = ViewBindings.findChildViewById(rootView, id);
      if (splashJumpRl == null) {
        break missingId;
      }

      id = R.id.splash_round_pb;
      RoundProgressBar splashRoundPb = ViewBindings.findChildViewById(rootView, id);
      if (splashRoundPb == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, splashJumpRl, splashRoundPb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
