/*
 * Binds the friend-select layout, a RelativeLayout holding an included search section, two
 * RecyclerViews, a status view and the top bar. The two inflate overloads inflate the layout and
 * hand the root to bind. bind resolves the five IDs in order, wraps the include in its own
 * binding, and throws on the first absent ID. A returned instance therefore has all of its fields
 * set.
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
import com.eldero.android.widget.JmTopBar;

public final class ActivityFriendSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemSearchContactBinding include;

  @NonNull
  public final RecyclerView listRv;

  /**
   * Holds a RecyclerView, since bind looks up search_rl with that type. It is separate from
   * listRv.
   */
  @NonNull
  public final RecyclerView searchRl;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final JmTopBar topToolbar;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup has returned
   * non-null.
   */
  private ActivityFriendSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemSearchContactBinding include, @NonNull RecyclerView listRv,
      @NonNull RecyclerView searchRl, @NonNull JmStatusView statusView,
      @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.include = include;
    this.listRv = listRv;
    this.searchRl = searchRl;
    this.statusView = statusView;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the inflated layout and not the parent.
    // Attaching happens only through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_friend_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendSelectBinding bind(@NonNull View rootView) {
    int id;
    // IDs are tried in this fixed order. When several are missing, only the first one is named,
    // for example include ahead of list_rv.
    missingId: {
      id = R.id.include;
      // Found as a plain View so that its binding can be built from it on the next line. The
      // nested bind throws on its own if a view inside the search layout is missing.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ItemSearchContactBinding binding_include = ItemSearchContactBinding.bind(include);

      id = R.id.list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.search_rl;
      RecyclerView searchRl = ViewBindings.findChildViewById(rootView, id);
      if (searchRl == null) {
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

      // The cast assumes a RelativeLayout root. Any other root type in the layout ends in a
      // ClassCastException here.
      return new ActivityFriendSelectBinding((RelativeLayout) rootView, binding_include, listRv,
          searchRl, statusView, topToolbar);
    }
    // id is still set to the lookup that failed, and its resource name is put into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
