/*
 * Gives typed access to the views of the activity_ding_select layout: cancel, confirm, name and
 * title texts, a SmartRefreshLayout, member and search RecyclerViews, a select icon and row, a
 * status view, and a nested ItemSearchContactBinding for the search view. The inflate overloads
 * create the layout and call bind. bind checks eleven children in order and constructs the
 * instance only if all are present; otherwise it throws naming the first absent ID.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityDingSelectBinding implements ViewBinding {
  /**
   * Assigned only by bind, which casts the root to LinearLayout first.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final SmartRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView memberRv;

  @NonNull
  public final TextView nameTv;

  /**
   * Wraps the view found under R.id.search; bind builds it with ItemSearchContactBinding.bind
   * before the later lookups run.
   */
  @NonNull
  public final ItemSearchContactBinding search;

  @NonNull
  public final RecyclerView searchRv;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final LinearLayout selectLl;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final TextView titleTv;

  /**
   * Parameters match bind's argument order. cancelTv, confirmTv, nameTv and titleTv are all
   * TextView, and memberRv and searchRv are both RecyclerView, so a misordered call still
   * compiles.
   */
  private ActivityDingSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView confirmTv, @NonNull SmartRefreshLayout listRefresh,
      @NonNull RecyclerView memberRv, @NonNull TextView nameTv, @NonNull ItemSearchContactBinding search,
      @NonNull RecyclerView searchRv, @NonNull ImageView selectIv, @NonNull LinearLayout selectLl,
      @NonNull JmStatusView statusView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.listRefresh = listRefresh;
    this.memberRv = memberRv;
    this.nameTv = nameTv;
    this.search = search;
    this.searchRv = searchRv;
    this.selectIv = selectIv;
    this.selectLl = selectLl;
    this.statusView = statusView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDingSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDingSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by addView below, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ding_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDingSelectBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup leaves this labeled block with id still set to that ID; e.g.
    // if select_iv is missing, the message names select_iv even though search was already bound.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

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

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.search;
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      // The nested binding is built as soon as search is found, so a later failure such as a
      // missing search_rv discards it and throws.
      ItemSearchContactBinding binding_search = ItemSearchContactBinding.bind(search);

      id = R.id.search_rv;
      RecyclerView searchRv = ViewBindings.findChildViewById(rootView, id);
      if (searchRv == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.select_ll;
      LinearLayout selectLl = ViewBindings.findChildViewById(rootView, id);
      if (selectLl == null) {
        break missingId;
      }

      id = R.id.status_view;
      JmStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; rootView must be a LinearLayout for this
      // cast to pass.
      return new ActivityDingSelectBinding((LinearLayout) rootView, cancelTv, confirmTv,
          listRefresh, memberRv, nameTv, binding_search, searchRv, selectIv, selectLl, statusView,
          titleTv);
    }
    // Turns the failed numeric ID into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
