/*
 * Collects the activity_at_select layout's root RelativeLayout and ten required parts into final
 * fields; one of them, search, is itself an ItemSearchContactBinding for an included layout.
 * inflate builds the view tree and passes it to bind, which resolves the ten ids in a fixed order,
 * turning the search view into its nested binding along the way, and returns only when all are
 * present. The first missing id stops the walk and is reported by resource name in a
 * NullPointerException.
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

public final class ActivityAtSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLl;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final SmartRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final TextView multipleTv;

  /**
   * Not a view but the binding of the view found under R.id.search, so its children are reached
   * through this object.
   */
  @NonNull
  public final ItemSearchContactBinding search;

  @NonNull
  public final TextView selectedTv;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final JmTopBar topToolbar;

  private ActivityAtSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLl, @NonNull TextView cancelTv, @NonNull TextView confirmBtn,
      @NonNull SmartRefreshLayout listRefresh, @NonNull RecyclerView listRv,
      @NonNull TextView multipleTv, @NonNull ItemSearchContactBinding search,
      @NonNull TextView selectedTv, @NonNull JmStatusView statusView,
      @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.cancelTv = cancelTv;
    this.confirmBtn = confirmBtn;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.multipleTv = multipleTv;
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
  public static ActivityAtSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAtSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; with attachToParent true it must be
    // non-null, because it then receives the root through addView.
    View root = inflater.inflate(R.layout.activity_at_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAtSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // If status_view is the only missing child, the first eight lookups succeed, id holds
    // R.id.status_view when the block is left, and top_toolbar is never searched.
    missingId: {
      id = R.id.bottom_ll;
      RelativeLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.list_refresh;
      SmartRefreshLayout listRefresh = ViewBindings.findChildViewById(rootView, id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.multiple_tv;
      TextView multipleTv = ViewBindings.findChildViewById(rootView, id);
      if (multipleTv == null) {
        break missingId;
      }

      id = R.id.search;
      // Looked up as a plain View because only its nested binding, not the view itself, is stored.
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind never receives null; anything it throws
      // leaves this method directly instead of going through the missingId path.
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

      // Four of these arguments are TextViews and bottomLl is a RelativeLayout like the root, so
      // the order must match the constructor exactly; swapped arguments of one type would still
      // compile.
      return new ActivityAtSelectBinding((RelativeLayout) rootView, bottomLl, cancelTv, confirmBtn,
          listRefresh, listRv, multipleTv, binding_search, selectedTv, statusView, topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
