/*
 * Holds typed references to the fragment_select_contact layout: a top bar, a search area, a
 * refreshable list, a status view, and a bottom bar with a selection label and a confirm button.
 * The search entry is an included layout, so its view is wrapped in its own
 * ItemSearchContactBinding rather than kept as a plain view. Both inflate overloads funnel into
 * bind. bind resolves all nine children in a fixed order and either returns a complete instance or
 * throws for the first id it cannot find.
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

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentSelectContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLl;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final SmartRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  /**
   * Nested binding for the included search layout; reach the include's children through this
   * object, not through the root.
   */
  @NonNull
  public final ItemSearchContactBinding search;

  @NonNull
  public final FrameLayout searchFl;

  @NonNull
  public final TextView selectedTv;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final JmTopBar topToolbar;

  private FragmentSelectContactBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLl, @NonNull TextView confirmBtn,
      @NonNull SmartRefreshLayout listRefresh, @NonNull RecyclerView listRv,
      @NonNull ItemSearchContactBinding search, @NonNull FrameLayout searchFl,
      @NonNull TextView selectedTv, @NonNull JmStatusView statusView, @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.confirmBtn = confirmBtn;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.search = search;
    this.searchFl = searchFl;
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
  public static FragmentSelectContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. The view is attached afterwards by
   * addView, and only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentSelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectContactBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup leave with one break. The success path returns
    // inside the block, so falling out of it is the only way to reach the exception below.
    missingId: {
      id = R.id.bottom_ll;
      RelativeLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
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

      id = R.id.search;
      // Looked up as a plain View because the include's typed children are resolved by
      // ItemSearchContactBinding.bind on the next step, not here.
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, so any exception raised while binding the include
      // propagates before search_fl and the later ids are checked.
      ItemSearchContactBinding binding_search = ItemSearchContactBinding.bind(search);

      id = R.id.search_fl;
      FrameLayout searchFl = ViewBindings.findChildViewById(rootView, id);
      if (searchFl == null) {
        break missingId;
      }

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

      return new FragmentSelectContactBinding((RelativeLayout) rootView, bottomLl, confirmBtn,
          listRefresh, listRv, binding_search, searchFl, selectedTv, statusView, topToolbar);
    }
    // getResourceName turns the numeric id into the package:type/name form, for example ending in
    // id/top_toolbar when only the top toolbar is missing. The order of the checks above decides
    // which id is reported when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
