/*
 * Binds the fragment_message layout, exposing a list, refresh layout and status view directly, and
 * two included layouts through their own binding classes. inflate creates the tree and hands it to
 * bind. bind resolves each id in turn, wrapping each included view with its binding's bind before
 * moving on. The first id it cannot find stops the process with a NullPointerException.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding for the included layout, not the raw view, so callers reach the include's
   * children through this object.
   */
  @NonNull
  public final ItemSearchContactBinding include;

  @NonNull
  public final ItemAppTopToolbarBinding includeTopToolbar;

  @NonNull
  public final SmartRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final JmStatusView statusView;

  private FragmentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSearchContactBinding include,
      @NonNull ItemAppTopToolbarBinding includeTopToolbar,
      @NonNull SmartRefreshLayout listRefresh, @NonNull RecyclerView listRv,
      @NonNull JmStatusView statusView) {
    this.rootView = rootView;
    this.include = include;
    this.includeTopToolbar = includeTopToolbar;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed unconditionally. Attaching, when requested, happens through addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include;
      // Looked up as a plain View because only the nested binding knows the include's own root
      // type.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs before later ids are checked, so anything thrown by this nested bind surfaces ahead
      // of a missing list_refresh, list_rv or status_view.
      ItemSearchContactBinding binding_include = ItemSearchContactBinding.bind(include);

      id = R.id.include_top_toolbar;
      View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopToolbar == null) {
        break missingId;
      }
      // Same pattern as the first include. Both nested bindings are created before the direct
      // children are searched.
      ItemAppTopToolbarBinding binding_includeTopToolbar = ItemAppTopToolbarBinding.bind(includeTopToolbar);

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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentMessageBinding((LinearLayout) rootView, binding_include,
          binding_includeTopToolbar, listRefresh, listRv, statusView);
    }
    // If include_top_toolbar is absent, the message ends with a name of the form
    // package:id/include_top_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
