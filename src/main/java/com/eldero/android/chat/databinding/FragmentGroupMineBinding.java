/*
 * Wraps the fragment_group_mine layout, whose RelativeLayout root holds a refresh layout, a
 * RecyclerView and a JmStatusView. inflate builds the tree and calls bind, which finds the three
 * children in order and throws a NullPointerException naming the first id it cannot find.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentGroupMineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRl;

  @NonNull
  public final JmStatusView statusView;

  private FragmentGroupMineBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout listRefresh, @NonNull RecyclerView listRl,
      @NonNull JmStatusView statusView) {
    this.rootView = rootView;
    this.listRefresh = listRefresh;
    this.listRl = listRl;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root keeps only the layout params
    // declared in its own XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching happens through addView
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_group_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks list_refresh, then list_rl, then status_view. With status_view alone missing, the
    // first two lookups succeed and id ends as R.id.status_view.
    missingId: {
      id = R.id.list_refresh;
      SmartRefreshLayout listRefresh = ViewBindings.findChildViewById(rootView, id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.list_rl;
      RecyclerView listRl = ViewBindings.findChildViewById(rootView, id);
      if (listRl == null) {
        break missingId;
      }

      id = R.id.status_view;
      JmStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Succeeds only when the root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentGroupMineBinding((RelativeLayout) rootView, listRefresh, listRl,
          statusView);
    }
    // The numeric id is turned into its resource name so the exception shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
