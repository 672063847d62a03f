/*
 * Binds the activity_live_list layout, whose root is a LinearLayout holding a JmSuspendButton, a
 * RelativeLayout, a RecyclerView, a JmStatusView and a JmTopBar. Inflating passes the new tree to
 * bind, which finds the five ids one by one and calls the private constructor only when none is
 * missing, so every field of a finished instance is set.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.suspend.JmSuspendButton;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityLiveListBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmSuspendButton floating;

  /**
   * Typed as a plain RelativeLayout, so whatever the layout places under list_refresh must be that
   * class or a subclass of it.
   */
  @NonNull
  public final RelativeLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final JmTopBar topToolbar;

  private ActivityLiveListBinding(@NonNull LinearLayout rootView,
      @NonNull JmSuspendButton floating, @NonNull RelativeLayout listRefresh,
      @NonNull RecyclerView listRv, @NonNull JmStatusView statusView,
      @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.floating = floating;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.statusView = statusView;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the layout file are not applied and it
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the add, if requested, happens below.
    View root = inflater.inflate(R.layout.activity_live_list, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveListBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id kept in "id".
    int id;
    // If floating and list_refresh are found but list_rv is missing, id stays R.id.list_rv after
    // the break, and status_view and top_toolbar are never looked up.
    missingId: {
      id = R.id.floating;
      JmSuspendButton floating = ViewBindings.findChildViewById(rootView, id);
      if (floating == null) {
        break missingId;
      }

      id = R.id.list_refresh;
      RelativeLayout listRefresh = ViewBindings.findChildViewById(rootView, id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.status_view;
      JmStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // Unlike the other bindings here the root is cast to LinearLayout, so a RelativeLayout root
      // would throw ClassCastException.
      return new ActivityLiveListBinding((LinearLayout) rootView, floating, listRefresh, listRv,
          statusView, topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the first missing id in full resource form and aborts instead of returning a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
