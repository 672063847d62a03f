/*
 * Wraps the inflated activity_person_selector layout in typed references: an IndexSideBar, a
 * RecyclerView, and three included sub-layouts, each held as its own binding object. Both inflate
 * overloads end in bind. bind looks each child up by id under the root and passes the included
 * views to LayoutSearchBinding, LayoutSelectorSelectedBinding and
 * LayoutNormalSelectorTopToolbarBinding. Only bind calls the private constructor, and it calls it
 * only after every lookup has succeeded, so no field of a returned instance is null.
 */
package com.eldero.android.person_selector.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.person_selector.R;
import com.eldero.android.person_selector.widget.IndexSideBar;


public final class ActivityPersonSelectorBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot for whoever hosts the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndexSideBar isbSelector;

  /**
   * Holds the binding of the included search layout rather than the bare included view, so its
   * children are reached through this object.
   */
  @NonNull
  public final LayoutSearchBinding layoutSearch;

  @NonNull
  public final LayoutSelectorSelectedBinding layoutSelectorSelected;

  @NonNull
  public final RecyclerView rvSelector;

  @NonNull
  public final LayoutNormalSelectorTopToolbarBinding topToolbar;

  private ActivityPersonSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndexSideBar isbSelector, @NonNull LayoutSearchBinding layoutSearch,
      @NonNull LayoutSelectorSelectedBinding layoutSelectorSelected,
      @NonNull RecyclerView rvSelector,
      @NonNull LayoutNormalSelectorTopToolbarBinding topToolbar) {
    this.rootView = rootView;
    this.isbSelector = isbSelector;
    this.layoutSearch = layoutSearch;
    this.layoutSelectorSelected = layoutSelectorSelected;
    this.rvSelector = rvSelector;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, LayoutInflater would return the parent instead of the layout's root.
    // Passing false keeps the parent only as the source of LayoutParams, and the addView below
    // does the attaching, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_person_selector, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent whenever attachToParent is true, or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonSelectorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first miss. If both isb_selector and
    // rv_selector were absent, id would still hold isb_selector when the block is left, so only
    // that name would be reported.
    missingId: {
      id = R.id.isb_selector;
      IndexSideBar isbSelector = ViewBindings.findChildViewById(rootView, id);
      if (isbSelector == null) {
        break missingId;
      }

      id = R.id.layout_search;
      View layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }
      // The included view is turned into its own binding as soon as it is found, before any later
      // id is checked.
      LayoutSearchBinding binding_layoutSearch = LayoutSearchBinding.bind(layoutSearch);

      id = R.id.layout_selector_selected;
      View layoutSelectorSelected = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectorSelected == null) {
        break missingId;
      }
      LayoutSelectorSelectedBinding binding_layoutSelectorSelected = LayoutSelectorSelectedBinding.bind(layoutSelectorSelected);

      id = R.id.rv_selector;
      RecyclerView rvSelector = ViewBindings.findChildViewById(rootView, id);
      if (rvSelector == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      View topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }
      LayoutNormalSelectorTopToolbarBinding binding_topToolbar = LayoutNormalSelectorTopToolbarBinding.bind(topToolbar);

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityPersonSelectorBinding((ConstraintLayout) rootView, isbSelector,
          binding_layoutSearch, binding_layoutSelectorSelected, rvSelector, binding_topToolbar);
    }
    // Converts the numeric id kept from the failed lookup into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
