/*
 * Binds the activity_main_page_more layout to seven typed fields under a RelativeLayout root,
 * among them a nested RelativeLayout, a RecyclerView, a JmStatusView and a JmTopBar. inflate turns
 * the layout resource into a view tree, and bind resolves the seven ids in field order, building
 * the binding only when none is missing. The fields are final and set once in the private
 * constructor, so later changes to the tree do not update them.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityMainPageMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * blackListRl is a RelativeLayout inside the root. The lookup still finds it because
   * findChildViewById searches nested descendants, not only direct children.
   */
  @NonNull
  public final RelativeLayout blackListRl;

  @NonNull
  public final TextView itemTv;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final TextView removeFriendBtn;

  @NonNull
  public final ImageView rightArrowIv;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final JmTopBar topToolbar;

  /**
   * Private so that instances come only from bind, after each of the seven views has passed its
   * null check.
   */
  private ActivityMainPageMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout blackListRl, @NonNull TextView itemTv,
      @NonNull RecyclerView listRv, @NonNull TextView removeFriendBtn,
      @NonNull ImageView rightArrowIv, @NonNull JmStatusView statusView,
      @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.blackListRl = blackListRl;
    this.itemTv = itemTv;
    this.listRv = listRv;
    this.removeFriendBtn = removeFriendBtn;
    this.rightArrowIv = rightArrowIv;
    this.statusView = statusView;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainPageMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainPageMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_page_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainPageMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.black_list_rl;
      // Because of the inferred cast, a view of another type under black_list_rl throws a
      // ClassCastException here instead of the missing-view exception.
      RelativeLayout blackListRl = ViewBindings.findChildViewById(rootView, id);
      if (blackListRl == null) {
        break missingId;
      }

      id = R.id.item_tv;
      TextView itemTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTv == null) {
        break missingId;
      }

      id = R.id.list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.remove_friend_btn;
      TextView removeFriendBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeFriendBtn == null) {
        break missingId;
      }

      id = R.id.right_arrow_iv;
      ImageView rightArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIv == null) {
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

      // Reached only when all seven lookups succeeded. The root cast then requires the layout root
      // to be a RelativeLayout.
      return new ActivityMainPageMoreBinding((RelativeLayout) rootView, blackListRl, itemTv,
          listRv, removeFriendBtn, rightArrowIv, statusView, topToolbar);
    }
    // If right_arrow_iv is absent, id holds R.id.right_arrow_iv and the message ends with that
    // entry's resource name. Later ids such as status_view are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
