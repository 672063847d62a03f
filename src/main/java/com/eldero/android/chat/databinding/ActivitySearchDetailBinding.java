/*
 * Gives typed access to the activity_search_detail layout, a LinearLayout root with five required
 * child views, among them a SmartRefreshLayout, a RecyclerView and an edit field. Layout inflation
 * goes through the inflate overloads, which pass the inflated root to bind. bind is also the entry
 * point for a view inflated elsewhere. It checks each child by ID and either returns a binding
 * whose fields are all non-null or throws an exception naming the missing ID.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;


public final class ActivitySearchDetailBinding implements ViewBinding {
  /**
   * Unlike the RelativeLayout-rooted bindings, this root is a LinearLayout, and getRoot returns it
   * with that type.
   */
  private final LinearLayout rootView;

  public final TextView cancelTv;

  public final SmartRefreshLayout listRefresh;

  public final RecyclerView rvSearchDetail;

  public final JmEditText searchEdit;

  public final RelativeLayout searchRl;

  private ActivitySearchDetailBinding(LinearLayout rootView,
      TextView cancelTv, SmartRefreshLayout listRefresh,
      RecyclerView rvSearchDetail, JmEditText searchEdit,
      RelativeLayout searchRl) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.listRefresh = listRefresh;
    this.rvSearchDetail = rvSearchDetail;
    this.searchEdit = searchEdit;
    this.searchRl = searchRl;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so the returned root is unattached.
   */
  public static ActivitySearchDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySearchDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attaching happens through addView, so bind
    // always receives the layout root; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySearchDetailBinding bind(View rootView) {
    // Look up each required child view; leave the block on the first one that is missing.
    int id;
    // A break here jumps past the return below, so control lands on the error path with id set to
    // the lookup that failed.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.list_refresh;
      SmartRefreshLayout listRefresh = ViewBindings.findChildViewById(rootView, id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.rv_search_detail;
      RecyclerView rvSearchDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchDetail == null) {
        break missingId;
      }

      id = R.id.search_edit;
      JmEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_rl;
      RelativeLayout searchRl = ViewBindings.findChildViewById(rootView, id);
      if (searchRl == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivitySearchDetailBinding((LinearLayout) rootView, cancelTv, listRefresh,
          rvSearchDetail, searchEdit, searchRl);
    }
    // Example: if cancel_tv and list_refresh are found but rv_search_detail is not, id is
    // rv_search_detail and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
