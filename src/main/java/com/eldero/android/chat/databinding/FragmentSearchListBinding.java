/*
 * Binds the fragment_search_list layout to typed fields: a refresh layout, a recycler list and a
 * status view under a RelativeLayout root. Both inflate overloads end in bind, and bind can also
 * be handed a view that was inflated elsewhere. bind looks up each required child by id and builds
 * an instance only once all three are found; otherwise it throws and names the first id that is
 * missing.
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

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentSearchListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final JmStatusView statusView;

  private FragmentSearchListBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout listRefresh, @NonNull RecyclerView listRv,
      @NonNull JmStatusView statusView) {
    this.rootView = rootView;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params during inflation. The view is added
   * afterwards when attachToParent is true, so parent must then be non-null, since it is
   * dereferenced.
   */
  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchListBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was not
    // found. For example, if list_rv is absent, id still equals R.id.list_rv when the block exits.
    int id;
    missingId: {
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

      id = R.id.status_view;
      JmStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Assumes the layout root is a RelativeLayout; any other root type raises ClassCastException
      // here.
      return new FragmentSearchListBinding((RelativeLayout) rootView, listRefresh, listRv,
          statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
