/*
 * Holds typed references to the root RelativeLayout and three required children of the
 * acticity_advanced_set layout. Both inflate overloads build the view tree and pass it to bind,
 * which finds each child by id in a fixed order and either returns a filled binding or throws at
 * the first id it cannot find.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;
import com.eldero.android.chat.widget.supertv.SuperTextView;
import com.eldero.android.widget.JmTopBar;
import com.eldero.android.widget.round.JmRoundTextView;

import androidx.viewbinding.ViewBinding;

public final class ActicityAdvancedSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final JmRoundTextView setLogout;

  @NonNull
  public final SuperTextView stvSite;

  @NonNull
  public final JmTopBar topToolbar;

  private ActicityAdvancedSetBinding(@NonNull RelativeLayout rootView,
      @NonNull JmRoundTextView setLogout, @NonNull SuperTextView stvSite,
      @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.setLogout = setLogout;
    this.stvSite = stvSite;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout params cannot be built, so size and margin attributes on the layout's
   * root element are dropped.
   */
  @NonNull
  public static ActicityAdvancedSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActicityAdvancedSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies matching layout params, and false stops the inflater from
    // attaching, which is done below instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.acticity_advanced_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActicityAdvancedSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // For example, if set_logout is found but stv_site is not, id still holds R.id.stv_site at the
    // break and top_toolbar is never searched.
    missingId: {
      id = R.id.set_logout;
      JmRoundTextView setLogout = ViewBindings.findChildViewById(rootView, id);
      if (setLogout == null) {
        break missingId;
      }

      id = R.id.stv_site;
      SuperTextView stvSite = ViewBindings.findChildViewById(rootView, id);
      if (stvSite == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // Needs rootView to be a RelativeLayout, otherwise a ClassCastException is thrown here after
      // all three lookups pass.
      return new ActicityAdvancedSetBinding((RelativeLayout) rootView, setLogout, stvSite,
          topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
