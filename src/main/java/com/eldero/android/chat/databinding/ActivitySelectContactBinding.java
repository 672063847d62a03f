/*
 * Binds the activity_select_contact layout, a LinearLayout holding a JmTopBar and a FrameLayout,
 * to typed fields. The inflate overloads inflate the layout and pass it to bind. bind finds both
 * children by ID and throws if either is missing.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmTopBar;


public final class ActivitySelectContactBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final JmTopBar topToolbar;

  /**
   * A FrameLayout looked up by ID under the root, exposed so callers can use it directly.
   */
  public final FrameLayout wrapFl;

  private ActivitySelectContactBinding(LinearLayout rootView,
      JmTopBar topToolbar, FrameLayout wrapFl) {
    this.rootView = rootView;
    this.topToolbar = topToolbar;
    this.wrapFl = wrapFl;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySelectContactBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySelectContactBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so bind gets the layout root
    // itself. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_select_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySelectContactBinding bind(View rootView) {
    // Look up each required child view; leave the block on the first one that is missing.
    int id;
    missingId: {
      // top_toolbar is checked before wrap_fl, so if both are absent the error names top_toolbar.
      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.wrap_fl;
      FrameLayout wrapFl = ViewBindings.findChildViewById(rootView, id);
      if (wrapFl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivitySelectContactBinding((LinearLayout) rootView, topToolbar, wrapFl);
    }
    // id is the failed lookup: with top_toolbar found and wrap_fl absent, the message names
    // wrap_fl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
