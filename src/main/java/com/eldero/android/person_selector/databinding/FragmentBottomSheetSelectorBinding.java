/*
 * Binds the fragment_bottom_sheet_selector layout to typed fields. It has the same five children
 * and lookup order as ActivityPersonSelectorBinding, but its toolbar is bound with
 * LayoutBottomSheetSelectorTopToolbarBinding. The inflate overloads build the view tree and hand
 * the root to bind. bind resolves each child by id, wraps the three included layouts in their own
 * bindings and only then calls the private constructor. A missing child stops the process with a
 * NullPointerException that names the resource.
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


public final class FragmentBottomSheetSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndexSideBar isbSelector;

  @NonNull
  public final LayoutSearchBinding layoutSearch;

  @NonNull
  public final LayoutSelectorSelectedBinding layoutSelectorSelected;

  @NonNull
  public final RecyclerView rvSelector;

  /**
   * The toolbar's own binding, whose close icon, check text and title are filled by
   * LayoutBottomSheetSelectorTopToolbarBinding.bind.
   */
  @NonNull
  public final LayoutBottomSheetSelectorTopToolbarBinding topToolbar;

  private FragmentBottomSheetSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndexSideBar isbSelector, @NonNull LayoutSearchBinding layoutSearch,
      @NonNull LayoutSelectorSelectedBinding layoutSelectorSelected,
      @NonNull RecyclerView rvSelector,
      @NonNull LayoutBottomSheetSelectorTopToolbarBinding topToolbar) {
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
  public static FragmentBottomSheetSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the inflated root has no container LayoutParams and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, because attaching here would make
    // inflate return the parent rather than this layout's root, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_selector, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetSelectorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each lookup assigns id first, so on a break id names the first child that could not be
    // found, and later ids are never checked.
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
      // The included search view gets its own binding here, so a failure inside
      // LayoutSearchBinding.bind propagates out of this method before the remaining lookups run.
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
      // Uses the bottom-sheet toolbar binding, which throws from its own bind if iv_close,
      // tv_check or tv_title is missing under top_toolbar.
      LayoutBottomSheetSelectorTopToolbarBinding binding_topToolbar = LayoutBottomSheetSelectorTopToolbarBinding.bind(topToolbar);

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentBottomSheetSelectorBinding((ConstraintLayout) rootView, isbSelector,
          binding_layoutSearch, binding_layoutSelectorSelected, rvSelector, binding_topToolbar);
    }
    // Converts the stored id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
