/*
 * Binds the activity_my_friend layout to a RecyclerView, a FrameLayout, a JmStatusView, a JmTopBar
 * and a nested ItemSearchContactBinding built from the view under the search id. bind checks the
 * ids in field order. For search, it hands the found view to ItemSearchContactBinding.bind before
 * going on, so the outer binding is complete only once the inner one exists.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityMyFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listRv;

  /**
   * Unlike the other fields, this holds a binding object, produced from the search view inside
   * bind.
   */
  @NonNull
  public final ItemSearchContactBinding search;

  @NonNull
  public final FrameLayout searchFl;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final JmTopBar topToolbar;

  private ActivityMyFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listRv, @NonNull ItemSearchContactBinding search,
      @NonNull FrameLayout searchFl, @NonNull JmStatusView statusView,
      @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.listRv = listRv;
    this.search = search;
    this.searchFl = searchFl;
    this.statusView = statusView;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params. With attachToParent true, a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_my_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.search;
      // Typed as a plain View because it is only passed on to ItemSearchContactBinding.bind, so a
      // view of any type passes this null check.
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      // Runs before search_fl is checked. If this call throws, its exception escapes bind directly
      // and no missing-view message is produced.
      ItemSearchContactBinding binding_search = ItemSearchContactBinding.bind(search);

      id = R.id.search_fl;
      FrameLayout searchFl = ViewBindings.findChildViewById(rootView, id);
      if (searchFl == null) {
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

      // The root cast assumes a RelativeLayout. binding_search is the nested binding, not the raw
      // search view.
      return new ActivityMyFriendBinding((RelativeLayout) rootView, listRv, binding_search,
          searchFl, statusView, topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
