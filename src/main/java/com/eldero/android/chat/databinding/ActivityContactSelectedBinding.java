/*
 * Gives typed access to the views of the activity_contact_selected layout, including a nested
 * ItemSearchContactBinding for the view with ID search. The inflate overloads create the layout
 * and call bind. bind looks up eight required children in a fixed order, wraps the search view in
 * its own binding, and builds the instance only when every lookup succeeds. A missing view ends
 * bind with a NullPointerException naming the first absent ID.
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
import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;

public final class ActivityContactSelectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLl;

  @NonNull
  public final TextView confirmBtn;

  /**
   * Holds the binding built from the view found under R.id.search rather than that view.
   */
  @NonNull
  public final ItemSearchContactBinding search;

  @NonNull
  public final FrameLayout searchFl;

  @NonNull
  public final RecyclerView selectedRl;

  @NonNull
  public final TextView selectedTv;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final JmTopBar topToolbar;

  /**
   * Parameters follow the order bind passes them; bottomLl and rootView are both RelativeLayout
   * and confirmBtn and selectedTv are both TextView, so swapping either pair would still compile.
   */
  private ActivityContactSelectedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLl, @NonNull TextView confirmBtn,
      @NonNull ItemSearchContactBinding search, @NonNull FrameLayout searchFl,
      @NonNull RecyclerView selectedRl, @NonNull TextView selectedTv,
      @NonNull JmStatusView statusView, @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.confirmBtn = confirmBtn;
    this.search = search;
    this.searchFl = searchFl;
    this.selectedRl = selectedRl;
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
  public static ActivityContactSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root has no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; when attachToParent is true it is added
    // afterward with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactSelectedBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the throw below with id left at that lookup's ID; for
    // example a layout lacking search_fl reports search_fl, since bottom_ll, confirm_btn and
    // search were found first.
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

      id = R.id.search;
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so a later missing view still
      // discards it and throws.
      ItemSearchContactBinding binding_search = ItemSearchContactBinding.bind(search);

      id = R.id.search_fl;
      FrameLayout searchFl = ViewBindings.findChildViewById(rootView, id);
      if (searchFl == null) {
        break missingId;
      }

      id = R.id.selected_rl;
      RecyclerView selectedRl = ViewBindings.findChildViewById(rootView, id);
      if (selectedRl == null) {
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

      return new ActivityContactSelectedBinding((RelativeLayout) rootView, bottomLl, confirmBtn,
          binding_search, searchFl, selectedRl, selectedTv, statusView, topToolbar);
    }
    // getResourceName converts the numeric ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
