/*
 * Binds the activity_search layout, a RelativeLayout root with eight required child views, among
 * them an edit field, a tab layout and a status view. The inflate overloads inflate the layout and
 * forward the new root to bind. bind looks up each child by ID in a fixed order and either builds
 * the binding or throws an exception naming the first view it could not find. The fields are
 * public and final, so code holding the binding reads views directly for as long as it keeps the
 * binding.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.eldero.android.chat.R;
import com.eldero.android.widget.JmEditText;
import com.eldero.android.widget.JmStatusView;


public final class ActivitySearchBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView cancelTv;

  public final TextView searchContent;

  public final JmEditText searchEdit;

  public final FrameLayout searchFl;

  /**
   * A RelativeLayout found by ID under the root. It is a separate view from rootView, which only
   * getRoot exposes.
   */
  public final RelativeLayout searchRl;

  public final TabLayout searchTl;

  public final JmStatusView statusView;

  public final LinearLayout toSearchLl;

  private ActivitySearchBinding(RelativeLayout rootView, TextView cancelTv,
      TextView searchContent, JmEditText searchEdit,
      FrameLayout searchFl, RelativeLayout searchRl, TabLayout searchTl,
      JmStatusView statusView, LinearLayout toSearchLl) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.searchContent = searchContent;
    this.searchEdit = searchEdit;
    this.searchFl = searchFl;
    this.searchRl = searchRl;
    this.searchTl = searchTl;
    this.statusView = statusView;
    this.toSearchLl = toSearchLl;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is left detached and the caller must add it to a
   * window or container.
   */
  public static ActivitySearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then adding the view afterwards, keeps the returned value as
    // the layout root that bind expects, while a non-null parent still supplies layout params. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySearchBinding bind(View rootView) {
    // Look up each required child view; leave the block on the first one that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which ID the error reports when several views are
      // absent. cancel_tv is checked first, so it wins if everything is missing.
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.search_content;
      TextView searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.search_edit;
      JmEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_fl;
      FrameLayout searchFl = ViewBindings.findChildViewById(rootView, id);
      if (searchFl == null) {
        break missingId;
      }

      id = R.id.search_rl;
      RelativeLayout searchRl = ViewBindings.findChildViewById(rootView, id);
      if (searchRl == null) {
        break missingId;
      }

      id = R.id.search_tl;
      TabLayout searchTl = ViewBindings.findChildViewById(rootView, id);
      if (searchTl == null) {
        break missingId;
      }

      id = R.id.status_view;
      JmStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.to_search_ll;
      LinearLayout toSearchLl = ViewBindings.findChildViewById(rootView, id);
      if (toSearchLl == null) {
        break missingId;
      }

      // All eight lookups succeeded here. The cast throws ClassCastException if rootView is not a
      // RelativeLayout.
      return new ActivitySearchBinding((RelativeLayout) rootView, cancelTv, searchContent,
          searchEdit, searchFl, searchRl, searchTl, statusView, toSearchLl);
    }
    // id holds the ID whose lookup just failed: with the five earlier views present and search_tl
    // absent, the message names search_tl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
