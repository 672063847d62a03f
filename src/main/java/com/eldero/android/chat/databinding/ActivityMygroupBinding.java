/*
 * Binds the activity_mygroup layout to eight typed fields under a RelativeLayout root, including a
 * SmartRefreshLayout, a RecyclerView, two TextViews, a JmStatusView, a JmTopBar and a nested
 * ItemSearchContactBinding. inflate produces the view tree, and bind resolves each id in field
 * order, wrapping the view under search in its own binding before checking the rest. The binding
 * is built only when all eight lookups succeed; otherwise bind throws with the name of the first
 * absent id.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityMygroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLl;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final SmartRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRl;

  /**
   * A binding object, not a view, produced in bind from the view found under the search id.
   */
  @NonNull
  public final ItemSearchContactBinding search;

  @NonNull
  public final TextView selectedTv;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final JmTopBar topToolbar;

  /**
   * Private. bind supplies the arguments in field order and passes binding_search, not the raw
   * search view, for the search parameter.
   */
  private ActivityMygroupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLl, @NonNull TextView confirmBtn,
      @NonNull SmartRefreshLayout listRefresh, @NonNull RecyclerView listRl,
      @NonNull ItemSearchContactBinding search, @NonNull TextView selectedTv,
      @NonNull JmStatusView statusView, @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.confirmBtn = confirmBtn;
    this.listRefresh = listRefresh;
    this.listRl = listRl;
    this.search = search;
    this.selectedTv = selectedTv;
    this.statusView = statusView;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMygroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMygroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params. Attaching is left to the branch below,
    // which throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_mygroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMygroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_ll;
      RelativeLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.list_refresh;
      // The declared SmartRefreshLayout type fixes the inferred cast, so a view of another class
      // under list_refresh throws a ClassCastException instead of counting as missing.
      SmartRefreshLayout listRefresh = ViewBindings.findChildViewById(rootView, id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.list_rl;
      RecyclerView listRl = ViewBindings.findChildViewById(rootView, id);
      if (listRl == null) {
        break missingId;
      }

      id = R.id.search;
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      // If ItemSearchContactBinding.bind throws, that exception leaves this method unchanged, and
      // selected_tv, status_view and top_toolbar are never checked.
      ItemSearchContactBinding binding_search = ItemSearchContactBinding.bind(search);

      id = R.id.selected_tv;
      TextView selectedTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedTv == null) {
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

      return new ActivityMygroupBinding((RelativeLayout) rootView, bottomLl, confirmBtn,
          listRefresh, listRl, binding_search, selectedTv, statusView, topToolbar);
    }
    // For example, with every view present except top_toolbar, id still holds R.id.top_toolbar
    // after the last break, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
