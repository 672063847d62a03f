/*
 * Binds the group member layout: a SmartRefreshLayout, a member RecyclerView, a right-side text,
 * an included search section, a JmStatusView and the top bar, all under a LinearLayout root. bind
 * checks the six ids in order and turns the search include into an ItemSearchContactBinding. It
 * constructs the instance only once every lookup has succeeded.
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

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityGroupMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView memberRv;

  @NonNull
  public final TextView rightTv;

  /**
   * Holds the ItemSearchContactBinding built from the view with id search, not that view.
   */
  @NonNull
  public final ItemSearchContactBinding search;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final JmTopBar topToolbar;

  private ActivityGroupMemberBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout listRefresh, @NonNull RecyclerView memberRv,
      @NonNull TextView rightTv, @NonNull ItemSearchContactBinding search,
      @NonNull JmStatusView statusView, @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.listRefresh = listRefresh;
    this.memberRv = memberRv;
    this.rightTv = rightTv;
    this.search = search;
    this.statusView = statusView;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned View is the layout root; a given parent only shapes its
    // LayoutParams before the optional addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      // Checked first, so a layout lacking both list_refresh and member_rv reports list_refresh.
      id = R.id.list_refresh;
      SmartRefreshLayout listRefresh = ViewBindings.findChildViewById(rootView, id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.member_rv;
      RecyclerView memberRv = ViewBindings.findChildViewById(rootView, id);
      if (memberRv == null) {
        break missingId;
      }

      id = R.id.right_tv;
      TextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.search;
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      // Built between the search and status_view lookups; if a later lookup fails, this nested
      // binding is left unused.
      ItemSearchContactBinding binding_search = ItemSearchContactBinding.bind(search);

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

      // The cast to LinearLayout happens only here, so a root of another type passes every id
      // check and fails at this point with a ClassCastException.
      return new ActivityGroupMemberBinding((LinearLayout) rootView, listRefresh, memberRv,
          rightTv, binding_search, statusView, topToolbar);
    }
    // Resolves the int id of the failed lookup to its resource name for the NullPointerException
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
