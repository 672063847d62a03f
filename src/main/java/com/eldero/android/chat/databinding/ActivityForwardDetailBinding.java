/*
 * Inflates the forward-detail layout, whose root is a LinearLayout, and binds its list, top bar
 * and title text view. Callers go through either inflate overload or call bind on an existing
 * view. bind checks each ID in turn and throws at the first missing one, so a returned instance
 * never holds a null field.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmTopBar;

public final class ActivityForwardDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvForwardList;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Private, so only bind builds instances, and only once all three views have been found.
   */
  private ActivityForwardDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvForwardList, @NonNull JmTopBar topToolbar,
      @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.rvForwardList = rvForwardList;
    this.topToolbar = topToolbar;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForwardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForwardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the inflated root itself
    // is what gets bound. The parent is used only for layout params and for the optional addView.
    View root = inflater.inflate(R.layout.activity_forward_detail, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForwardDetailBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks decides which ID is reported. If both rv_forward_list and
    // tv_top_title are absent, the error names rv_forward_list.
    missingId: {
      id = R.id.rv_forward_list;
      RecyclerView rvForwardList = ViewBindings.findChildViewById(rootView, id);
      if (rvForwardList == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. A different root type in the layout fails here with a
      // ClassCastException.
      return new ActivityForwardDetailBinding((LinearLayout) rootView, rvForwardList, topToolbar,
          tvTopTitle);
    }
    // id still holds the last ID tried, which is the one that was not found, and it is turned into
    // its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
