/*
 * Binds the group-center layout, a LinearLayout containing a frame container, a tab strip, a
 * create-group text view and the top bar. The inflate overloads inflate the layout and pass the
 * root to bind. bind resolves the four IDs in a fixed order and throws at the first missing one. A
 * returned instance thus holds all four views plus the root.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.eldero.android.chat.R;
import com.eldero.android.widget.JmTopBar;

public final class ActivityGroupCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout centerFl;

  /**
   * A TabLayout from the Material Components library, resolved by the center_tl ID.
   */
  @NonNull
  public final TabLayout centerTl;

  @NonNull
  public final TextView createGroupTv;

  @NonNull
  public final JmTopBar topToolbar;

  /**
   * Private, so only bind creates instances, and only once all four views have been found.
   */
  private ActivityGroupCenterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout centerFl, @NonNull TabLayout centerTl,
      @NonNull TextView createGroupTv, @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.centerFl = centerFl;
    this.centerTl = centerTl;
    this.createGroupTv = createGroupTv;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the inflated layout itself and can be bound
    // directly. When attaching is wanted, it is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupCenterBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in this order, and a break leaves id on the one that failed. For example, if
    // center_tl and top_toolbar are both missing, center_tl is reported.
    missingId: {
      id = R.id.center_fl;
      FrameLayout centerFl = ViewBindings.findChildViewById(rootView, id);
      if (centerFl == null) {
        break missingId;
      }

      id = R.id.center_tl;
      TabLayout centerTl = ViewBindings.findChildViewById(rootView, id);
      if (centerTl == null) {
        break missingId;
      }

      id = R.id.create_group_tv;
      TextView createGroupTv = ViewBindings.findChildViewById(rootView, id);
      if (createGroupTv == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null. It assumes the layout's root is a
      // LinearLayout.
      return new ActivityGroupCenterBinding((LinearLayout) rootView, centerFl, centerTl,
          createGroupTv, topToolbar);
    }
    // Converts the failed ID to its resource name so the exception identifies the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
