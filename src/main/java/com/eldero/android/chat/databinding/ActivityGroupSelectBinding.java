/*
 * Binds the group select layout: a bottom RelativeLayout, a center FrameLayout and TabLayout,
 * confirm and selected text views, a search RecyclerView, an included search section and the top
 * bar, all under a RelativeLayout root. bind checks the eight ids in a fixed order and wraps the
 * include in an ItemSearchContactBinding. It builds the instance only when every lookup succeeds,
 * and both inflate overloads end in bind.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.eldero.android.chat.R;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityGroupSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLl;

  @NonNull
  public final FrameLayout centerFl;

  @NonNull
  public final TabLayout centerTl;

  @NonNull
  public final TextView confirmBtn;

  /**
   * Holds the ItemSearchContactBinding made from the view with id include, so the field type
   * differs from the plain View that bind looks up.
   */
  @NonNull
  public final ItemSearchContactBinding include;

  @NonNull
  public final RecyclerView searchRl;

  @NonNull
  public final TextView selectedTv;

  @NonNull
  public final JmTopBar topToolbar;

  private ActivityGroupSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLl, @NonNull FrameLayout centerFl,
      @NonNull TabLayout centerTl, @NonNull TextView confirmBtn,
      @NonNull ItemSearchContactBinding include, @NonNull RecyclerView searchRl,
      @NonNull TextView selectedTv, @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.centerFl = centerFl;
    this.centerTl = centerTl;
    this.confirmBtn = confirmBtn;
    this.include = include;
    this.searchRl = searchRl;
    this.selectedTv = selectedTv;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root; when attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_group_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first missing one.
    int id;
    // When several ids are absent, the message names the first one in this order, for example
    // bottom_ll before confirm_btn.
    missingId: {
      id = R.id.bottom_ll;
      RelativeLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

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

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.include;
      // Looked up as a plain View; only the nested binding below gives it a typed form.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Created before search_rl, selected_tv and top_toolbar are checked; if one of those is
      // missing, this object goes unused.
      ItemSearchContactBinding binding_include = ItemSearchContactBinding.bind(include);

      id = R.id.search_rl;
      RecyclerView searchRl = ViewBindings.findChildViewById(rootView, id);
      if (searchRl == null) {
        break missingId;
      }

      id = R.id.selected_tv;
      TextView selectedTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedTv == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a root of another type clears all eight id checks
      // and then fails with a ClassCastException.
      return new ActivityGroupSelectBinding((RelativeLayout) rootView, bottomLl, centerFl,
          centerTl, confirmBtn, binding_include, searchRl, selectedTv, topToolbar);
    }
    // getResourceName yields the full package:id/entry name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
